/*
 * Stacks a hidden title, a hidden description and a Share button in a translucent vertical bar.
 * ShareDialog sets its listener and its description visibility through the package-private
 * setters. A shared flag is cleared at each tap and set by send. onShareClicked reads it to tell
 * whether a listener callback already shared through shareLink, so the button does not share again
 * after a callback has.
 */
package org.app.mydukan.customView.fresco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.adapters2.PostAdapter;
import org.app.mydukan.model2.Post2;

/**
 * The bar laid over a ShareDialog's image: a title, the text to share and a Share button. The
 * button first lets the dialog's listener fill in what to share, then shares it, unless the
 * listener already shared a link. A feed post given with its adapter is shared the way the feed
 * shares posts; anything else goes out as text, with the overlay image when there is one.
 */
public class ShareHelper extends LinearLayout {

    private final TextView titleView;
    private final TextView descriptionView;
    private String shareText;
    private Uri imageUri;
    private Post2 post;
    private PostAdapter postAdapter;
    private ShareDialog.ShareDialogListener listener;
    private boolean shared;

    public ShareHelper(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0x99000000);
        // This converts 16 dp to pixels, e.g. 48 px at density 3.0; the button gets half of it as
        // top padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(GONE);
        addView(titleView);

        descriptionView = new TextView(context);
        descriptionView.setTextColor(Color.WHITE);
        descriptionView.setVisibility(GONE);
        addView(descriptionView);

        TextView shareButton = new TextView(context);
        shareButton.setText("Share");
        shareButton.setTextColor(Color.WHITE);
        shareButton.setTypeface(Typeface.DEFAULT_BOLD);
        shareButton.setGravity(Gravity.END);
        shareButton.setPadding(0, padding / 2, 0, 0);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClicked();
            }
        });
        addView(shareButton);
    }

    /**
     * Sets only the post and leaves the adapter as it was, so the post path runs only if setPost
     * supplied an adapter earlier.
     */
    public void setPostId(Post2 post) {
        this.post = post;
    }

    public void setPost(Post2 post, PostAdapter adapter) {
        this.post = post;
        this.postAdapter = adapter;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
        descriptionView.setText(shareText);
    }

    public void setTitle(String title, boolean show) {
        titleView.setText(title);
        titleView.setVisibility(show && title != null && !title.isEmpty() ? VISIBLE : GONE);
    }

    public void setoverlayViewURL(Uri imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * Shares the share text followed by url; with withImage the overlay image goes along.
     */
    public void shareLink(String url, boolean withImage) {
        // With share text Sale, the text sent is Sale, a line break, then the url; with no share
        // text it is the url alone.
        String text = shareText == null ? url : shareText + "\n" + url;
        send(text, withImage ? imageUri : null);
    }

    void setListener(ShareDialog.ShareDialogListener listener) {
        this.listener = listener;
    }

    void setShowDescription(boolean show) {
        descriptionView.setVisibility(show ? VISIBLE : GONE);
    }

    private void onShareClicked() {
        // Cleared before the callbacks so that a share made inside onShare or onShareSelected,
        // through shareLink, is noticed below and the button's own share is skipped.
        shared = false;
        if (listener != null) {
            listener.onShare(0);
            listener.onShareSelected(0);
        }
        if (shared) {
            return;
        }
        // A post needs its adapter as well; if either is missing, the text path runs instead.
        if (postAdapter != null && post != null) {
            postAdapter.sharePost(imageUri, post);
        } else {
            String title = titleView.getText().toString();
            // A title of Offer and share text of Sale give Offer, a line break, then Sale. An
            // empty title gives Sale alone, and no share text gives the title, which may be empty.
            String text = shareText == null ? title : (title.isEmpty() ? shareText : title + "\n" + shareText);
            send(text, imageUri);
        }
    }

    private void send(String text, Uri image) {
        // This is set before the chooser starts, and it is the flag onShareClicked reads after the
        // callbacks.
        shared = true;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(intent, "Share via");
        // NEW_TASK lets the chooser start from a context that may not be an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(chooser);
    }
}
