/*
 * Computes the byte size of one NV21 preview frame and rejects camera parameters whose preview
 * format is not NV21. The two short public methods simply delegate to the compute and check
 * methods below them.
 */
package cameraPreview;

import android.graphics.ImageFormat;
import android.hardware.Camera;

public abstract class CameraPreviewUtils {

    public static final int getFrameSizeInBytes(Camera.Size previewSize) {
        return computeFrameSizeInBytes(previewSize);
    }

    public static final void requireNv21Format(Camera.Parameters cameraParameters) {
        checkNv21PreviewFormat(cameraParameters);
    }

    /**
     * Multiplies before dividing so that no fraction is lost. For example, a 640x480 preview at
     * NV21's 12 bits per pixel gives 640*480*12/8 = 460800 bytes.
     */
    public static final int computeFrameSizeInBytes(Camera.Size previewSize) {
        return previewSize.width * previewSize.height
                * ImageFormat.getBitsPerPixel(ImageFormat.NV21)
                / Byte.SIZE;
    }

    public static final void checkNv21PreviewFormat(Camera.Parameters cameraParameters) {
        if (cameraParameters.getPreviewFormat() != ImageFormat.NV21) {
            throw new UnsupportedOperationException("Only NV21 preview format is supported");
        }
    }
}
