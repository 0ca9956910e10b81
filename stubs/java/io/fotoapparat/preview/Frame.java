// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera to drive.
package io.fotoapparat.preview;

import io.fotoapparat.parameter.Resolution;

/**
 * One preview frame: its size and the image bytes (NV21); the rotation in degrees is not kept.
 */
public class Frame {

    private final Resolution size;
    private final byte[] image;

    public Frame(Resolution size, byte[] image, int rotation) {
        this.size = size;
        this.image = image;
    }

    public byte[] getImage() {
        return image;
    }

    public Resolution getSize() {
        return size;
    }
}
