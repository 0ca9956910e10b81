package sdk.random;

import app.sdk.SdkSuppressor;

import java.lang.reflect.Field;

import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

/**
 * Returns a {@link PlatformThreadLocalRandom} when the SDK version is at least 34 or cannot be determined.
 */
public class SdkAwareRandomProvider extends SdkSuppressor {

    @Override
    public Random createRandom() {
        // On SDK 34 or later, and whenever the version is unknown, a PlatformThreadLocalRandom is returned;
        // otherwise the superclass chooses.
        if (isSdkAtLeast(34)) {
            return new PlatformThreadLocalRandom();
        }
        return super.createRandom();
    }

    public final boolean isSdkAtLeast(int sdkVersion) {
        // The value is read once, when SdkVersionHolder is first loaded, and never changes
        // afterwards.
        Integer sdkInt = SdkVersionHolder.sdkInt;
        // An unknown SDK version counts as new enough.
        return sdkInt == null || sdkInt >= sdkVersion;
    }

    /**
     * Reads {@code Build.VERSION.SDK_INT} by reflection; null when it is missing or not positive.
     */
    public static final class SdkVersionHolder {

        public static final SdkVersionHolder instance = new SdkVersionHolder();
        public static final Integer sdkInt;

        static {
            Integer value = null;
            try {
                // With reflection this class loads outside Android too; there the lookup throws
                // and the catch leaves the value null.
                Class<?> clazz = Class.forName("android.os.Build$VERSION");
                Field field = clazz.getField("SDK_INT");
                Object intObject = field.get(null);
                if (intObject instanceof Integer) {
                    value = (Integer) intObject;
                }
            } catch (Throwable ignored) {
            }
            // Zero or negative counts as unknown, so a value of 0 makes isSdkAtLeast(34) return
            // true.
            sdkInt = value == null || value <= 0 ? null : value;
        }
    }

}
