package org.app.mydukan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

/**
 * The host's part that Robolectric lacks: a phone's PdfRenderer reads and draws a PDF in native
 * code, which the JVM does not have. Here it reads the PDFs that {@link ShadowPdfDocument} writes,
 * each page's size and image, and renders a page by drawing its image into the app's bitmap (in
 * Robolectric's native graphics mode; its legacy mode draws no pixels).
 */
@Implements(value = PdfProcessor.class, isInAndroidSdk = false)
public class ShadowPdfRenderer {

    private static final Pattern PAGE = Pattern.compile("/MediaBox \\[0 0 (\\d+) (\\d+)\\]");
    private static final Pattern IMAGE = Pattern.compile("/Subtype /Image .*?/Length (\\d+) >> stream\n");
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        byte[] pdf = new FileInputStream(input.getFileDescriptor()).readAllBytes();
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        for (Matcher page = PAGE.matcher(text); page.find(); ) {
            int width = Integer.parseInt(page.group(1)), height = Integer.parseInt(page.group(2));
            int[] pixels = new int[width * height];
            Arrays.fill(pixels, Color.WHITE);
            Matcher image = IMAGE.matcher(text);
            if (image.find(page.end())) {
                byte[] rgb = new InflaterInputStream(new ByteArrayInputStream(pdf, image.end(),
                        Integer.parseInt(image.group(1)))).readAllBytes();
                for (int p = 0; p < pixels.length && 3 * p + 2 < rgb.length; p++) {
                    pixels[p] = Color.rgb(rgb[3 * p] & 0xff, rgb[3 * p + 1] & 0xff, rgb[3 * p + 2] & 0xff);
                }
            }
            pages.add(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        }
    }

    @Implementation
    protected int getNumPages() {
        return pages.size();
    }

    @Implementation
    protected int getPageWidth(int page) {
        return pages.get(page).getWidth();
    }

    @Implementation
    protected int getPageHeight(int page) {
        return pages.get(page).getHeight();
    }

    /** Without a transform the page fills the bitmap, as on a phone. */
    @Implementation
    protected void renderPage(int page, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params,
                              boolean formContent) {
        Canvas canvas = new Canvas(bitmap);
        if (clip != null) {
            canvas.clipRect(clip);
        }
        Matrix matrix = transform != null ? transform : new Matrix();
        if (transform == null) {
            matrix.setScale(bitmap.getWidth() / (float) getPageWidth(page), bitmap.getHeight() / (float) getPageHeight(page));
        }
        canvas.drawBitmap(pages.get(page), matrix, null);
    }

    @Implementation
    protected void retainPage(int page) {
    }

    @Implementation
    protected void releasePage(int page) {
    }
}
