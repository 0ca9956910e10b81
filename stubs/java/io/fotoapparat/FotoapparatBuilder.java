// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera to drive.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.view.CameraRenderer;

import kotlin.jvm.functions.Function1;

/**
 * Collects the settings of a camera session.
 */
public class FotoapparatBuilder {

    final Context context;
    CameraRenderer renderer;
    Function1<Iterable<? extends LensPosition>, LensPosition> lensPosition;
    Function1<Iterable<? extends Resolution>, Resolution> previewResolution;
    Function1<Iterable<? extends FocusMode>, FocusMode> focusMode;
    FrameProcessor frameProcessor;
    Logger logger;

    FotoapparatBuilder(Context context) {
        this.context = context;
    }

    public FotoapparatBuilder into(CameraRenderer renderer) {
        this.renderer = renderer;
        return this;
    }

    public FotoapparatBuilder lensPosition(Function1<Iterable<? extends LensPosition>, LensPosition> selector) {
        this.lensPosition = selector;
        return this;
    }

    public FotoapparatBuilder previewResolution(Function1<Iterable<? extends Resolution>, Resolution> selector) {
        this.previewResolution = selector;
        return this;
    }

    public FotoapparatBuilder focusMode(Function1<Iterable<? extends FocusMode>, FocusMode> selector) {
        this.focusMode = selector;
        return this;
    }

    public FotoapparatBuilder frameProcessor(FrameProcessor frameProcessor) {
        this.frameProcessor = frameProcessor;
        return this;
    }

    public FotoapparatBuilder logger(Logger logger) {
        this.logger = logger;
        return this;
    }

    /**
     * This stub's build() checks nothing, so a session is made even if into() was never called,
     * and settings that were not set stay null; the library's builder throws IllegalStateException
     * when no renderer was given.
     */
    public Fotoapparat build() {
        return new Fotoapparat(this);
    }
}
