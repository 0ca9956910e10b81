/*
 * Runs a live camera slip scanner built on Fotoapparat: a CameraView child shows the preview, and
 * each preview frame is cropped to a centred scan rectangle and decoded on a single background
 * thread. Decoding tries the upright frame, then the frame rotated 180 degrees, then the same two
 * on the frame from ByteArrays.reverseBytes, stopping at the first result processScannerObject
 * accepts. The scanning flag ties it together: startScanning sets it and stopScanning clears it.
 * Queued decodes and the overridden processText and processQrBill check it, so nothing reaches the
 * listeners while stopped.
 */
package com.albedor.slipscanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;

import ch.ellania.scanandpay.Orientation;
import ch.ellania.scanandpay.QRBill;
import ch.ellania.scanandpay.Scanner;
import ch.ellania.scanandpay.ScannerObject;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.view.CameraView;

import app.util.bytes.ByteArrays;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import styleable.SlipScannerStyleable;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SlipScannerView extends AbstractSlipScannerView {

    public final Fotoapparat camera;
    /**
     * AtomicBoolean because it is written by startScanning and stopScanning and read on the decode
     * thread.
     */
    public final AtomicBoolean scanning = new AtomicBoolean(false);
    public final Executor executor;
    /**
     * Read at each decode, so enableChw takes effect for frames decoded after it is called.
     */
    public boolean chwEnabled = false;
    public double horizontalScanPercentage;
    public double verticalScanPercentage;

    public SlipScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0); // call Primary constructor
    }

    public SlipScannerView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        CameraView cameraPreview = new CameraView(context, attrs, defStyleAttr);
        addView(cameraPreview); // Add childView to us, this.
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, SlipScannerStyleable.slipScannerView, 0, 0);

        // The defaults keep a band 90% of the frame wide and 20% high; going through the setters
        // clamps attribute values to 0..1.
        setVerticalScanPercentage(styledAttributes.getFloat(SlipScannerStyleable.verticalScanPercentage, 0.2f));
        setHorizontalScanPercentage(styledAttributes.getFloat(SlipScannerStyleable.horizontalScanPercentage, 0.9f));
        styledAttributes.recycle();

        final FrameProcessor frameCallback = new FrameProcessor() {
            @Override
            public void process(Frame frame) {
                final byte[] data = frame.getImage();
                final Resolution size = frame.getSize();
                scanFrame(data, size.width, size.height);
            }
        };

        this.camera = Fotoapparat.with(context)
                .into(cameraPreview)
                .lensPosition(LensPositionSelectorsKt.back())
                .previewResolution(ResolutionSelectorsKt.highestResolution())
                .focusMode(SelectorsKt.firstAvailable(FocusModeSelectorsKt.continuousFocusPicture(),
                        FocusModeSelectorsKt.autoFocus(), FocusModeSelectorsKt.fixed()))
                .frameProcessor(frameCallback)
                .logger(LoggersKt.none())
                .build();

        // Allows at most one worker thread, with an unbounded queue and zero keep-alive: frames
        // are decoded one at a time in arrival order, and the thread ends when the queue is empty.
        this.executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    @Override
    public void processQrBill(QRBill qrBill) {
        if (!scanning.get()) return;
        super.processQrBill(qrBill);
    }

    @Override
    public void processText(String text) {
        if (!scanning.get()) return;
        super.processText(text);
    }

    public final boolean hasCameraPermission() {
        return getContext().checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public final void scanFrame(byte[] frame, final int frameWidth, final int frameHeight) {
        // The percentages give the share of the frame kept, centred. For a 1000x800 frame with 0.9
        // and 0.2, scanWidth is 100 and scanHeight is 640, giving the rect (50, 320, 950, 480).
        // The left and top values are cast before halving, so odd margins are truncated.
        final double scanHeight = frameHeight - frameHeight * verticalScanPercentage;
        final double scanWidth = frameWidth - frameWidth * horizontalScanPercentage;
        final Rect scanRect = new Rect(
                (int) scanWidth / 2,
                (int) scanHeight / 2,
                (int) (frameWidth - (scanWidth / 2)),
                (int) (frameHeight - (scanHeight / 2))
        );

        executor.execute(new Runnable() {

            public final boolean tryScan(byte[] frame, int frameWidth, int frameHeight,
                                    Rect scanRect) {
                if (frame == null) return false;

                final Scanner scanner = new Scanner();
                // Each decode uses a new Scanner whose accepted currencies are its defaults plus
                // the empty string and, when chwEnabled is set, "CHW".
                final ArrayList currencies = new ArrayList(scanner.getAcceptedCurrencies());
                currencies.add("");
                if (chwEnabled) currencies.add("CHW");
                scanner.setAcceptedCurrencies(currencies);

                // Then we scan the data
                ScannerObject scanSlip = scanner.scanFromGrayscaleData(
                        frame,
                        frameWidth,
                        frameHeight,
                        Orientation.ROT0,
                        scanRect
                );
                // if no slip was found on straight side, we rotate it 180 degrees
                if (scanSlip == null)
                    scanSlip = scanner.scanFromGrayscaleData(
                            frame,
                            frameWidth,
                            frameHeight,
                            Orientation.ROT180,
                            scanRect
                    );
                // True only for ISR, QRBill or QRCode results; null or an unsupported type returns
                // false, and an unsupported type also triggers onFailure.
                return processScannerObject(scanSlip);
            }

            @Override
            public void run() {
                if (scanning.get()) {
                    // The second pass on the reversed frame runs only when the first found nothing
                    // the router accepted.
                    if (!tryScan(frame, frameWidth, frameHeight, scanRect)) {

                        final byte[] reversedFrame =
                                ByteArrays.reverseBytes(frame, frameWidth, frameHeight);
                        tryScan(reversedFrame, frameWidth, frameHeight, scanRect);
                    }
                }
            }

        });
    }

    public void enableChw() {
        this.chwEnabled = true;
    }

    public void startScanning() {
        // The flag is set before camera.start so the first frames are not discarded by the
        // scanning checks. Without camera permission the flag stays false and slipCallback is
        // asked to request it, so the callback must be set beforehand.
        if (scanning.get()) return;
        if (hasCameraPermission()) {
            scanning.set(true);
            camera.start();
        } else {
            slipCallback.requestCameraPermission(); // without camera permission
        }
    }

    public void stopScanning() {
        camera.stop();
        // The flag is cleared after camera.stop(), so queued decodes skip their work and late results
        // are dropped.
        scanning.set(false);
    }

    /**
     * Switches between the torch and flash-off modes through a configuration update on the camera.
     */
    public void setFlash(boolean enabled) {
        camera.updateConfiguration(UpdateConfiguration.builder()
                .flash(enabled ? FlashSelectorsKt.torch() : FlashSelectorsKt.off())
                .build());
    }

    public void setHorizontalScanPercentage(double percentage) {
        // Clamped to 0..1, so 1.5 becomes 1.0 and -0.2 becomes 0.0, and the scan rectangle never
        // exceeds the frame.
        this.horizontalScanPercentage = Math.max(Math.min(1.0, percentage), 0.0); // Between 0-1
    }

    public void setVerticalScanPercentage(double percentage) {
        this.verticalScanPercentage = Math.max(Math.min(1.0, percentage), 0.0); // Between 0-1
    }

}
