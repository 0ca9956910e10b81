package app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.common.ImageStorage;
import app.errors.ErrorHandler;
import app.resources.AnimIds;
import app.resources.DrawableIds;

/**
 * Abstract class to load the splash image, either the dynamic one or the static one.
 * This class can be extended from any activity.
 * <p>
 * <ul>
 * <li>
 * Use {@link #loadSplashImage(ImageView)} to display the image in a view
 * </li>
 * </ul>
 */
public abstract class SplashImageLoader extends BaseTutorialActivity {

    /**
     * Built once when the class is first loaded, so the application instance must already exist by
     * then. Every call uses this same directory.
     */
    public static final String mbankingDir = BaseApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + "/mbanking";

    /**
     * Updates the image view with the "dynamicSplashImage" located in internal storage.
     * If the stored image is empty or cannot be opened, or the dynamic image is disabled,
     * the static image from the app resources is used.
     *
     * @param view that will be used to display the image
     */
    public static void loadSplashImage(ImageView view) {

        // The flag is read on every call, so switching it takes effect on the next load without a
        // restart.
        final boolean isDynamic = ConfigFlags.getConfigFlag("dynamicSplashWelcome", "enabled");
        Bitmap bitmap = null;
        if (isDynamic) {
            String fileName = "dynamicSplashImage";
            final File file = ImageStorage.getOutputFile(mbankingDir, 0, fileName);
            // A zero-length file counts as "no dynamic image" and falls back to the bundled splash
            // in the branch below.
            if (file != null && file.length() > 0) {
                try {
                    // decodeStream returns null for data it cannot decode. In that case the view
                    // keeps whatever it showed before.
                    FileInputStream in = new FileInputStream(file);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (bitmap != null && view != null) {
                        view.setImageBitmap(bitmap);
                        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), AnimIds.fadeIn));
                    }
                } catch (FileNotFoundException e) {
                    int errorCode = ErrorHandler.DEFAULT_CODE;
                    Context context = view.getContext();
                    if (context != null) {
                        // The file vanished or could not be opened after the length check, so the
                        // bundled splash is shown instead.
                        bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.defaultSplash);
                    }
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), AnimIds.fadeIn));
                    }
                }
            } else if (file != null && file.length() == 0) {
                Context context = view.getContext();
                if (context != null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.defaultSplash);
                }
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), AnimIds.fadeIn));
                }
            }
        } else {
            // With the dynamic splash disabled, only the bundled image is ever shown.
            Context context = view.getContext();
            if (context != null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.defaultSplash);
            }
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), AnimIds.fadeIn));
            }
        }
    }
}
