// Stand-in (device): the phone's hardware key store, which Robolectric lacks; not part of the app.
package host;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stand-in for the phone's hardware key store: the "AndroidKeyStore" security provider, which
 * Robolectric lacks. Keys live in memory for the run; its KeyGenerator makes AES keys and keeps
 * each under the alias of the key spec it is given (the spec is an Android class, read by its
 * getKeystoreAlias and getKeySize). No user authentication is enforced.
 */
public final class DeviceKeyStore extends Provider {
    static final Map<String, Object> ENTRIES = new ConcurrentHashMap<>();

    public DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "stand-in for the phone's key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Adds the provider once; called by the host before the app is created. */
    public static void install() {
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(new DeviceKeyStore());
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            Object entry = ENTRIES.get(alias);
            return entry instanceof Key ? (Key) entry : null;
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            Object entry = ENTRIES.get(alias);
            return entry instanceof Certificate ? new Certificate[] {(Certificate) entry} : null;
        }
        @Override public Certificate engineGetCertificate(String alias) {
            Object entry = ENTRIES.get(alias);
            return entry instanceof Certificate ? (Certificate) entry : null;
        }
        /**
         * Gives the time of the call, where the phone's key store gives the time the entry was
         * stored.
         */
        @Override public Date engineGetCreationDate(String alias) {
            return ENTRIES.containsKey(alias) ? new Date() : null;
        }
        /** A secret key is read without a password, as from the phone's key store. */
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection)
                throws java.security.KeyStoreException, java.security.NoSuchAlgorithmException,
                java.security.UnrecoverableEntryException {
            Object entry = ENTRIES.get(alias);
            return entry instanceof SecretKey ? new KeyStore.SecretKeyEntry((SecretKey) entry) : super.engineGetEntry(alias, protection);
        }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            ENTRIES.put(alias, key);
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("encoded keys are not kept");
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            ENTRIES.put(alias, cert);
        }
        @Override public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }
        @Override public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }
        @Override public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }
        @Override public int engineSize() {
            return ENTRIES.size();
        }
        @Override public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.get(alias) instanceof Key;
        }
        @Override public boolean engineIsCertificateEntry(String alias) {
            return ENTRIES.get(alias) instanceof Certificate;
        }
        @Override public String engineGetCertificateAlias(Certificate cert) {
            return ENTRIES.entrySet().stream().filter(e -> e.getValue().equals(cert))
                    .map(Map.Entry::getKey).findFirst().orElse(null);
        }
        /**
         * Does nothing, where the phone's key store throws UnsupportedOperationException because
         * it cannot be written to a stream.
         */
        @Override public void engineStore(OutputStream stream, char[] password) {
        }
        @Override public void engineLoad(InputStream stream, char[] password) {
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int size = 256;
        private SecureRandom random;

        /**
         * The phone's key store refuses to initialise without a key spec, here and in the
         * size-only form below; this stub accepts both, and a key made without a spec's alias is
         * not kept.
         */
        @Override protected void engineInit(SecureRandom random) {
            this.random = random;
        }
        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            this.random = random;
            try {
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                int specSize = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
                size = specSize > 0 ? specSize : size;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("not a key store key spec: " + spec, e);
            }
        }
        @Override protected void engineInit(int keySize, SecureRandom random) {
            this.size = keySize;
            this.random = random;
        }
        @Override protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                generator.init(size, random == null ? new SecureRandom() : random);
                SecretKey key = generator.generateKey();
                if (alias != null) {
                    ENTRIES.put(alias, key);
                }
                return key;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
