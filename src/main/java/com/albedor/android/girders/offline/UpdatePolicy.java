/*
 * Holds how often a resource is checked for updates and which automatic update mode applies, read
 * from the updatePolicy block of a JSON description. Unset settings stay as -1 and null so that
 * OfflineResource.parse can fill them from a parent policy.
 */
package com.albedor.android.girders.offline;

import java.util.Locale;

import json.TypedJsonObject;
import jsonparsing.JsonOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.commons.lang3.StringUtils;

public class UpdatePolicy {

	public static final Logger logger = LoggerFactory.getLogger(UpdatePolicy.class);

	/**
	 * Values to set AutoUpdate Policy
	 */
	public enum AutoUpdate {
		off, per_resource, full,
	}

	public static UpdatePolicy fromConfig(TypedJsonObject object) {

		// Stays at -1, meaning unset, when the block is missing or its value is not a number.
		long checkF = -1;
		AutoUpdate autoUpdate = null;

		// object must be non-null; a missing updatePolicy block leaves both settings unset.
		TypedJsonObject upConf = object.getObject("updatePolicy");
		if (upConf != null) {
			try {
				// "manual" maps to 0 and other text is parsed as an integer; invalid text is
				// logged and leaves -1.
				String check = JsonOptions.optString(upConf, "checkFrequency");
				// <Integer> -> value, manual -> 0
				checkF = "manual".equals(check) ? 0 : Integer.parseInt(check);

			} catch (NumberFormatException e) {
				logger.warn("Invalid 'checkFrequency' set in  '" + upConf.toString() + "'");
			}

			String auto = JsonOptions.optString(upConf, "autoUpdate");
			if (!StringUtils.isBlank(auto)) {
				// off, per-resource, full
				try {
					// The value is lowercased and its dashes become underscores, so "Per-Resource"
					// maps to per_resource; unknown names are logged and leave null.
					autoUpdate = AutoUpdate.valueOf(auto.toLowerCase(Locale.US).replace('-', '_'));
				} catch (Exception e) {
					logger.warn("Invalid 'autoUpdate' set in  '" + upConf.toString() + "'");
				}
			}
		}

		return new UpdatePolicy(checkF, autoUpdate);
	}

	/**
	 * The frequency to check for updates.
	 */
	public final long checkFrequency;
	public final AutoUpdate autoUpdate;

	public UpdatePolicy(long checkFrequency, AutoUpdate autoUpdate) {
		super();
		this.checkFrequency = checkFrequency;
		this.autoUpdate = autoUpdate;
	}

	public AutoUpdate getAutoUpdate() {
		return autoUpdate;
	}

	public long getCheckFrequency() {
		return checkFrequency;
	}

}
