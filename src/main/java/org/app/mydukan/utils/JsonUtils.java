package org.app.mydukan.utils;

import com.google.gson.Gson;

/**
 * Gson output, and the escaping that user text (titles, comments) gets before it is sent: every
 * character above '~' becomes a \\uXXXX escape, so emoji travel as plain ASCII, and a backslash
 * is doubled. decode reverses it; text that carries no escapes comes back unchanged.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                out.append("\\\\");
            } else if (c > '~') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(i + 1);
                if (next == '\\') {
                    out.append('\\');
                    i++;
                    continue;
                }
                if (next == 'u' && i + 6 <= text.length()) {
                    try {
                        out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                        i += 5;
                        continue;
                    } catch (NumberFormatException e) {
                        // Not an escape: the backslash is kept as it is.
                    }
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    public static String sanitize(String text) {
        return encode(text);
    }

    public static String restore(String text) {
        return decode(text);
    }

    /**
     * The decoded text for display; null shows as "".
     */
    public static String formatText(String text) {
        return text == null ? "" : decode(text);
    }
}
