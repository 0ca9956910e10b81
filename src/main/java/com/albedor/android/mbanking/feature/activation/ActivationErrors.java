/*
 * Holds one log-level constant, set to zero in a static initializer and read by the activation
 * callbacks.
 */
package com.albedor.android.mbanking.feature.activation;

public abstract class ActivationErrors {

	public static final int LOG_LEVEL;

	static {
		LOG_LEVEL = 0;
		ActivationErrors.class.toString();
	}

}
