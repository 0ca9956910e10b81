package app.crypto.asset;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.security.Key;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @brief Retrieve a key stored in a bitmap.
 */
public final class ResourceKeyProvider implements KeyProvider {
    public final Resources resources;
    public final int resourceId;
    public final ByteBuffer keyBuffer;

    /**
     * @param resources
     *            The resources to decode the bitmap from.
     * @param resourceId
     *            Resource identifier referencing a bitmap.
     * @param bits
     *            The size of the key, must be a multiple of 8.
     */
    public ResourceKeyProvider(final Resources resources, final int resourceId, final int bits) {
        this.resources = resources;
        this.resourceId = resourceId;
        // bits / 8 bytes: 256 bits gives 32. Any remainder bits are dropped.
        keyBuffer = ByteBuffer.allocateDirect(bits / 8);
    }

    @Override
    public Key getKey(final Cipher cipher, final String name) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Density scaling would change the pixels that the key is read from, so decoding must keep
        // them as stored.
        options.inScaled = false;

        Bitmap b = BitmapFactory.decodeResource(resources, resourceId, options);

        byte[] keyArray = new byte[keyBuffer.capacity()];
        try {
            com.albedor.girders.android.NativeSupport.callNative(b, keyBuffer, keyBuffer.capacity() * 8);
        }
        finally {
            // The bitmap is recycled even if key extraction throws.
            if (b != null) {
                b.recycle();
            }
        }

        keyBuffer.get(keyArray);
        try {
            return new SecretKeySpec(keyArray, cipher.getAlgorithm());
        }
        finally {
            // keyBuffer is reused on every call, so it is cleared each time. SecretKeySpec copies
            // keyArray, so wiping the local array leaves the key intact.
            keyBuffer.clear();
            Arrays.fill(keyArray, (byte) 0);
        }
    }
}
