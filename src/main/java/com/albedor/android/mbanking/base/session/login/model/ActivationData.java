package com.albedor.android.mbanking.base.session.login.model;

import java.security.KeyStore;

/**
 * The stored activation of a contract: the key store with the client certificate and its
 * password. Both are null for the demo contract, which needs no activation.
 */
public final class ActivationData {

    private final KeyStore keystore;
    private final String keystorePassword;

    public ActivationData(final KeyStore keystore, final String keystorePassword) {
        this.keystore = keystore;
        this.keystorePassword = keystorePassword;
    }

    public KeyStore getKeystore() {
        return keystore;
    }

    public String getKeystorePassword() {
        return keystorePassword;
    }
}
