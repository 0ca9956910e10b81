/*
 * Adds a suppressed exception through Throwable.addSuppressed directly when the Android SDK level
 * is 19 or higher, and otherwise defers to the reflective method in ThrowableSuppressor.
 */
package app.sdk

import app.throwable.ThrowableSuppressor

abstract class SdkSuppressor : ThrowableSuppressor() {

    override fun addSuppressedSafely(
        cause: Throwable,
        exception: Throwable
    ) {
        // An unknown level (null) counts as new enough, so non-Android runtimes take the direct
        // call.
        if (isSdkAtLeast(19)) {
            (cause as java.lang.Throwable).addSuppressed(exception)
        } else {
            super.addSuppressedSafely(cause, exception)
        }
    }

    private fun isSdkAtLeast(version: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        return sdkInt == null
                || sdkInt >= version
    }

    // Android SDK level read reflectively; null when not available.
    object SdkVersion {
        /**
         * Non-positive or non-Int values also become null.
         */
        @JvmField
        val sdkInt: Int? =
            try {
                (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int)
                    ?.takeIf { it > 0 }

            } catch (_: Throwable) {
                null
            }
    }
}
