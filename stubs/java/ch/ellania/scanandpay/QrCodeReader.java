// Stand-in (part of the native scanner "scanandpay"): the native stand-in hands grayscale pictures here; not the library's own code.
package ch.ellania.scanandpay;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.charset.StandardCharsets;

/**
 * Finds a QR code in a grayscale picture (one byte a pixel, row by row) with ZXing, for the native
 * scanner stand-in (stubs/native/libscanandpay.c): the code's text as UTF-8 bytes, or no code.
 */
final class QrCodeReader {

    private QrCodeReader() {
    }

    static byte[][] read(byte[] pixels, int width, int height, int maxCount) {
        if (maxCount < 1) {
            return new byte[0][];
        }
        try {
            PlanarYUVLuminanceSource picture = new PlanarYUVLuminanceSource(pixels, width, height, 0, 0, width, height, false);
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(picture))).getText();
            return new byte[][] {text.getBytes(StandardCharsets.UTF_8)};
        } catch (ReaderException e) {
            return new byte[0][];
        }
    }

    static byte[][] readBitmap(Bitmap bitmap, int maxCount) {
        return read(CodeLineReader.grayscale(bitmap), bitmap.getWidth(), bitmap.getHeight(), maxCount);
    }
}
