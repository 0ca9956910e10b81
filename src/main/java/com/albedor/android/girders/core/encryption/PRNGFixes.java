package com.albedor.android.girders.core.encryption;

import android.os.Build;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Provider;
import java.security.SecureRandomSpi;
import java.security.Security;

/**
 * Fixes for the output of the default PRNG having low entropy on Android 4.1 to 4.3 (API 16 to
 * 18): the OpenSSL PRNG is seeded from /dev/urandom, and a SecureRandom reading /dev/urandom is
 * installed as the highest priority provider. Later versions need neither, so apply does nothing
 * there.
 */
public final class PRNGFixes {

    private static final int VERSION_CODE_JELLY_BEAN = 16;
    private static final int VERSION_CODE_JELLY_BEAN_MR2 = 18;

    private PRNGFixes() {
    }

    /**
     * Applies all fixes.
     */
    public static void apply() {
        applyOpenSSLFix();
        installLinuxPRNGSecureRandom();
    }

    private static void applyOpenSSLFix() {
        if (Build.VERSION.SDK_INT < VERSION_CODE_JELLY_BEAN || Build.VERSION.SDK_INT > VERSION_CODE_JELLY_BEAN_MR2) {
            return;
        }
        try {
            final Class<?> nativeCrypto = Class.forName("org.apache.harmony.xnet.provider.jsse.NativeCrypto");
            nativeCrypto.getMethod("RAND_seed", byte[].class).invoke(null, (Object) Build.FINGERPRINT.getBytes("UTF-8"));
            nativeCrypto.getMethod("RAND_load_file", String.class, long.class).invoke(null, "/dev/urandom", 1024L);
        } catch (Exception e) {
            throw new SecurityException("Failed to seed OpenSSL PRNG", e);
        }
    }

    private static void installLinuxPRNGSecureRandom() {
        if (Build.VERSION.SDK_INT > VERSION_CODE_JELLY_BEAN_MR2) {
            return;
        }
        final Provider[] providers = Security.getProviders("SecureRandom.SHA1PRNG");
        if (providers == null || providers.length < 1 || !LinuxPRNGSecureRandomProvider.class.equals(providers[0].getClass())) {
            Security.insertProviderAt(new LinuxPRNGSecureRandomProvider(), 1);
        }
    }

    private static final class LinuxPRNGSecureRandomProvider extends Provider {
        private static final long serialVersionUID = 1L;

        LinuxPRNGSecureRandomProvider() {
            super("LinuxPRNG", 1.0, "A Linux-specific random number provider that uses /dev/urandom");
            put("SecureRandom.SHA1PRNG", LinuxPRNGSecureRandom.class.getName());
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    /**
     * Reads its output from /dev/urandom; seeds given to it are ignored, the kernel mixes its own.
     */
    public static final class LinuxPRNGSecureRandom extends SecureRandomSpi {
        private static final long serialVersionUID = 1L;
        private static final File URANDOM_FILE = new File("/dev/urandom");

        @Override
        protected void engineSetSeed(final byte[] bytes) {
        }

        @Override
        protected void engineNextBytes(final byte[] bytes) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(URANDOM_FILE))) {
                in.readFully(bytes);
            } catch (IOException e) {
                throw new SecurityException("Failed to read from " + URANDOM_FILE, e);
            }
        }

        @Override
        protected byte[] engineGenerateSeed(final int size) {
            final byte[] seed = new byte[size];
            engineNextBytes(seed);
            return seed;
        }
    }
}
