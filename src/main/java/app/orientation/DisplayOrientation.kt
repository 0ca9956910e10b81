package app.orientation

import android.content.Context
import android.view.Display
import android.view.Surface

/**
 * Provider of device display orientation.
 */
internal open class DisplayOrientation(context: Context) {

    /**
     * The display is looked up once at construction. Its rotation is read again on every
     * getOrientation call.
     */
    val display: Display =
        BaseRequestSupport.getDisplay(context)

    /**
     * @return current display orientation.
     */
    open fun getOrientation(): io.fotoapparat.hardware.orientation.a_2 = when (display.rotation) {
        // Rotation values other than the four Surface constants map to the same result as
        // ROTATION_0.
        Surface.ROTATION_0 -> io.fotoapparat.hardware.orientation.a_2.b_2.a_3.b
        Surface.ROTATION_90 -> io.fotoapparat.hardware.orientation.a_2.a_3.a_4.b
        Surface.ROTATION_180 -> io.fotoapparat.hardware.orientation.a_2.b_2.b_3.b
        Surface.ROTATION_270 -> io.fotoapparat.hardware.orientation.a_2.a_3.b_2.b
        else -> io.fotoapparat.hardware.orientation.a_2.b_2.a_3.b
    }
}
