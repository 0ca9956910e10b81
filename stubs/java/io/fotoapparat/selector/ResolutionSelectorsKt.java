// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera to drive.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Resolution;

import kotlin.jvm.functions.Function1;

/**
 * Resolution selectors.
 */
public final class ResolutionSelectorsKt {

    private ResolutionSelectorsKt() {
    }

    /** The resolution with the most pixels: none, as there is no camera whose resolutions it would choose from. */
    public static Function1<Iterable<? extends Resolution>, Resolution> highestResolution() {
        return null;
    }
}
