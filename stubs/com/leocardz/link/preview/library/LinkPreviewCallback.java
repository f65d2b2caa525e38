/*
 * Stand-in for the link-preview library (com.leocardz.link.preview.library, not served here):
 * told, on the main thread, before a preview is fetched and when it is done.
 */
package com.leocardz.link.preview.library;

public interface LinkPreviewCallback {

    void onPre();

    /** isNull is true when no page could be read (no URL in the text, or the fetch failed). */
    void onPos(SourceContent sourceContent, boolean isNull);
}
