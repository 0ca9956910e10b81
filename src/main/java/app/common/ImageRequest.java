/*
 * Pairs an ImageView with an image URL. It creates the downloader, a Callable that produces the
 * Bitmap, and the callback that puts the Bitmap on the view; both point back at this request.
 */
package app.common;

import android.widget.ImageView;

public final class ImageRequest {
    public final ImageView imageView;
    public final String url;
    public final BitmapCallback resultCallback;
    public final BitmapDownloader fetcher;

    public ImageRequest(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
        this.resultCallback = new BitmapCallback(this);
        this.fetcher = new BitmapDownloader(this);
    }
}
