/*
 * Stand-in for the native library "asqlite" that com.albedor.girders.android.NativeLibrary loads.
 * The real library is not available. This one only lets System.loadLibrary succeed and gives the
 * one native entry point: it does nothing, so nothing is decoded.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_albedor_girders_android_NativeLibrary_y(
        JNIEnv *env, jclass cls, jobject obj, jobject arg1, jobject arg2) {
}
