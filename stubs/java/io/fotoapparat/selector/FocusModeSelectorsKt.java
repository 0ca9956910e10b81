// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera to drive.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.FocusMode;

import kotlin.jvm.functions.Function1;

/**
 * Focus mode selectors.
 */
public final class FocusModeSelectorsKt {

    private FocusModeSelectorsKt() {
    }

    public static Function1<Iterable<? extends FocusMode>, FocusMode> continuousFocusPicture() {
        return Selectors.single(FocusMode.CONTINUOUS_FOCUS_PICTURE);
    }

    public static Function1<Iterable<? extends FocusMode>, FocusMode> autoFocus() {
        return Selectors.single(FocusMode.AUTO);
    }

    public static Function1<Iterable<? extends FocusMode>, FocusMode> fixed() {
        return Selectors.single(FocusMode.FIXED);
    }
}
