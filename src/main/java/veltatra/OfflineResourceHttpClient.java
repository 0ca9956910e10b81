/*
 * Wraps an HttpStack so that GET, POST and PUT requests for URLs listed in an offline resources
 * manifest are answered from a cache instead of the delegate. Unless a request opts out, each one
 * first loads the manifest through loadManifest and fetchManifest, which read the manifest from
 * the cache. A listed URL goes to serveOfflineResource; anything else goes to the delegate.
 * Serving returns the cached bytes with status 200 at once and, when shouldRefresh agrees, submits
 * a background task that downloads again with conditional headers, writes the result to the cache
 * and announces it with a local broadcast. The cache is shared state: requests read it while
 * background refreshes replace its entries.
 */
package veltatra;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ch.boye.httpclientandroidlib.Header;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.StatusLine;
import ch.boye.httpclientandroidlib.message.BasicHeader;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import com.google.common.cache.Cache;
import com.albedor.android.girders.core.network.http.GetRequestMethod;
import com.albedor.android.girders.core.network.http.HttpClientBase;
import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.girders.core.network.http.HttpOptions;
import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.girders.core.network.http.PostRequestMethod;
import com.albedor.android.girders.core.network.http.PutRequestMethod;
import com.albedor.android.girders.core.network.http.exception.HttpCommunicationException;
import com.albedor.android.girders.core.network.http.exception.HttpTimeoutException;
import com.albedor.android.girders.core.network.http.model.HttpModelUtil;
import com.albedor.android.girders.core.network.http.model.Request;
import com.albedor.android.girders.core.network.http.model.Response;
import com.albedor.android.girders.core.network.http.model.ResponseWithId;
import com.albedor.android.girders.offline.OfflineResource;
import com.albedor.android.girders.offline.OfflineResourcesManifest;
import com.albedor.android.girders.offline.UpdatePolicy;
import com.albedor.android.girders.offline.exception.OfflineResourceNotFound;

import app.base2.BaseApplication;

import app.cache.tiered.CacheEntry;
import app.cache.tiered.CacheFactory;
import app.cache.tiered.CacheStore;
import app.cache.tiered.CacheStoreSettings;
import app.cache.tiered.FileCache;
import app.cache.tiered.TieredCache;

import app.http.decorator.HttpDecorator;
import app.http.decorator.JsonDecorator;

import json.TypedJsonObject;

import url.UrlUtils;

import time.DefaultTimeSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * HTTP decorator that serves the resources listed in the offline resources manifest from a cache.
 * <p>
 * Cached resources are returned with status 200. When a cached resource is expired and may have changed,
 * it is refreshed in the background, either on its own or together with all resources of the manifest,
 * depending on its update policy. The outcome of each refresh is announced with a local broadcast.
 */
public class OfflineResourceHttpClient extends HttpDecorator {

	/** URL for the manifest of offline resources. */
	public final String manifestUrl;
	/** Cache of the offline resources. */
	public final Cache cache;
	/** Passed on when decoding the manifest response. */
	public final String channel;
	/**
	 * Set only by createDefaultCache, so it stays null when a cache is injected through the
	 * constructor.
	 */
	public CacheStore cacheStore;

	/**
	 * Registered into every manifest by registerEach, so these resources are present even when
	 * loading fails and an empty manifest is returned.
	 */
	public List pendingResources = new ArrayList();

	/**
	 * Constructor.
	 *
	 * @param delegate  the HTTP controller to delegate.
	 * @param config the HTTP controller settings.
	 * @see HttpDecorator#HttpDecorator(HttpStack)
	 */
	public OfflineResourceHttpClient(final HttpStack delegate, final HttpConfiguration config) {
		// Passing null makes the other constructor build the default cache from config.
		this(delegate, config, null);
	}

	/**
	 * Constructor using the given cache, or a default cache if none is given.
	 *
	 * @param delegate  the HTTP controller to delegate.
	 * @param config the HTTP controller settings.
	 * @param injectedCache the cache to use, may be null.
	 * @see HttpDecorator#HttpDecorator(HttpStack)
	 */
	public OfflineResourceHttpClient(final HttpStack delegate, final HttpConfiguration config, Cache injectedCache) {
		super(delegate);
		// createDefaultCache reads the manifest URI from config, not from the field, which is
		// still unset at this point.
		this.cache = injectedCache == null ? createDefaultCache(config) : injectedCache;
		this.manifestUrl = config.getManifestUri();
		this.channel = config.getCharset();
	}

