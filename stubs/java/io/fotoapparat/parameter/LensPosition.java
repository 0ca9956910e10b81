// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera to drive.
package io.fotoapparat.parameter;

/**
 * The camera to use.
 */
public enum LensPosition {
    BACK
}
