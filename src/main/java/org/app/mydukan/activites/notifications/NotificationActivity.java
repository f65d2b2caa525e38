/*
 * Shows one notification built from the launching Intent's "title", "message" and "image" extras.
 * onCreate reads the extras, binds the views and fills the two text views. It then hands the image
 * string to loadContent, which loads it into the image view with Glide, opens it in the WebView,
 * or shows a placeholder. Back always opens HomeActivity and finishes this screen.
 */
package org.app.mydukan.activites.notifications;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.LogUtils;

public class NotificationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView notificationImage, backButton;
    /**
     * Each stays null when the Intent has no extras or lacks its key, since getStringExtra returns
     * null for a missing key; each is used only if DateUtils.isBlank rejects it.
     */
    private String title,message,image;
    private TextView titleView, descriptionView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        enableSecureMode();
        if(getIntent().getExtras()!=null){
            title  = getIntent().getStringExtra("title");
            message = getIntent().getStringExtra("message");
            image = getIntent().getStringExtra("image");

        }
        backButton = (ImageView) findViewById(R.id.backButton);
        notificationImage = (ImageView) findViewById(R.id.img_Notification);
        titleView = (TextView) findViewById(R.id.tv_title);
        descriptionView = (TextView) findViewById(R.id.tv_Description);
        webView = (WebView) findViewById(R.id.view_webView);
        backButton.setOnClickListener(this);

        // A blank title or message leaves the text the layout gives the view.
        if(!DateUtils.isBlank(title))
            titleView.setText(title);

        if(!DateUtils.isBlank(message))
            descriptionView.setText(message);

        if(!DateUtils.isBlank(image))
            loadContent(image);
    }

    /**
     * The branch is chosen by the string's ending and then its scheme; the catch logs any failure
     * so a bad value does not end the activity.
     */
    private void loadContent(String image) {
        try {
            if(image!=null){
                // The ending match is case-sensitive: a URL ending in ".PNG" goes to Glide, while
                // one ending in lowercase ".png" fails this test and, if its scheme is http or
                // https, is opened in the WebView instead.
                if(image.endsWith(".GIF") || image.endsWith(".JPG") || image.endsWith(".PNG") || image.endsWith(".BMP") || image.endsWith(".JPEG") || image.endsWith(".SVG")) {
                    Glide.with(this).load(image)
                            .placeholder(R.drawable.ic_no_datafound)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                // Both callbacks return false, so Glide goes on with its own
                                // handling, showing the resource on success and its fallback on
                                // failure.
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(notificationImage);
                    // Glide loads asynchronously, so the view is made visible while the
                    // placeholder is still showing.
                    notificationImage.setVisibility(View.VISIBLE);
                }
                else if (isWebUrl(image)) {
                    // File and content URLs are refused in this view; JavaScript is on, and an
                    // initial scale of 1 with overview mode and a wide viewport opens the page
                    // zoomed out to its full width.
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowContentAccess(false);
                    webView.setInitialScale(1);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                    webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                    webView.setScrollbarFadingEnabled(false);
                    webView.getSettings().setBuiltInZoomControls(true);
                    webView.loadUrl(image);
                    notificationImage.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
                else
                    Glide.with(this).load(R.drawable.ic_no_datafound).into(notificationImage);
            }
            else
                Glide.with(this).load(R.drawable.ic_no_datafound).into(notificationImage);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Back goes to HomeActivity rather than the previous screen, and finish removes this screen
     * from the stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
    }

    @Override
    public void onClick(View view) {
        if (view == null) return;
        switch (view.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;
        }
    }
}
