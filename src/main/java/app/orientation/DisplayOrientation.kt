/*
 * Maps the default display's current rotation to a camera orientation value from the Fotoapparat
 * library.
 */
package app.orientation

import android.content.Context
import android.view.Display
import android.view.Surface
import android.view.WindowManager
import io.fotoapparat.hardware.orientation.Orientation

/**
 * Provider of device display orientation.
 */
internal open class DisplayOrientation(context: Context) {

    /**
     * Looked up once at construction; each getOrientation call reads the current rotation from
     * this same Display.
     */
    val display: Display =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    /**
     * @return current display orientation.
     */
    open fun getOrientation(): Orientation = when (display.rotation) {
        // 0 degrees is portrait, 90 landscape, 180 reverse portrait, 270 reverse landscape; any
        // other value falls back to portrait.
        Surface.ROTATION_0 -> Orientation.Vertical.Portrait.INSTANCE
        Surface.ROTATION_90 -> Orientation.Horizontal.Landscape.INSTANCE
        Surface.ROTATION_180 -> Orientation.Vertical.ReversePortrait.INSTANCE
        Surface.ROTATION_270 -> Orientation.Horizontal.ReverseLandscape.INSTANCE
        else -> Orientation.Vertical.Portrait.INSTANCE
    }
}
