/*
 * Caches the default display's size as {width, height} in pixels on the first call; later calls
 * return that same array and ignore their context.
 */
package app.base2;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public abstract class ScreenSize {

    public static int[] screenSize;
    public static int[] getScreenSize(Context context){
        if (screenSize == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            screenSize = new int[]{display.getWidth(), display.getHeight()};
        }

        return screenSize;
    }

}
