package fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.albedor.android.mbanking.base.fileprovider.UriProvider;

import java.io.File;

/**
 * The Class AppUriProvider is responsible for providing the app specific Uri information.
 */
public class AppUriProvider extends UriProvider {

    /*
     * (non-Javadoc)
     *
     * @see com.albedor.android.mbanking.base.fileprovider.UriProvider#getUriForFile(java.io.File, android.content.Context)
     */
    @Override
    public Uri getUriForFile(final File file, final Context context) {
        // The authority must match a FileProvider authority declared for the app, otherwise
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.albedor.android.mbanking.bcge.base.fileprovider", file);
    }

}
