// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera to drive.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Flash;

import kotlin.jvm.functions.Function1;

/**
 * Flash selectors.
 */
public final class FlashSelectorsKt {

    private FlashSelectorsKt() {
    }

    public static Function1<Iterable<? extends Flash>, Flash> off() {
        return Selectors.single(Flash.OFF);
    }

    public static Function1<Iterable<? extends Flash>, Flash> torch() {
        return Selectors.single(Flash.TORCH);
    }
}
