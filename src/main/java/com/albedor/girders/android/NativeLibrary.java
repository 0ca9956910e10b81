package com.albedor.girders.android;

final class NativeLibrary {

    public NativeLibrary() {
    }

    /**
     * Loads the native library.
     */
    public static void loadLibrary() {
        // Throws UnsatisfiedLinkError if the asqlite library cannot be found.
        System.loadLibrary("asqlite");
    }

    /**
     * Entry point to call native code.
     */
    public static native void y(Object obj, Object arg1, Object arg2);

}
