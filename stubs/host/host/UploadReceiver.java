// Stand-in (server): the budget assistant's image upload address, which can't be had here; not part of the app.
package host;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the address a budget-assistant page names as the postUrl of an image upload (the
 * demo pages name this machine). It reads the multipart form the app posts, takes its JPEG image
 * ("payload") and its parameters ("jsonParams") and answers 201 Created, or 400 Bad Request when
 * the form holds no JPEG image.
 */
public final class UploadReceiver {
    public static final int PORT = 38463;

    /** An image taken, with the parameters the page sent along. */
    public static final class Upload {
        public final byte[] image;
        public final String params;

        Upload(byte[] image, String params) {
            this.image = image;
            this.params = params;
        }
    }

    /** The images taken, in the order they came. */
    public static final List<Upload> UPLOADS = Collections.synchronizedList(new ArrayList<>());

    private static boolean listening;

    private UploadReceiver() {
    }

    /** Starts the receiver once per run; one already listening on this machine is used as it is. */
    public static synchronized void start() {
        if (!listening) {
            listening = LocalServer.listen(PORT, "/contovista/upload", UploadReceiver::answer);
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] image = part(body, "payload");
        byte[] params = part(body, "jsonParams");
        boolean jpeg = image != null && image.length > 2 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8;
        if (jpeg) {
            UPLOADS.add(new Upload(image, params == null ? null : new String(params, StandardCharsets.UTF_8)));
        }
        exchange.sendResponseHeaders(jpeg ? 201 : 400, -1);
        exchange.close();
    }

    /**
     * The content of the form part with this name; the boundary is the body's first line.
     */
    private static byte[] part(byte[] body, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return null;
        }
        String boundary = "\r\n" + text.substring(0, lineEnd);
        for (int start = lineEnd; start >= 0; start = text.indexOf(boundary, start + 1)) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            if (headersEnd < 0) {
                return null;
            }
            if (text.substring(start, headersEnd).contains("name=\"" + name + "\"")) {
                int end = text.indexOf(boundary, headersEnd);
                return text.substring(headersEnd + 4, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
