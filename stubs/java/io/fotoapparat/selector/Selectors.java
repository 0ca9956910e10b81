// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera to drive.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

/**
 * Builds a selector that picks one value out of what the camera offers.
 */
final class Selectors {

    private Selectors() {
    }

    static <T> Function1<Iterable<? extends T>, T> single(final T wanted) {
        return available -> {
            for (T value : available) {
                if (value == wanted) {
                    return value;
                }
            }
            return null;
        };
    }
}