	@Override
	public void cleanUp() {
		super.cleanUp();
		// The base clean-up runs first, then the cache's files or tiers are released.
		closeCache();
	}

	/**
	 * Executes HTTP GET request with the delegated class and serve this HTTP protocol operation considering offline resources.
	 *
	 * @param request the request to execute.
	 * @return the response to serve.
	 * @throws HttpCommunicationException when an error occurs during HTTP communication.
	 * @throws HttpTimeoutException       when a timeout occurs while making HTTP requests or when
	 *                                    receiving HTTP response.
	 * @throws IOException                if an I/O error occurs.
	 * @see HttpStack#get(Request)
	 */
	@Override
	public Response get(final Request request) throws HttpCommunicationException, HttpTimeoutException,
			IOException {
		// All three verbs share executeRequest; the executor only matters when the URL is not
		// served from the cache.
		return executeRequest(request, new GetRequestMethod(getDelegate()));
	}

	@Override
	public Response post(final Request request) throws HttpCommunicationException, HttpTimeoutException,
			IOException {
		return executeRequest(request, new PostRequestMethod(getDelegate()));
	}

	@Override
	public Response put(final Request request) throws HttpCommunicationException, HttpTimeoutException,
			IOException {
		return executeRequest(request, new PutRequestMethod(getDelegate()));
	}

	public boolean usesRequestConfiguration(final Request request) {
		final HttpOptions options = request.getRequestConfiguration();
		// Example: options with getRetry() false return true, so the request skips the manifest
		// and cache and goes straight to the delegate; null options return false.
		return (options != null && options.getRetry() == false);
	}

	private Response executeRequest(final Request request, final HttpClientBase executor) throws HttpCommunicationException, HttpTimeoutException,
			IOException {
		if (usesRequestConfiguration(request)) {
			final Response response = executor.execute(request);
			// Both paths wrap the response with the request id, so callers can match it to their
			// request.
			return HttpModelUtil.createResponseWithRequestId(request.getId(), response);
		}
		final String url = request.getUri().toString();
		final String identifier = String.format("%s '%s', called by request with id: %s ", executor.getName(), url, request.getId());
		Response response;
		// The manifest is loaded again on each call, so a newly cached manifest takes effect on
		// the next request.
		final OfflineResourcesManifest manifest = loadManifest(url);
		final OfflineResource resource = findOfflineResource(url, manifest);
		if (resource != null) {
			// When the resource has no cached entry, serveOfflineResource schedules a download and
			// throws OfflineResourceNotFound, which leaves this method.
			response = serveOfflineResource(manifest, resource, request.getHeaders(), request.getId());
		} else {
			response = executor.execute(request);
		}
		return HttpModelUtil.createResponseWithRequestId(request.getId(), response);
	}

	/**
	 * Never throws. On any failure it returns a manifest with only the pending resources, and it
	 * drops the cache entry of the manifest, not the requested URL's.
	 */
	public OfflineResourcesManifest loadManifest(final String url) {
		OfflineResourcesManifest manifest = new OfflineResourcesManifest(manifestUrl);
		// stage records whether the failure came from fetching (0) or parsing (1), so the log
		// names the right step.
		int stage = 0;
		try {
			final Response manifestResponse = fetchManifest(url);
			stage = 1;
			manifest = parseManifest(manifestResponse);
		} catch (Exception exception) {
			Log.e("HttpOfflineResSup", stage == 0 ? "Error getting offline resources manifest" : "Error parsing offline resources manifest", exception);
			cache.invalidate(manifestUrl);
		}
		// Runs on success and on failure; on success parseManifest has already registered the
		// pending resources once.
		registerEach(manifest);
		return manifest;
	}

	public final void registerEach(OfflineResourcesManifest manifest) {
		// Every element is cast to OfflineResource, so anything else in the list fails here with
		// ClassCastException.
		for (OfflineResource each : (List<OfflineResource>) pendingResources) {
			manifest.register(each);
		}
	}

