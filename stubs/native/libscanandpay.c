/*
 * Stand-in for the native payment-slip scanner "scanandpay" that ch.ellania.scanandpay.Scanner
 * loads. The real library (a camera image scanner) is not available. This one lets the class
 * load; it reports its version as "stand-in" and reads QR codes in grayscale pictures and bitmaps
 * through ch.ellania.scanandpay.QrCodeReader (ZXing), and code lines (carried as Code 128 bar
 * codes, no text recognition) through ch.ellania.scanandpay.CodeLineReader. The colour-data entry
 * points, which the app never calls, are not provided.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_ch_ellania_scanandpay_Scanner_getVersion(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in");
}

JNIEXPORT jobject JNICALL Java_ch_ellania_scanandpay_Scanner_scanCodeLinesFromBitmap(
        JNIEnv *env, jclass cls, jobject bitmap, jobject orientation, jobject windows) {
    jclass reader = (*env)->FindClass(env, "ch/ellania/scanandpay/CodeLineReader");
    jmethodID read = (*env)->GetStaticMethodID(env, reader, "readBitmap",
            "(Landroid/graphics/Bitmap;Lch/ellania/scanandpay/Orientation;Landroid/graphics/Rect;)Lch/ellania/scanandpay/CodeLines;");
    return (*env)->CallStaticObjectMethod(env, reader, read, bitmap, orientation, windows);
}

JNIEXPORT jobject JNICALL Java_ch_ellania_scanandpay_Scanner_scanCodeLinesFromGrayscaleData(
        JNIEnv *env, jclass cls, jbyteArray pixels, jint width, jint height, jobject orientation,
        jobject windows) {
    jclass reader = (*env)->FindClass(env, "ch/ellania/scanandpay/CodeLineReader");
    jmethodID read = (*env)->GetStaticMethodID(env, reader, "read",
            "([BIILch/ellania/scanandpay/Orientation;Landroid/graphics/Rect;)Lch/ellania/scanandpay/CodeLines;");
    return (*env)->CallStaticObjectMethod(env, reader, read, pixels, width, height, orientation, windows);
}

JNIEXPORT jobjectArray JNICALL Java_ch_ellania_scanandpay_Scanner_scanQRCodesFromBitmap(
        JNIEnv *env, jclass cls, jobject bitmap, jint maxCount) {
    jclass reader = (*env)->FindClass(env, "ch/ellania/scanandpay/QrCodeReader");
    jmethodID read = (*env)->GetStaticMethodID(env, reader, "readBitmap", "(Landroid/graphics/Bitmap;I)[[B");
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, reader, read, bitmap, maxCount);
}

JNIEXPORT jobjectArray JNICALL Java_ch_ellania_scanandpay_Scanner_scanQRCodesFromGrayscaleData(
        JNIEnv *env, jclass cls, jbyteArray pixels, jint width, jint height, jint maxCount) {
    jclass reader = (*env)->FindClass(env, "ch/ellania/scanandpay/QrCodeReader");
    jmethodID read = (*env)->GetStaticMethodID(env, reader, "read", "([BIII)[[B");
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, reader, read, pixels, width, height, maxCount);
}
