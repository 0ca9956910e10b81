// Stand-in (part of the native scanner "scanandpay"): the native stand-in hands pictures here; not the library's own code.
package ch.ellania.scanandpay;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;

/**
 * Reads the code line of an orange or red slip from a grayscale picture (one byte a pixel, row by
 * row) within the scan window, for the native scanner stand-in (stubs/native/libscanandpay.c).
 * There is no text recognition here: the stand-in reads the code line the picture carries as a
 * Code 128 bar code (with ZXing), and a slip whose line isn't carried so shows no code line.
 */
final class CodeLineReader {

    private CodeLineReader() {
    }

    static CodeLines read(byte[] pixels, int width, int height, Orientation orientation, Rect window) {
        Rect area = window == null ? new Rect(0, 0, width, height) : new Rect(window);
        if (orientation == Orientation.ROT180) {
            // the picture turned upside down: the pixels in reverse order, the window mirrored
            byte[] turned = new byte[width * height];
            for (int i = 0; i < turned.length; i++) {
                turned[i] = pixels[turned.length - 1 - i];
            }
            pixels = turned;
            area = new Rect(width - area.right, height - area.bottom, width - area.left, height - area.top);
        }
        if (!area.intersect(0, 0, width, height) || area.isEmpty()) {
            return null;
        }
        try {
            PlanarYUVLuminanceSource picture = new PlanarYUVLuminanceSource(
                    pixels, width, height, area.left, area.top, area.width(), area.height(), false);
            String line = new Code128Reader().decode(new BinaryBitmap(new HybridBinarizer(picture))).getText();
            return new CodeLines(line, null);
        } catch (ReaderException e) {
            return null;
        }
    }

    static CodeLines readBitmap(Bitmap bitmap, Orientation orientation, Rect window) {
        return read(grayscale(bitmap), bitmap.getWidth(), bitmap.getHeight(), orientation, window);
    }

    /** The bitmap's brightness, one byte a pixel. */
    static byte[] grayscale(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] colors = new int[width * height];
        bitmap.getPixels(colors, 0, width, 0, 0, width, height);
        byte[] gray = new byte[colors.length];
        for (int i = 0; i < colors.length; i++) {
            int c = colors[i];
            gray[i] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
        }
        return gray;
    }
}
