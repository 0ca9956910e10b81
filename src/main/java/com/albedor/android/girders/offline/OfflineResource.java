/*
 * Turns one JSON entry of an offline resources manifest into an immutable description. The
 * description holds an absolute URL, a packaging flag, the lastModified and etag validators, an
 * update policy and optional variants. parse resolves relative hrefs against the manifest URI and
 * takes missing validators from the first variant. It also fills policy settings the entry leaves
 * unset from the parent policy it is given. getAutoUpdate and getCheckFrequency supply defaults
 * when no policy is present.
 */
package com.albedor.android.girders.offline;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import json.TypedJsonArray;
import json.TypedJsonObject;
import jsonparsing.JsonOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import url.UrlUtils;

public class OfflineResource {

	public static final Logger logger = LoggerFactory.getLogger(OfflineResource.class);

	/**
	 * Builds an @OfflineResource object from the given JsonObject and resolves
	 * relative URLs with the given uri.
	 * 
	 * @param object
	 *            the JSON description of the resource
	 * @param policy
	 *            the policy whose settings are used where the resource sets none
	 * @param uri
	 *            the URI relative URLs are resolved against
	 * @return the resource, or null if it has no href
	 */
	public static OfflineResource parse(TypedJsonObject object, UpdatePolicy policy, URI uri) {

		// Missing input yields null instead of an exception, as does a missing href below, so
		// callers must skip null results.
		if (object == null) {
			return null;
		}

		String url = null;
		try {
			url = object.getString("href");
		} catch (JSONException e) {
			logger.error("Cannot find 'href' tag for the offline resource '" + url + "', resource will be skiped");
		}

		if (url == null) {
			return null;
		}

		if (!UrlUtils.isAbsoluteUrl(url)) {
			URI resolve = uri.resolve(url);
			url = resolve.toString();
		}

		boolean packageResource = JsonOptions.optBoolean(object, "package", false);

		// variants
		TypedJsonArray _variants = JsonOptions.optList(object, "variants");
		// Stays null when the variants array is absent or empty; a non-empty array creates the
		// list, which can still end up empty if every entry is skipped.
		List<OfflineResourceVariant> variants = null;

		if (_variants != null) {
			final int count = _variants.length();
			if (count > 0) {
				variants = new ArrayList<OfflineResourceVariant>();

			}

			for (int i = 0; i < count; i++) {

				TypedJsonObject variantj = _variants.getObject(i);
				if (variantj == null) {
					logger.error("Error geting variant");
					continue;
				}

				// Variant hrefs are stored as written; unlike the resource href they are not
				// resolved against uri.
				String varirantUrl = JsonOptions.optString(variantj, "href");
				if (StringUtils.isBlank(varirantUrl)) {
					logger.error("Invalid variant without href");
					continue;
				}

				String variantEtag = JsonOptions.optString(variantj, "etag");
				String variantLastModified = JsonOptions.optString(variantj, "lastModified");

				// Blank tags are dropped, and a variant without tags gets an empty list, never
				// null.
				TypedJsonArray _tags = JsonOptions.optList(variantj, "tags");
				List<String> _t = new ArrayList<String>();
				if (_tags != null) {
					final int tagscount = _tags.length();
					for (int j = 0; j < tagscount; j++) {

						String t = _tags.getString(j);
						if (!StringUtils.isBlank(t)) {
							_t.add(t);
						}
					}
				}

				variants.add(new OfflineResourceVariant(_t, varirantUrl, variantLastModified, variantEtag));
			}
		}

		String lastModified = JsonOptions.optString(object, "lastModified");
		// Without its own lastModified the resource takes the first kept variant's value, which
		// may itself be null; etag below follows the same rule.
		if (lastModified == null && variants != null) {
			if (!variants.isEmpty()) {
				lastModified = variants.get(0).getLastModified();
			}
		}

		String etag = JsonOptions.optString(object, "etag");
		if (etag == null && variants != null) {
			if (!variants.isEmpty()) {
				etag = variants.get(0).getEtag();
			}
		}

		// settings missing on the resource are taken from the given policy
		UpdatePolicy uc = UpdatePolicy.fromConfig(object);
		boolean inherit = false;

		// A negative frequency marks it unset, since fromConfig leaves -1 when none is given, so
		// the parent's value is used. For example, no updatePolicy block and a parent frequency of
		// 3600 gives 3600. policy must be non-null whenever a setting is inherited.
		long freq = uc.getCheckFrequency();
		if (freq < 0) {
			freq = policy.getCheckFrequency();
			inherit = true;
		}

		UpdatePolicy.AutoUpdate autoUpdate = uc.getAutoUpdate();
		if (autoUpdate == null) {
			autoUpdate = policy.getAutoUpdate();
			inherit = true;
		}

		// A new policy is built only when something was inherited; otherwise the parsed one is
		// kept unchanged.
		if (inherit) {
			uc = new UpdatePolicy(freq, autoUpdate);
		}

		return new OfflineResource(url, packageResource, lastModified, etag, uc, variants);
	}

	public final String url;
	public final boolean packaged;
	public final String lastModified;
	public final String etag;
	public final UpdatePolicy updatePolicy;
	public final List<OfflineResourceVariant> variants;

	public OfflineResource(String url, boolean packaged, String lastModified, String etag, UpdatePolicy update,
			List<OfflineResourceVariant> variants) {
		super();
		this.url = url;
		this.packaged = packaged;
		this.lastModified = lastModified;
		this.etag = etag;
		this.updatePolicy = update;
		this.variants = variants;
	}

	/**
	 * Falls back to off when there is no policy or the policy has no mode.
	 */
	public UpdatePolicy.AutoUpdate getAutoUpdate() {
		if (updatePolicy == null || updatePolicy.getAutoUpdate() == null) {
			return UpdatePolicy.AutoUpdate.off;
		}
		return updatePolicy.getAutoUpdate();
	}

	/**
	 * Returns 0 without a policy; with one it returns the stored value unchanged.
	 */
	public long getCheckFrequency() {
		if (updatePolicy != null) {
			return updatePolicy.getCheckFrequency();
		}
		return 0;
	}

	/**
	 * @return the etag
	 */
	public String getEtag() {
		return etag;
	}

	/**
	 * @return the lastModified
	 */
	public String getLastModified() {
		return lastModified;
	}

	/**
	 * @return the resourceUrl
	 */
	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		// Uses the getters rather than the fields, so the defaults from getAutoUpdate and
		// getCheckFrequency are what gets printed.
		return "OfflineResource [url=" + url + ", package=" + packaged + ", lastModified=" + lastModified + ", etag="
				+ etag + ", checkFrequency=" + getCheckFrequency() + ", autoUpdate=" + getAutoUpdate() + "]";
	}
}
