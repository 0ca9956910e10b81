package com.albedor.android.mbanking.feature.activation;

/**
 * The steps of the fingerprint setup after login, in the order
 * {@link AuthenticationFlowCoordinator#continueFingerprintSetup} runs them.
 */
public enum AuthenticationFlowCoordinatorImpl$FingerprintStep {
    CHECK_USAGE_ASKED,
    CHECK_USAGE_ACCEPTED,
    CHECK_LOCKSCREEN_AND_FINGERPRINTS,
    SHOW_TERMS_OF_USE,
    AUTHENTICATE
}
