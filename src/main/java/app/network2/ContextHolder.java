package app.network2;

import android.content.Context;

/**
 * Keeps the context whose assets hold the certificates and key stores.
 */
public final class ContextHolder {

    public final Context context;

    public ContextHolder(final Context context) {
        this.context = context;
    }
}
