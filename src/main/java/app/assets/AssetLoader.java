package app.assets;

import app.BaseApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens files shipped in the app's assets folder.
 */
public class AssetLoader {

    /**
     * @param path the path relative to the assets folder
     * @return the open stream; the caller closes it
     */
    public InputStream open(final String path) throws IOException {
        return BaseApplication.getInstance().getAssets().open(path);
    }
}
