/*
 * Reads a raw resource as UTF-8 text and returns it as one String; an IOException from reading
 * reaches the caller.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public abstract class RawResourceReader {
    public static String readRawResource(Context context, int id) throws IOException {
        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(id);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        StringBuilder content = new StringBuilder();
        String line;
        try {
            // readLine drops line terminators, so the returned text has no line breaks. The
            // finally block closes the reader, and with it the resource stream, even if reading
            // throws.
            while ((line = bufferedReader.readLine()) != null)
                content.append(line);
        } finally {
            bufferedReader.close();
        }
        return String.valueOf(content);
    }
}
