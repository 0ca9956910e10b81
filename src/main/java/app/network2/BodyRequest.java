/*
 * A request that carries a text body; getPostData returns the public body field encoded as UTF-8
 * bytes, so callers set body after construction.
 */
package app.network2;

import com.albedor.android.girders.core.network.http.model.Request;

import java.net.URI;
import java.nio.charset.Charset;

/**
 * Extends the library Request only to add the body string and its UTF-8 encoding.
 */
public final class BodyRequest extends Request {

    public String body;

    public BodyRequest(URI uri) {
        super(uri);
    }

    @Override
    public final byte[] getPostData() {
        return body.getBytes(Charset.forName("UTF-8"));
    }
}
