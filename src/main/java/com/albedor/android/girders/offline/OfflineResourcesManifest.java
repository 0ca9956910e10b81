package com.albedor.android.girders.offline;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import json.TypedJsonArray;
import json.TypedJsonObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.json.JSONException;

/**
 * An object of this class contains the offline resources manifest loaded from
 * a certain URI.
 * 
 */
public final class OfflineResourcesManifest {

	public static final Logger logger = LoggerFactory.getLogger(OfflineResourcesManifest.class);

	/**
	 * URI of the manifest.
	 */
	public final String uri;

	/**
	 * Keyed by absolute resource URL; a later entry with the same URL replaces the earlier one.
	 */
	public final Map<String, OfflineResource> resources = new HashMap<String, OfflineResource>();

	public UpdatePolicy updatePolicy;

	/**
	 * Creates a new instance of OfflineResourcesManifest for the given uri
	 * 
	 * @param uri
	 *            the URI from where the offline resources are gathered
	 * 
	 */
	public OfflineResourcesManifest(final String uri) {
		this.uri = uri;
	}

	public void register(OfflineResource resource) {

		logger.debug(String.format("Registered offline resource for URL [%s]", resource.getUrl()));
		resources.put(resource.getUrl(), resource);
	}

	public OfflineResource getResource(String url) {
		return resources.get(url);
	}

	public Collection<OfflineResource> getResources() {
		return resources.values();
	}

	/**
	 * Returns whether the given URI is the manifest itself or one of its
	 * registered resources.
	 * 
	 * @param resourceUri
	 *            the URI to check
	 */
	public boolean isAvailable(String resourceUri) {

		// Requires a non-null manifest URI, otherwise this throws NullPointerException.
		if (uri.equals(resourceUri)) {
			return true;
		}

		OfflineResource or = getResource(resourceUri);
		if (or != null) {
			return true;
		}

		return false;
	}

	/**
	 * Loads the resources from the given manifest content.
	 * 
	 * @param json
	 *            the manifest content
	 */
	public void load(TypedJsonObject json) {

		// Returns before clearing, so previously loaded resources remain.
		if (uri == null) {
			logger.error("Error loading offline resource manifest, no URI for manifest.");
			return;
		}

		// Cleared before the null check, so a null json leaves no resources and keeps the previous
		// updatePolicy.
		resources.clear();
		logger.info("Loaded offline resources manifest '" + uri + "'");

		if (json == null) {
			logger.error("Error loading offline resource manifest, no data found for manifest '" + uri + "'");
			return;
		}

		updatePolicy = UpdatePolicy.fromConfig(json);

		// A missing "resources" array still leaves the manifest itself registered below.
		TypedJsonArray arr = null;
		try {
			arr = json.getArray("resources");
		} catch (JSONException e) {
			logger.warn("No offline resources are defined in the manifest file");
		}

		if (arr != null) {
			// URI.create throws IllegalArgumentException for a malformed manifest URI, which is
			// not caught here.
			URI uriObj = URI.create(uri);
			final int count = arr.length();
			for (int i = 0; i < count; i++) {
				try {
					// An element that is not a JSON object fails the cast; the error is caught per
					// entry, so the remaining entries are still loaded.
					OfflineResource o = OfflineResource.parse((TypedJsonObject) arr.get(i), updatePolicy, uriObj);
					if (o != null) {
						resources.put(o.getUrl(), o);
					}
				} catch (Exception e) {
					logger.error("Cannot create offline resource", e);
				}
			}
		}

		// creates and registers the manifest resource
		UpdatePolicy manifestUc = new UpdatePolicy(updatePolicy.getCheckFrequency(),
				UpdatePolicy.AutoUpdate.per_resource);
		// Registered last, so the manifest entry replaces any resource with the same URL. It
		// always uses per_resource together with the manifest's check frequency.
		register(new OfflineResource(uri, false, null, null, manifestUc, null));
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "OfflineResourcesManifest [" + uri + "]";
	}
}
