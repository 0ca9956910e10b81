package app.assets;

/**
 * Gives the row holders and click listeners of the assets overview access to their adapter.
 */
public final class AdapterCallbacks {

    public final AssetsAdapter adapter;

    public AdapterCallbacks(AssetsAdapter adapter) {
        this.adapter = adapter;
    }
}
