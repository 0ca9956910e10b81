// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera to drive.
package io.fotoapparat.preview;

import io.fotoapparat.parameter.Resolution;

/**
 * One preview frame: its size, the image bytes (NV21) and the rotation in degrees.
 */
public class Frame {

    private final Resolution size;
    private final byte[] image;
    private final int rotation;

    public Frame(Resolution size, byte[] image, int rotation) {
        this.size = size;
        this.image = image;
        this.rotation = rotation;
    }

    public byte[] getImage() {
        return image;
    }

    public int getRotation() {
        return rotation;
    }

    public Resolution getSize() {
        return size;
    }
}
