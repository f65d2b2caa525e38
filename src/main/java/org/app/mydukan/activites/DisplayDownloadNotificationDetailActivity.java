/*
 * Displays a downloaded file, named by the intent's filePath extra, in one PhotoView. The fileType
 * extra picks the method: 1 renders the first PDF page to a bitmap, and 2 loads the file as an
 * image through Glide. Both paths show a progress dialog while they work and dismiss it when they
 * finish or fail. A missing file or a load error ends in finishWithMessage, which shows a toast
 * and closes the activity.
 */
package org.app.mydukan.activites;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import org.app.mydukan.R;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.ProgressDialogUtils;

public class DisplayDownloadNotificationDetailActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloaded_file_detail);
        findViewById(R.id.backButton).setOnClickListener(this);

        String filePath = getIntent().getStringExtra("filePath");
        // A missing fileType gives -1. Any value other than 1 or 2, or a missing filePath, leaves
        // the screen empty.
        int fileType = getIntent().getIntExtra("fileType", -1);
        if (filePath != null) {
            if (fileType == 1) {
                // 1 for PDF
                showPdf(filePath);
            }
            if (fileType == 2) {
                // 2 for IMAGE
                showImage(filePath);
            }
        }
    }


    private void showImage(String filePath) {
        ProgressDialogUtils.showProgress(this);
        PhotoView imageView = findViewById(R.id.downloadedImageView);
        // The Uri is built from a local path, so only a file already on the device is loaded.
        Glide.with(this)
                .load(Uri.fromFile(new File(filePath)))
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable bGlideDrawable, Uri s, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        ProgressDialogUtils.dismissProgress(DisplayDownloadNotificationDetailActivity.this);
                        // Returning false lets Glide carry on with its own handling, here placing
                        // the image into imageView.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, Uri s, Target<GlideDrawable> target, boolean isFirstResource) {
                        ProgressDialogUtils.dismissProgress(DisplayDownloadNotificationDetailActivity.this);
                        finishWithMessage("Error in opening file.");
                        // Returning false leaves Glide to run its usual failure handling after the
                        // activity has been told to finish.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Renders only page 0, at the page's own size. On success the method returns from inside try.
     * A missing file or any exception falls through to the final toast, so a render error is also
     * reported as "File not found.".
     */
    private void showPdf(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            ParcelFileDescriptor descriptor = null;
            PdfRenderer renderer = null;
            PdfRenderer.Page page = null;
            try {
                ProgressDialogUtils.showProgress(this);
                PhotoView imageView = findViewById(R.id.downloadedImageView);
                descriptor = ParcelFileDescriptor.open(file,
                        ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(descriptor);
                // openPage throws for a PDF with no pages, and that lands in the catch below.
                page = renderer.openPage(0);
                // Width and height are the page size in points. A 612 × 792 page gives a bitmap of
                // that many pixels, about 1.9 MB at 4 bytes per pixel.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                imageView.setImageBitmap(bitmap);
                ProgressDialogUtils.dismissProgress(this);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                ProgressDialogUtils.dismissProgress(this);
                LogUtils.logError(e.getMessage());
            } finally {
                // finally also runs on the return path. It closes the page, then the renderer,
                // then the descriptor, the reverse of the order they were opened. PdfRenderer
                // refuses to close while a page is still open.
                if (page != null) {
                    page.close();
                }
                if (renderer != null) {
                    renderer.close();
                }
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (Exception e) {
                        LogUtils.logError(e.getMessage());
                    }
                }
            }
        }
        finishWithMessage("File not found.");
    }

    private void finishWithMessage(String message) {
        // Uses the application context because the activity finishes right after, while the toast
        // stays on screen.
        DialogUtils.showToast(this.getApplicationContext(), message);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backButton) {
            onBackPressed();
        }
    }
}
