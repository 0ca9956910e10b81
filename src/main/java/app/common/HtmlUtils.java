package app.common;

import org.apache.commons.lang3.StringUtils;

public abstract class HtmlUtils {
    /**
     * Escapes the five XML special characters and returns null for null. Example: "a<b & c"
     * becomes "a&lt;b &amp; c".
     */
    public static String escapeXml(String text) {
        if (text == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '\"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String newlinesToBr(String text) {
        // Text that StringUtils.isNotBlank rejects is returned unchanged.
        if (!StringUtils.isNotBlank(text)) return text;
        // escaped "\n" sequences become line breaks, real newlines become character references
        if (text.contains("\\n") || text.contains("\n")) {
            text = text.replace("\\n", "<br/>");
            text = text.replace("\n", "&#xA;");
        }
        return text;
    }
}
