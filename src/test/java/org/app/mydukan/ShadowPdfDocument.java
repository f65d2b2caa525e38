package org.app.mydukan;

import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's part that Robolectric lacks: a phone's PdfDocument keeps its pages in native code,
 * which the JVM does not have, so every document starts closed. Here a document keeps the size of
 * each page it starts and writes a PDF of those pages; what the app draws on a page is not kept,
 * as Robolectric draws nothing.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private static final Map<Long, List<int[]>> DOCUMENTS = new ConcurrentHashMap<>();
    private static long lastDocument;

    @Implementation
    protected synchronized long nativeCreateDocument() {
        DOCUMENTS.put(++lastDocument, new ArrayList<>());
        return lastDocument;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top,
                                          int right, int bottom) {
        DOCUMENTS.get(document).add(new int[]{width, height});
        return document;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<int[]> pages = DOCUMENTS.get(document);
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(i + 3).append(" 0 R ");
        }
        pdf.append("2 0 obj << /Type /Pages /Kids [").append(kids).append("] /Count ").append(pages.size())
                .append(" >> endobj\n");
        for (int i = 0; i < pages.size(); i++) {
            pdf.append(i + 3).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 ")
                    .append(pages.get(i)[0]).append(' ').append(pages.get(i)[1]).append("] >> endobj\n");
        }
        pdf.append("trailer << /Root 1 0 R >>\n%%EOF\n");
        out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
        DOCUMENTS.remove(document);
    }
}
