/*
 * Builds the whole dialog in its private constructor from the builder's settings. The dialog is a
 * FrameLayout in the background colour, holding a full-size ImageView that Glide loads from the
 * start item's string form, with the builder's ShareHelper pinned to the bottom and wired to the
 * builder's listener. The builder collects options through chainable setters, some of which are
 * aliases of one another. Its show constructs the dialog, shows it and then reports the start
 * position to the listener.
 */
package org.app.mydukan.customView.fresco;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A full-screen dialog showing one item of a list (an image url) on a coloured background, with a
 * ShareHelper bar laid over its bottom. Made and shown through ShareDialogBuilder.
 */
public class ShareDialog {

    /**
     * Hears the dialog. onImageChange comes when an item is shown; onShare and onShareSelected come,
     * in that order, when the Share button is tapped, before the item is shared. Each has an
     * empty default.
     */
    public interface ShareDialogListener {
        default void onShare(int type) {
        }

        default void onShareSelected(int type) {
        }

        default void onImageChange(int position) {
        }
    }

    private final Dialog dialog;

    private ShareDialog(final ShareDialogBuilder<?> builder) {
        // The full-screen, title-less platform theme lets the container cover the whole screen.
        dialog = new Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout container = new FrameLayout(builder.context);
        container.setBackgroundColor(builder.backgroundColor);

        ImageView imageView = new ImageView(builder.context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An out-of-range start position, such as 3 in a list of 3, leaves item null, so no image
        // is requested.
        Object item = builder.startPosition >= 0 && builder.startPosition < builder.items.size() ? builder.items.get(builder.startPosition) : null;
        if (builder.showImage && item != null) {
            // The item becomes a string through String.valueOf, and that string is what Glide is
            // asked to load.
            Glide.with(builder.context).load(String.valueOf(item)).into(imageView);
        }

        if (builder.shareHelper != null) {
            // The helper calls back through this listener, so a builder without one gives the
            // helper a null listener and its button skips the callbacks.
            builder.shareHelper.setListener(builder.listener);
            // Either showDescription or showLink makes the helper's text line visible.
            builder.shareHelper.setShowDescription(builder.showDescription || builder.showLink);
            if (!builder.showTitle) {
                // Hiding the title also clears its text, which the helper would otherwise put
                // before what it shares.
                builder.shareHelper.setTitle(null, false);
            }
            // A view can have only one parent, and addView throws if it already has one, so a
            // helper reused from an earlier dialog is detached first.
            if (builder.shareHelper.getParent() != null) {
                ((ViewGroup) builder.shareHelper.getParent()).removeView(builder.shareHelper);
            }
            container.addView(builder.shareHelper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        if (builder.swipeToDismiss) {
            // The container's touches go to a SwipeDismissTouchListener built around the image
            // view; its dismiss callback closes the dialog.
            container.setOnTouchListener(new SwipeDismissTouchListener(imageView, new DismissListener() {
                @Override
                public void onDismiss() {
                    dialog.dismiss();
                }
            }, null));
        }

        dialog.setContentView(container);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves the container's colour as the only backdrop.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (builder.hideStatusBar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public static class ShareDialogBuilder<T> {

        private final Context context;
        private final List<T> items;
        /**
         * Defaults: position 0, title hidden, image shown, description and link hidden, black
         * background, no swipe dismissal and no fullscreen flag added.
         */
        private int startPosition;
        private boolean showTitle;
        private boolean showImage = true;
        private boolean showDescription;
        private boolean showLink;
        private ShareHelper shareHelper;
        private ShareDialogListener listener;
        private int backgroundColor = Color.BLACK;
        private boolean swipeToDismiss;
        private boolean hideStatusBar;

        public ShareDialogBuilder(Context context, List<T> items) {
            this.context = context;
            this.items = items;
        }

        public ShareDialogBuilder<T> setStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        /**
         * setStartIndex and setSelectedIndex are other names for setStartPosition, just as
         * setOverlayView is for setShareHelper and setImageChangeListener is for setListener.
         */
        public ShareDialogBuilder<T> setStartIndex(int position) {
            return setStartPosition(position);
        }

        public ShareDialogBuilder<T> setSelectedIndex(int position) {
            return setStartPosition(position);
        }

        public ShareDialogBuilder<T> setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public ShareDialogBuilder<T> setShowImage(boolean showImage) {
            this.showImage = showImage;
            return this;
        }

        public ShareDialogBuilder<T> setShowDescription(boolean showDescription) {
            this.showDescription = showDescription;
            return this;
        }

        public ShareDialogBuilder<T> setShowLink(boolean showLink) {
            this.showLink = showLink;
            return this;
        }

        public ShareDialogBuilder<T> setShareHelper(ShareHelper shareHelper) {
            this.shareHelper = shareHelper;
            return this;
        }

        public ShareDialogBuilder<T> setOverlayView(ShareHelper shareHelper) {
            return setShareHelper(shareHelper);
        }

        public ShareDialogBuilder<T> setListener(ShareDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public ShareDialogBuilder<T> setImageChangeListener(ShareDialogListener listener) {
            return setListener(listener);
        }

        public ShareDialogBuilder<T> setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * Pinch zoom is not offered; the image is always shown whole.
         */
        public ShareDialogBuilder<T> allowZooming(boolean allow) {
            return this;
        }

        public ShareDialogBuilder<T> allowSwipeToDismiss(boolean allow) {
            this.swipeToDismiss = allow;
            return this;
        }

        public ShareDialogBuilder<T> hideStatusBar(boolean hide) {
            this.hideStatusBar = hide;
            return this;
        }

        /**
         * Shows the dialog and tells the listener which item it shows.
         */
        public ShareDialog show() {
            // The constructor reads every option here, so option changes made after show do not
            // reach this dialog.
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.show();
            if (listener != null) {
                // onImageChange gets the start position as given, even when it was out of range
                // and no image was loaded.
                listener.onImageChange(startPosition);
            }
            return shareDialog;
        }
    }
}
