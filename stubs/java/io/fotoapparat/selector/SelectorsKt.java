// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera to drive.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

/**
 * Combined selectors.
 */
public final class SelectorsKt {

    private SelectorsKt() {
    }

    /** The first of the given selectors that finds a value: none, as there is no camera whose values they would choose from. */
    @SafeVarargs
    public static <T> Function1<Iterable<? extends T>, T> firstAvailable(final Function1<Iterable<? extends T>, T>... selectors) {
        return null;
    }
}
