/*
 * Configures key pair generation as 2048-bit RSA, seeded by a SHA1PRNG random source.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import app.crypto.KeyPairConfig;

public final class RsaKeyPairGenerator extends KeyPairConfig
{
    public RsaKeyPairGenerator()
    {
        super("RSA", "SHA1PRNG", 2048);
    }
}
