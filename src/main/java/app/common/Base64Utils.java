/*
 * Decodes Base64 text with the DEFAULT flags and maps each decoded byte to one char through
 * ISO-8859-1; for example, "QUI=" becomes "AB".
 */
package app.common;

import android.util.Base64;

import java.nio.charset.Charset;

import org.apache.commons.lang3.StringUtils;

public abstract class Base64Utils {
    public static String decodeBase64(String base64) {
        byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
        return StringUtils.toEncodedString(decodedBytes, Charset.forName("ISO-8859-1"));
    }
}
