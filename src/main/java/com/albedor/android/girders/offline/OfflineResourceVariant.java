/*
 * Describes one alternative download of a resource, with its own href, validators and tags, as
 * built by OfflineResource.parse. It carries no update policy and no nested variants. Both policy
 * getters throw UnsupportedOperationException instead of returning the parent class defaults.
 */
package com.albedor.android.girders.offline;

import java.util.List;

public class OfflineResourceVariant extends OfflineResource {

	public final List<String> tags;

	/**
	 * @param tags
	 * @param url
	 * @param lastModified
	 * @param etag
	 */
	public OfflineResourceVariant(List<String> tags, String url, String lastModified, String etag) {
		super(url, false, lastModified, etag, null, null);
		this.tags = tags;
	}

	/*
	 * (non-Javadoc)
	 * @see com.albedor.android.girders.offline.OfflineResource#getAutoUpdate
	 * ()
	 */
	@Override
	public UpdatePolicy.AutoUpdate getAutoUpdate() {
		throw new UnsupportedOperationException();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.albedor.android.girders.offline.OfflineResource#getCheckFrequency()
	 */
	@Override
	public long getCheckFrequency() {
		throw new UnsupportedOperationException();
	}
}
