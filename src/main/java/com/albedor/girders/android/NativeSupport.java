package com.albedor.girders.android;

/**
 * Support class to run native code.
 */
public abstract class NativeSupport {

    /**
     * Loads the native library.
     */
    public static void loadNativeLibrary() {
        NativeLibrary.loadLibrary();
    }

    /**
     * Runs native code.
     */
    public static void callNative(Object obj, Object y, Object z) {
        // loadNativeLibrary must run first, or this native call throws UnsatisfiedLinkError.
        NativeLibrary.y(obj, y, z);
    }

}
