/*
 * Resolves a config name to an Android raw resource in the app's own package and opens it. It
 * returns null when no such resource exists, so the caller can treat the name as not found.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;

/**
 * Implementation that opens Android raw resources by their name.
 */
public final class ResourceStreamSource implements StreamSource {

    public final Context context;

    public ResourceStreamSource(Context context) {
        this.context = context;
    }

    @Override
    public InputStream openStream(String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "raw", context.getPackageName());

        if (id != 0) {
            return context.getResources().openRawResource(id);
        } else {
            return null;
        }
    }

}
