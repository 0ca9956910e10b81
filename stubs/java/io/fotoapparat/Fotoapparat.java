// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat 2.7), which no registry here serves; there is no camera: a started session sees each picture put in front of it.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.view.CameraRenderer;
import io.fotoapparat.log.Logger;

import kotlin.jvm.functions.Function1;

/**
 * A camera session as built by FotoapparatBuilder. It keeps what it was given and whether it is
 * started. There is no camera: when started, and for each new picture while started, the frame
 * processor gets the picture that the one who runs the app has put in front of it ({@link #scene}).
 */
public class Fotoapparat {

    /** What the camera sees, null for nothing. */
    public static Frame scene;

    public final Context context;
    public final CameraRenderer renderer;
    public final Function1<Iterable<? extends LensPosition>, LensPosition> lensPosition;
    public final Function1<Iterable<? extends Resolution>, Resolution> previewResolution;
    public final Function1<Iterable<? extends FocusMode>, FocusMode> focusMode;
    public final FrameProcessor frameProcessor;
    public final Logger logger;
    public UpdateConfiguration configuration;
    public boolean started;

    Fotoapparat(FotoapparatBuilder builder) {
        this.context = builder.context;
        this.renderer = builder.renderer;
        this.lensPosition = builder.lensPosition;
        this.previewResolution = builder.previewResolution;
        this.focusMode = builder.focusMode;
        this.frameProcessor = builder.frameProcessor;
        this.logger = builder.logger;
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    /** The session started last, which sees each new picture. */
    public static Fotoapparat running;

    /** Puts a picture in front of the camera (null for nothing): a started session sees it. */
    public static void show(Frame picture) {
        scene = picture;
        if (running != null && running.started) {
            running.deliver();
        }
    }

    public void start() {
        started = true;
        running = this;
        deliver();
    }

    /** The picture's frame arrives once the camera has it, after the current work, while started. */
    private void deliver() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (started && scene != null && frameProcessor != null) {
                frameProcessor.process(scene);
            }
        });
    }

    public void stop() {
        started = false;
    }

    public void updateConfiguration(UpdateConfiguration newConfiguration) {
        this.configuration = newConfiguration;
    }
}
