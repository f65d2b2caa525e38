/*
 * Stand-in for the link-preview library (com.leocardz.link.preview.library, not served here):
 * takes the first URL in a text, fetches the page over HTTP on a background thread, and hands
 * its title (og:title, else <title>), description (og:description, else the description meta
 * tag), images (og:image tags) and final URL to the callback on the main thread.
 */
package com.leocardz.link.preview.library;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Patterns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextCrawler {

    /** Only the start of a page is read; the head with its tags comes first. */
    private static final int MAX_BYTES = 512 * 1024;
    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([\\w-]+)", Pattern.CASE_INSENSITIVE);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void makePreview(final LinkPreviewCallback callback, final String text) {
        callback.onPre();
        new Thread(new Runnable() {
            @Override
            public void run() {
                SourceContent content = new SourceContent();
                boolean isNull;
                try {
                    isNull = !crawl(text, content);
                } catch (IOException | RuntimeException e) {
                    isNull = true;
                }
                final SourceContent result = content;
                final boolean resultIsNull = isNull;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPos(result, resultIsNull);
                    }
                });
            }
        }, "TextCrawler").start();
    }

    /** Fills content from the page the text's first URL leads to; false when there is no URL. */
    private boolean crawl(String text, SourceContent content) throws IOException {
        if (text == null) {
            return false;
        }
        Matcher urlMatcher = Patterns.WEB_URL.matcher(text);
        if (!urlMatcher.find()) {
            return false;
        }
        String address = urlMatcher.group();
        if (!address.toLowerCase(Locale.US).matches("^https?://.*")) {
            address = "http://" + address;
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android) LinkPreview");
        String html;
        URL finalUrl;
        try {
            InputStream in = connection.getInputStream();
            finalUrl = connection.getURL();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while (bytes.size() < MAX_BYTES && (read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            in.close();
            html = new String(bytes.toByteArray(), charsetOf(connection.getContentType()));
        } finally {
            connection.disconnect();
        }

        content.url = finalUrl.toString();
        content.cannonicalUrl = finalUrl.getHost();

        String ogTitle = "";
        String ogDescription = "";
        String metaDescription = "";
        Matcher meta = META.matcher(html);
        while (meta.find()) {
            String tag = meta.group();
            String name = attribute(tag, "property");
            if (name.isEmpty()) {
                name = attribute(tag, "name");
            }
            String value = decode(attribute(tag, "content"));
            switch (name.toLowerCase(Locale.US)) {
                case "og:title":
                    ogTitle = value;
                    break;
                case "og:description":
                    ogDescription = value;
                    break;
                case "description":
                    metaDescription = value;
                    break;
                case "og:image":
                    if (!value.isEmpty()) {
                        content.images.add(new URL(finalUrl, value).toString());
                    }
                    break;
                default:
                    break;
            }
        }
        if (!ogTitle.isEmpty()) {
            content.title = ogTitle;
        } else {
            Matcher title = TITLE.matcher(html);
            content.title = title.find() ? decode(title.group(1)) : "";
        }
        content.description = !ogDescription.isEmpty() ? ogDescription : metaDescription;
        return true;
    }

    /** The value of a tag's attribute, quoted with " or ', or "" when it has none. */
    private static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')",
                Pattern.CASE_INSENSITIVE).matcher(tag);
        if (!m.find()) {
            return "";
        }
        return m.group(2) != null ? m.group(2) : m.group(3);
    }

    /** Text with its HTML entities turned into characters and its white space collapsed. */
    private static String decode(String html) {
        return Html.fromHtml(html).toString().replaceAll("\\s+", " ").trim();
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            Matcher m = CHARSET.matcher(contentType);
            if (m.find()) {
                try {
                    return Charset.forName(m.group(1));
                } catch (RuntimeException e) {
                    // unknown charset: fall through to UTF-8
                }
            }
        }
        return Charset.forName("UTF-8");
    }
}
