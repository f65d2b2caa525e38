package org.app.mydukan.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the video id out of a YouTube link: watch?v=ID, youtu.be/ID, /embed/ID, /v/ID or
 * /shorts/ID. Returns null when the link carries none.
 */
public class YouTubeHelper {

    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:[?&]v=|youtu\\.be/|/embed/|/v/|/shorts/)([A-Za-z0-9_-]{11})");

    public String getVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
