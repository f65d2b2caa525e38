/*
 * Stand-in for the link-preview library (com.leocardz.link.preview.library, not served here):
 * what was read from a page: its title, description, image URLs, its URL (after redirects) and
 * its host.
 */
package com.leocardz.link.preview.library;

import java.util.ArrayList;
import java.util.List;

public class SourceContent {

    String title = "";
    String description = "";
    String url = "";
    String cannonicalUrl = "";
    List<String> images = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    /** The host of the page, e.g. "www.example.com" (the name is spelled as the library has it). */
    public String getCannonicalUrl() {
        return cannonicalUrl;
    }

    public List<String> getImages() {
        return images;
    }
}