	public final Cache createDefaultCache(HttpConfiguration config) {
		Cache injectedCache = null;
		try {
			// Also assigns the cacheStore field; the returned cache is built by CacheFactory from
			// the file cache and this store.
			CacheStore store = this.cacheStore = createCacheStore(config);
			Cache disk = createFileCache(config);
			injectedCache = CacheFactory.create(disk, store);
		} catch (Exception e) {
			// Any failure, such as a missing package or a disk error, aborts construction with an
			// unchecked exception.
			throw new RuntimeException("Cannot initialize default cache, plase check the config", e);
		}
		return injectedCache;
	}

	public final Cache createFileCache(HttpConfiguration config) throws PackageManager.NameNotFoundException, IOException {
		// The disk directory and the byte limit both come from the HTTP configuration.
		return new FileCache(config.getDiskCacheStorageFileDir(), config.getDiskCacheMaxStorageInBytes());
	}

	public final CacheStore createCacheStore(HttpConfiguration config) {
		// The API base URL is derived from the manifest URI; the bundled resources path and the
		// mapping file come from config, and DefaultTimeSource supplies the clock.
		String apiBaseUrl = UrlUtils.toBaseUrl(config.getManifestUri());
		String localResourcesPath = config.getBundledResourcesPath();
		String mappingsFile = config.getLocalMappingFile();
		CacheStoreSettings settings = new CacheStoreSettings(localResourcesPath, apiBaseUrl, mappingsFile, new DefaultTimeSource());
		return new CacheStore(settings);
	}

	public final void closeCache() {
		// Only these two cache types are released; any other injected cache is left as it is.
		if (cache instanceof FileCache) {
			((FileCache) cache).close();
		} else if (cache instanceof TieredCache) {
			((TieredCache) cache).releaseCaches();
		}
	}

	public final Response fetchManifest(final String url) throws HttpCommunicationException, HttpTimeoutException, IOException, URISyntaxException {
		// The manifest URL is never downloaded here: it is read only from the cache.
		if (isManifestUrl(url)) {
			CacheEntry cachedEntry = (CacheEntry) cache.getIfPresent(url);
			if (cachedEntry == null) {
				Log.e("HttpOfflineResSup", "Bundled offline resources manifest not found '" + url + "'");
				cache.invalidate(url);
				// loadManifest catches this and falls back to a manifest with only the pending
				// resources.
				throw new OfflineResourceNotFound(url);
			} else {
				Response response = new Response();
				// Only the body is set; parseManifest decodes it as JSON with the channel charset.
				response.setResponseData(cachedEntry.getBytes());
				return response;
			}
		} else {
			// For any other URL, the manifest is requested through this class's get, which
			// re-enters executeRequest with the manifest URL; that call's loadManifest takes the
			// cache branch above, so the recursion stops after one level.
			return get(new Request(new URI(manifestUrl)));
		}
	}

	public final Response serveOfflineResource(OfflineResourcesManifest manifest, OfflineResource resource, final Map originalHeaders, final String requestId) {
		final String url = resource.getUrl();
		final CacheEntry cachedEntry;
		try {
			cachedEntry = getCachedResource(url);
		} catch (OfflineResourceNotFound e) {
			// A missing copy still triggers a background download, with a null entry so no
			// conditional headers are sent, and the caller gets the exception at once.
			refreshInBackground(manifest, resource, null, originalHeaders, false, requestId);
			throw e;
		}
		// The cached copy is returned in both branches; a refresh only changes what later requests
		// see, and the not-refreshed broadcast tells listeners the served copy stands.
		if (shouldRefresh(resource, cachedEntry, false)) {
			refreshInBackground(manifest, resource, cachedEntry, originalHeaders, false, requestId);
		} else {
			broadcastNotRefreshed(url, requestId);
		}
		return buildOfflineResponse(url, cachedEntry.getBytes(), cachedEntry.getContentType(), originalHeaders);
	}

	public final Response buildOfflineResponse(final String url, final byte[] bytes, final String contentType, final Map headers) {
		Response offlineResponse = new Response();
		// Always 200, whether or not the cached copy is expired.
		offlineResponse.setStatusCode(HttpURLConnection.HTTP_OK);
		offlineResponse.setStatusReasonPhrase("OK");
		offlineResponse.setResponseData(bytes);
		// The given headers become the response headers; serveOfflineResource passes the request's
		// own headers.
		offlineResponse.setHeaders(headers);
		// A stored content type wins; the URL-based guess is used only when it is null.
		offlineResponse.setContentType(contentType == null ?  guessMimeType(url) : contentType);
		return offlineResponse;
	}

	public static String guessMimeType(final String url) {
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);

