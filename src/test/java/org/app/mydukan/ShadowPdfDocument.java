package org.app.mydukan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.DeflaterOutputStream;

/**
 * The host's part that Robolectric lacks: a phone's PdfDocument keeps its pages in native code,
 * which the JVM does not have, so every document starts closed. Here each page that a document
 * starts is a white bitmap of its size, which the page's canvas draws on (in Robolectric's native
 * graphics mode; its legacy mode draws no pixels), and the document writes a PDF whose pages show
 * their bitmaps as images, which {@link ShadowPdfRenderer} reads back.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private static final Map<Long, List<Bitmap>> DOCUMENTS = new ConcurrentHashMap<>();
    private static long lastDocument;

    @Implementation
    protected synchronized long nativeCreateDocument() {
        DOCUMENTS.put(++lastDocument, new ArrayList<>());
        return lastDocument;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top,
                                          int right, int bottom) {
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        DOCUMENTS.get(document).add(page);
        // A canvas of the page's own, drawing on its bitmap, which the page's PdfCanvas frees.
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                ClassParameter.from(long.class, page.getNativeInstance()));
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<Bitmap> pages = DOCUMENTS.get(document);
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(3 * i + 3).append(" 0 R ");
        }
        write(out, "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids ["
                + kids + "] /Count " + pages.size() + " >> endobj\n");
        for (int i = 0; i < pages.size(); i++) {
            // Each page is its image: RGB rows from the top, deflated.
            int width = pages.get(i).getWidth(), height = pages.get(i).getHeight();
            int[] pixels = new int[width * height];
            pages.get(i).getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] rgb = new byte[3 * pixels.length];
            for (int p = 0; p < pixels.length; p++) {
                rgb[3 * p] = (byte) (pixels[p] >> 16);
                rgb[3 * p + 1] = (byte) (pixels[p] >> 8);
                rgb[3 * p + 2] = (byte) pixels[p];
            }
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflated = new DeflaterOutputStream(image)) {
                deflated.write(rgb);
            }
            String draw = "q " + width + " 0 0 " + height + " 0 0 cm /Page Do Q";
            write(out, (3 * i + 3) + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + ' ' + height
                    + "] /Resources << /XObject << /Page " + (3 * i + 5) + " 0 R >> >> /Contents " + (3 * i + 4)
                    + " 0 R >> endobj\n" + (3 * i + 4) + " 0 obj << /Length " + draw.length() + " >> stream\n" + draw
                    + "\nendstream endobj\n" + (3 * i + 5) + " 0 obj << /Type /XObject /Subtype /Image /Width " + width
                    + " /Height " + height + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length "
                    + image.size() + " >> stream\n");
            image.writeTo(out);
            write(out, "\nendstream endobj\n");
        }
        write(out, "trailer << /Root 1 0 R >>\n%%EOF\n");
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
        DOCUMENTS.remove(document);
    }
}