		// protect agains unmapped extensions
		if ("".equals(extension) && url != null) {
			int indexOfDot = url.lastIndexOf('.');
			int length = url.length();
			// The fallback takes at most three characters after the last dot. Example: "img.png"
			// has length 7 and its dot at 3, 7 − 3 = 4, so "png" is taken; "data.json" gives 9 − 4
			// = 5 and is left as it was.
			if (indexOfDot > 0 && indexOfDot < length && length - indexOfDot <= 4) {
				extension = url.substring(indexOfDot + 1);
			}
		}

		// the extension is looked up in lower case
		if (extension != null) {
			extension = extension.toLowerCase();
		}

		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		if (mimeType == null) {
			// With no known MIME type, the extension itself is returned, e.g. "xyz".
			mimeType = extension;
		}
		return mimeType;
	}

	public CacheEntry getCachedResource(final String url) {
		final CacheEntry cachedEntry = (CacheEntry) cache.getIfPresent(url);
		// Unlike fetchManifest, a miss here leaves the cache untouched.
		if (cachedEntry == null) {
			throw new OfflineResourceNotFound(url);
		} else {
			return cachedEntry;
		}
	}

	public OfflineResource findOfflineResource(final String url, final OfflineResourcesManifest manifest) {
		// The manifest URL is always a candidate; any other URL only when the manifest reports it
		// as available.
		return isOfflineCandidate(url, manifest) ? manifest.getResource(url) : null;
	}

	public final void refreshAll(final OfflineResourcesManifest manifest, final Map headers, final boolean force, final String requestId) {
		// Resources without a cached copy are always in this list, as collectUpdatable adds them
		// unconditionally.
		final List resourcesToUpdate = collectUpdatable(manifest, force);
		resourcesToUpdate.size();
		for (final OfflineResource res : (List<OfflineResource>) resourcesToUpdate) {
			final String url = res.getUrl();
			CacheEntry cachedResource = null;
			try {
				cachedResource = getCachedResource(url);
			} catch (OfflineResourceNotFound e2) {
				final String msg = "Bundled version for '" + url + '\'';
				Log.e("HttpOfflineResSup", msg + " not found, but update will be started anyway");
			}
			// Downloads run one after another on the calling thread, which is the background task
			// when reached through refreshByPolicy.
			downloadResource(manifest, res, cachedResource, headers, requestId);
		}
		resourcesToUpdate.size();
	}

	public final void refreshInBackground(final OfflineResourcesManifest manifest, final OfflineResource resource, final CacheEntry cachedEntry, final Map
			originalHeaders, final boolean force, final String requestId) {
		final String url = resource.getUrl();

		// The worker captures every argument and runs later on the app's task runner, so the
		// caller returns without waiting for the download.
		final Callable<Void> worker = new Callable<Void>() {
			@Override
			public Void call() {
				dispatchUpdate(OfflineResourceHttpClient.this, manifest, resource, cachedEntry, originalHeaders, force, requestId);
				return null;
			}
		};
		BaseApplication.getInstance2().getTaskRunner().submit(worker);
	}

	public static void dispatchUpdate(OfflineResourceHttpClient backend, OfflineResourcesManifest manifest, OfflineResource resource, CacheEntry cachedEntry,
									   Map originalHeaders, boolean force, String requestId) {
		backend.refreshByPolicy(manifest, resource, cachedEntry, originalHeaders, force, requestId);
	}

	public final void refreshByPolicy(OfflineResourcesManifest manifest, OfflineResource resource, CacheEntry cachedEntry, final Map
			originalHeaders, final boolean force, final String requestId) {
		final UpdatePolicy.AutoUpdate update = resource.getAutoUpdate();
		resource.getUrl();
		update.toString();
		// per_resource downloads only this resource; full re-checks every manifest resource
		// through collectUpdatable and is the only branch that uses force; any other policy does
		// nothing.
		switch (update) {
			case per_resource:
				downloadResource(manifest, resource, cachedEntry, originalHeaders, requestId);
				break;
			case full:
				refreshAll(manifest, originalHeaders, force, requestId);
				break;
			default:
				break;
		}
	}

	public boolean shouldRefresh(final OfflineResource resource, final CacheEntry cacheEntry, final boolean forceUpdate) {
		final String url = resource.getUrl();
		// All three must hold: the entry is expired, its version differs from the manifest, and
		// force or the policy allows an update. Example: an expired entry whose etag equals the
		// manifest etag, with no lastModified in the manifest, returns false.
		if (isExpired(resource, cacheEntry, forceUpdate)) {
			resource.getAutoUpdate().toString();
			if (hasVersionChanged(resource, cacheEntry)) {
				if (shouldUpdate(resource, forceUpdate)) {
					resource.getAutoUpdate().toString();
					return true;
				}
				resource.getAutoUpdate().toString();
			}
		}
		return false;
	}

	public final List collectUpdatable(final OfflineResourcesManifest manifest, final boolean forceUpdate) {
		final List resources = new ArrayList();
		for (final OfflineResource resource : manifest.getResources()) {
			final String url = resource.getUrl();
			try {
				// Entries with a cached copy are added only when shouldRefresh agrees under the
				// given force flag; a missing copy is added in the catch block regardless of force
				// or policy.
				final CacheEntry cacheEntry = getCachedResource(url);
				if (shouldRefresh(resource, cacheEntry, forceUpdate)) {
					resources.add(resource);
				}
			} catch (OfflineResourceNotFound exception) {
				resources.add(resource);
				final String msg = "Bundled version for '" + url + '\'';
				Log.e("HttpOfflineResSup", msg + " not found");
			}
		}
		return resources;
	}

	public final boolean shouldUpdate(final OfflineResource resource, final boolean force) {
		if (force) {
			return true;
		}
		final UpdatePolicy.AutoUpdate updatePolicy = resource.getAutoUpdate();
		// Any other policy returns false, so such resources are refreshed only when forced.
		return (updatePolicy == UpdatePolicy.AutoUpdate.per_resource || updatePolicy == UpdatePolicy.AutoUpdate.full);
	}

	/**
	 * A manifest entry with neither etag nor lastModified always counts as changed. Empty strings
	 * from the cache count as absent. The etag and lastModified are each compared only when the
	 * manifest has one. Example: manifest etag "a" with null lastModified, and
	 * cache etag "a" with "" lastModified, is unchanged.
	 */
	public final boolean hasVersionChanged(final OfflineResource resource, final CacheEntry cacheEntry) {
		final String etag = resource.getEtag();
		final String lastModified = resource.getLastModified();
		if (etag == null && lastModified == null) {
			return true;
		}
		String cacheEntryTag = cacheEntry.getEtag();
		String cacheEntryLastModified = cacheEntry.getLastModified();
		cacheEntryTag = (!"".equals(cacheEntryTag)) ? cacheEntryTag : null;
		cacheEntryLastModified = (!"".equals(cacheEntryLastModified)) ? cacheEntryLastModified : null;
		boolean notModifiedEtag = etag == null || TextUtils.equals(etag, cacheEntryTag);
		boolean notModifiedModifiedSince = lastModified == null || TextUtils.equals(lastModified, cacheEntryLastModified);
		return (!notModifiedEtag || !notModifiedModifiedSince);
	}

	public final boolean isOfflineCandidate(final String url, final OfflineResourcesManifest manifest) {
		return isManifestUrl(url) || manifest.isAvailable(url);
	}

	public final boolean isManifestUrl(final String url) {
		// Exact string match: a URL differing only by a query or a trailing slash is not the
		// manifest.
		return manifestUrl.equals(url);
	}

	public final boolean isExpired(final OfflineResource resource, final CacheEntry cacheEntry, final boolean forceUpdate) {
		final Date timestamp = new Date(cacheEntry.getTimestamp());
		final long currentTime = System.currentTimeMillis();
		// forceUpdate decides the result only when checkFrequency is 0; otherwise
		// cacheEntry.isExpired decides alone.
		boolean expired = forceUpdate;
		Date expirationDate = null;
		final long checkFrequency = resource.getCheckFrequency();
		if (checkFrequency != 0L) {
			// checkFrequency is taken in minutes: 15 gives 15 × 60 × 1000 = 900,000 ms.
			final long frequencyInMillis = checkFrequency * 60L * 1000L;
			expirationDate = new Date(timestamp.getTime() + frequencyInMillis);
			expired = cacheEntry.isExpired(currentTime, frequencyInMillis);
		}
		// The URL and the date strings below do not affect the returned value.
		final String url = resource.getUrl();
		final String timestampString = timestamp.toString();
		final String expirationString = (expirationDate == null) ? "never" : expirationDate.toString();
		final String nowString = new Date(currentTime).toString();
		return expired;
	}

	public void storeResponse(OfflineResource resource, byte[] bytes, Header[] allHeaders) {
		final String url = resource.getUrl();
		// Replaces any earlier entry; the timestamp is now, and the etag, last modified and
		// content type are read from the response headers through CacheEntry.fromHeaders, which
		// may receive null.
		CacheEntry newCacheEntry = new CacheEntry(bytes, System.currentTimeMillis(), CacheEntry.fromHeaders(allHeaders));
		cache.put(url, newCacheEntry);
		final String lastModifiedDate = newCacheEntry.getLastModified();
		final String etag = newCacheEntry.getEtag();
		final String contentType = newCacheEntry.getContentType();
	}

	public void updateHeadersOnly(OfflineResource resource, CacheEntry cacheEntry, Header[] allHeaders) {
		final String url = resource.getUrl();
		// Keeps the cached bytes and stored headers and stamps the current time.
		CacheEntry newCacheEntry = new CacheEntry(cacheEntry.getBytes(), System.currentTimeMillis(), cacheEntry.getHeaders());
		cache.put(url, newCacheEntry);
		final String lastModifiedDate = newCacheEntry.getLastModified();
		final String etag = newCacheEntry.getEtag();
		final String s = newCacheEntry.getEtag();
	}

	/**
	 * Accepts an already decoded TypedJsonObject, or a Response decoded as JSON using channel.
	 */
	public final OfflineResourcesManifest parseManifest(Object manifestResponse) {
		OfflineResourcesManifest manifest = new OfflineResourcesManifest(manifestUrl);
		TypedJsonObject manifestObject = (manifestResponse instanceof TypedJsonObject) ?
				((TypedJsonObject) manifestResponse) :
				((TypedJsonObject) JsonDecorator.deserializeJson((Response) manifestResponse, channel).getResponseObject());
		manifest.load(manifestObject);
		// Adds the pending resources, so a parsed manifest includes them as well.
		registerEach(manifest);
		return manifest;
	}

	public final void downloadResource(final OfflineResourcesManifest manifest, final OfflineResource resource, final CacheEntry cachedEntry, final Map headers, final
	String requestId) {
		final String url = resource.getUrl();
		try {
			// Example: a cached last modified value adds If-Modified-Since; with no cached entry
			// the headers pass through unchanged.
			final Map effectiveHeaders = addConditionalHeaders(cachedEntry, headers);
			final Request req = new Request(requestId, new URI(url));
			req.setHeaders(effectiveHeaders);
			// super.get calls HttpDecorator's get, not this class's override, so the download does
			// not look up the manifest or cache and cannot be answered from the cache.
			Response response = super.get(req);
			// -1 remains if no status is found, and it then falls into the failure branch.
			int status = -1;
			Header[] headers2 = null;
			byte[] responseBody = null;
			Response responseWithid = HttpModelUtil.createResponseWithRequestId(req.getId(), response);
			// A null result is reported as a failure without an exception.
			if (responseWithid == null) {
				broadcastFailure(url, requestId);
				Log.w("HttpOfflineResSup", "Error while trying to refresh the offline resource " + url + " , called by request with id: " + requestId);
				return;
			}
			status = responseWithid.getStatusCode();
			responseBody = responseWithid.getResponseData();
			// When the raw object is an HttpResponse, its status line, headers and entity bytes
			// take precedence over the wrapper's values.
			if (responseWithid.getResponseObject() instanceof HttpResponse) {
				final HttpResponse httpResponse = (HttpResponse) responseWithid.getResponseObject();
				StatusLine statusLine = httpResponse.getStatusLine();
				status = (statusLine == null) ? status : statusLine.getStatusCode();
				headers2 = httpResponse.getAllHeaders();
				responseBody = EntityUtils.toByteArray(httpResponse.getEntity());
			} else if (responseWithid instanceof ResponseWithId) {
				ResponseWithId tmp = (ResponseWithId) responseWithid;
				// Unwraps nested ResponseWithId layers down to the innermost one; in this branch
				// status and body stay those read from the outer response, and only the headers
				// come from the inner one.
				while (tmp != null && tmp.getWrappedResponse() instanceof ResponseWithId) {
					tmp = (ResponseWithId) tmp.getWrappedResponse();
				}
				if (tmp != null) {
					final Response wrappedResponse = tmp.getWrappedResponse();
					if (wrappedResponse != null && wrappedResponse.getHeaders() != null) {
						// Copies the String map into a Header array for CacheEntry.fromHeaders;
						// when there are no headers, headers2 stays null.
						headers2 = new Header[wrappedResponse.getHeaders().size()];
						int i = 0;
						Iterator<Map.Entry<String, String>> iterator;
						for (iterator = wrappedResponse.getHeaders().entrySet().iterator(); iterator.hasNext(); ++i) {
							final Map.Entry<String, String> h = iterator.next();
							headers2[i] = new BasicHeader(h.getKey(), h.getValue());
						}
					}
				}
			}
			// Only logs; the branches below decide the outcome.
			if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_NOT_MODIFIED) {
				Log.e("HttpOfflineResSup", "Recived error " + status + " status code for '" + url + "', called by request with id: " + requestId);
			}
			// 304 keeps the cached bytes, 200 with a body replaces the entry, and anything else,
			// including 200 with a null body, counts as a failure; each path sends one broadcast.
			if (status == HttpURLConnection.HTTP_NOT_MODIFIED) {
				updateHeadersOnly(resource, cachedEntry, headers2);
				broadcastNotRefreshed(url, requestId);
			} else if (status == HttpURLConnection.HTTP_OK && responseBody != null) {
				storeResponse(resource, responseBody, headers2);
				broadcastRefreshed(url, requestId);
			} else {
				Log.w("HttpOfflineResSup", "Error while trying to download offline resource '" + url + "', status code " + status + " recived, called " +
						"by request with id: " + requestId);
				broadcastFailure(url, requestId);
			}
		} catch (Exception exception) {
			// Any exception, such as a bad URI or an I/O error while reading the entity, becomes a
			// failure broadcast and is not rethrown, so the background task ends normally.
			broadcastFailure(url, requestId);
			Log.w("HttpOfflineResSup", "Error while trying to download offline resource '" + url + "', called by request with id: " + requestId, exception);
		}
	}

	public final void broadcastRefreshed(String url, final String requestId) {
		// The three broadcast methods send the same extras, the URL and the request id, and differ
		// only in the action; LocalBroadcastManager delivers them only within this app's process.
		Intent intent = new Intent("broadcast.resource.refreshed");
		intent.putExtra("broadcast.refreshed.name", url);
		intent.putExtra("broadcast.resource.request.id", requestId);
		LocalBroadcastManager.getInstance(BaseApplication.getInstance2()).sendBroadcast(intent);
	}

	public final void broadcastNotRefreshed(String url, final String requestId) {
		final Intent intent = new Intent("broadcast.resource.not.refreshed");
		intent.putExtra("broadcast.refreshed.name", url);
		intent.putExtra("broadcast.resource.request.id", requestId);
		LocalBroadcastManager.getInstance(BaseApplication.getInstance2()).sendBroadcast(intent);
	}

	public final void broadcastFailure(String url, final String requestId) {
		final Intent intent = new Intent("broadcast.resource.failure");
		intent.putExtra("broadcast.refreshed.name", url);
		intent.putExtra("broadcast.resource.request.id", requestId);
		LocalBroadcastManager.getInstance(BaseApplication.getInstance2()).sendBroadcast(intent);
	}

	/**
	 * Writes into a copy of the given map, and makes a new map when it is null. Example: a
	 * cached etag "abc" adds If-None-Match: abc, which lets the server answer 304.
	 */
	public final Map addConditionalHeaders(final CacheEntry cachedEntry, final Map headers) {
		// The caller's map is never modified; the result is null when headers is null and the
		// cached entry is null or has neither value.
		Map fixedHeaders = headers == null ? null : new HashMap(headers);
		if (cachedEntry != null) {
			String lastModifiedDate = cachedEntry.getLastModified();
			String etag = cachedEntry.getEtag();
			if (!TextUtils.isEmpty(lastModifiedDate)) {
				if (fixedHeaders == null) {
					fixedHeaders = new HashMap();
				}
				fixedHeaders.put("If-Modified-Since", lastModifiedDate);
			}
			if (!TextUtils.isEmpty(etag)) {
				if (fixedHeaders == null) {
					fixedHeaders = new HashMap();
				}
				fixedHeaders.put("If-None-Match", etag);
			}
		}
		return fixedHeaders;
	}

}
