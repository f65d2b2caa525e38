/*
 * Shows a 16:9 video thumbnail in a list item and plays a YouTube video when the item is tapped.
 * showThumbnail loads the image, stores the container and calls bindToView, which gives the tagged
 * video view an id and sets the click handler that leads to launchVideo. If the YouTube app and
 * its API service are both present, launchVideo adds a player fragment into that view and starts
 * the video from 0. Otherwise, or if the player fails to initialize, it opens the video through an
 * Intent. The player, its fragment and the fullscreen flag are static and shared by every helper,
 * and releasePlayer and exitFullscreen act on them.
 */
package org.app.mydukan.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import org.app.mydukan.R;
import org.app.mydukan.activites.home.HomeActivity;

public class VideoPlayerHelper {

    /**
     * Used only when setImageUri logs a parse failure.
     */
    private static final String TAG = VideoPlayerHelper.class.getSimpleName();
    private String videoId;
    private Uri imageUri;
    /**
     * Static, so every helper instance holds one fragment reference in common. A new launch
     * removes the attached fragment before adding its own.
     */
    private static YouTubePlayerSupportFragment playerFragment;
    /**
     * Set in onInitializationSuccess. It is set back to null whenever the fragment is torn down in
     * launchVideo or releasePlayer.
     */
    private static com.google.android.youtube.player.YouTubePlayer player;
    /**
     * Assigned only by showThumbnail, so showThumbnail must run before a click reaches
     * launchVideo, which reads this field.
     */
    FrameLayout container;
    /**
     * Static, and written by the player's fullscreen listener; isFullscreen and exitFullscreen
     * read it.
     */
    private static boolean fullscreen = false;

    public VideoPlayerHelper(String videoId) {

        this.videoId = videoId;
    }

    /**
     * The v parameter is not read here; view supplies the context for the YouTube checks, and i
     * picks the target view id.
     */
    private void launchVideo(View view, final Activity activity, final View v, final int i) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // The embedded player is used only when the YouTube app is installed and the API service
        // check returns SUCCESS. Otherwise the else branch hands the video to an Intent.
        if (com.google.android.youtube.player.YouTubeIntents.isYouTubeInstalled(view.getContext())
                && com.google.android.youtube.player.YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(view.getContext())
                == com.google.android.youtube.player.YouTubeInitializationResult.SUCCESS) {
            // When the container already has children, the tap does nothing, so tapping repeatedly
            // does not stack players.
            if (container.getChildCount() == 0) {
                if (playerFragment == null)
                    playerFragment = YouTubePlayerSupportFragment.newInstance();
                // When isAdded() holds, the old player and fragment are torn down before a new fragment
                // is created.
                if (playerFragment.isAdded()) {
                    if (player != null) {
                        try {
                            player.pause();
                            player.release();
                        } catch (Exception e) {
                            // If the first calls threw, release() is tried once more and any second
                            // failure is ignored. player is cleared either way.
                            try {
                                if (player != null)
                                    player.release();
                            } catch (Exception e2) {
                            }
                        }
                        player = null;
                    }
                    // Requires the activity to be a FragmentActivity; any other Activity throws
                    // ClassCastException here.
                    android.support.v4.app.FragmentActivity fragmentActivity = (android.support.v4.app.FragmentActivity) activity;
                    fragmentActivity.getSupportFragmentManager().beginTransaction().remove(playerFragment).commit();
                    // commit() only schedules the removal. Running the pending transactions now
                    // makes sure the old fragment is detached before a new one is created and
                    // added.
                    fragmentActivity.getSupportFragmentManager().executePendingTransactions();
                    playerFragment = null;
                }
                if (playerFragment == null) {
                    playerFragment = YouTubePlayerSupportFragment.newInstance();
                }
                // Adds the fragment into the view whose id is i + 12331293, the same id that
                // bindToView gave the tagged video view. For example, i = 3 targets id 12331296. A
                // failure here is only printed, and initialize still runs on the new fragment.
                try {
                    ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).add(i + 12331293, playerFragment).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callbacks come later and asynchronously. Either the video plays in place, or
                // the failure path opens it outside the app.
                playerFragment.initialize("YOUR_YOUTUBE_API_KEY", new com.google.android.youtube.player.YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider arg0, com.google.android.youtube.player.YouTubeInitializationResult errorReason) {
                        // YouTube error
                        String errorMessage = errorReason.name();
                        Log.e(VideoPlayerHelper.class.getSimpleName(),errorMessage);
                        // Fallback order on error: the Intent from YouTubeIntents, then the watch URL in any
                        // handler for ACTION_VIEW.
                        if (com.google.android.youtube.player.YouTubeIntents.canResolvePlayVideoIntent(activity)) {
                            Intent playerActivity = com.google.android.youtube.player.YouTubeIntents.createPlayVideoIntent(activity, videoId);
                            activity.startActivity(playerActivity);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("https://www.youtube.com/watch?v=" + videoId));
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider arg0, com.google.android.youtube.player.YouTubePlayer player2,
                                  boolean wasRestored) {
                        // Stored in the static field so that releasePlayer and exitFullscreen, on
                        // any instance, can reach this player.
                        player = player2;
                        player.loadVideo(videoId);
                        // Seeks to 0 right after loading, so playback always starts at the
                        // beginning.
                        player.seekToMillis(0);
                        player.setOnFullscreenListener(new com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener() {
                            @Override
                            public void onFullscreen(boolean b) {
                                // Keeps the static flag in step with the player. isPendingApproval
                                // is set only when the activity is a HomeActivity; any other
                                // activity makes the cast throw, and that is caught and printed.
                                fullscreen = b;
                                try {
                                    ((HomeActivity) activity).isPendingApproval = b;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        } else {
            // Uses the same fallback order as onInitializationFailure, the YouTube play Intent
            // first and then the watch URL, but resolves it with the clicked view's context.
            Intent intent = com.google.android.youtube.player.YouTubeIntents.canResolvePlayVideoIntent(view.getContext()) ? com.google.android.youtube.player.YouTubeIntents.createPlayVideoIntent(view.getContext(), videoId) : new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://www.youtube.com/watch?v=" + videoId));
            activity.startActivity(intent);
        }
    }

    /**
     * The listener is set on v, and a click passes that same view on as the view argument of
     * launchVideo.
     */
    private void setClickHandler(final View v, final Activity activity, final int i) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchVideo(view, activity, v, i);
            }
        });
    }

    /**
     * Looks for a child whose tag equals the video_component_tag string resource. If one is found,
     * it gets id 12331293 + i, so each list position has its own target for the player fragment.
     * The click listener is set on the whole item view, not only on that child.
     */
    public void bindToView(View view, Activity activity, int i) {
        final View videoView = view.findViewWithTag(
                view.getContext().getString(R.string.video_component_tag));
        if (videoView != null) {
            // the player fragment is later added into the view with this id
            videoView.setId(12331293 + i);
        }
        setClickHandler(view, activity, i);

    }

    /**
     * Built once per helper and reused on later calls, so an image Uri set after the first build
     * has no effect on it.
     */
    private com.facebook.imagepipeline.request.ImageRequest imageRequest;

    /**
     * Also stores frameLayout as the container that launchVideo checks. It must therefore be
     * called before the item can be tapped.
     */
    public void showThumbnail(View view, final Activity activity, final int i, FrameLayout frameLayout) {

        final SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.image);
        container = frameLayout;
        // The view's height follows from its width at 16:9; for example, a width of 320 px gives a
        // height of 180 px.
        image.setAspectRatio(16f / 9f);
        if (imageRequest == null) {
            // Posting defers the build until the view's queued work runs, so the resize options
            // use the width and height the image view has at that point.
            image.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Falls back to the darker_gray color resource when setImageUri was never
                        // given a usable value.
                        com.facebook.imagepipeline.request.ImageRequestBuilder imageRequestBuilder = imageUri == null ?
                                com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithResourceId(android.R.color.darker_gray)
                                : com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(imageUri);
                        imageRequest = imageRequestBuilder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(image.getWidth(), image.getHeight())).build();
                        com.facebook.drawee.interfaces.DraweeController controller1 = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                                .setImageRequest(imageRequest)
                                .setOldController(image.getController())
                                .build();
                        image.setController(controller1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else
        {
            // Later calls skip the post and reuse the cached request, so the image is not resized
            // again.
            com.facebook.drawee.interfaces.DraweeController controller1= com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(image.getController())
                    .build();
            image.setController(controller1);
        }
        // Binding happens on every call, after the thumbnail is set up, so the click handler and
        // the view id follow the current position i.
        bindToView(view, activity, i);
    }

    /**
     * Does nothing unless the layout has children and the shared fragment exists and is attached.
     * When all three hold, it repeats launchVideo's teardown: it pauses and releases the player,
     * then removes the fragment at once and clears both static references.
     */
    public void releasePlayer(FrameLayout layout, Activity activity) {
        if (layout.getChildCount() > 0 && playerFragment != null) {
            if (playerFragment.isAdded()) {
                if (player != null) {
                    try {
                        player.pause();
                        player.release();
                    } catch (Exception e) {
                        try {
                            if (player != null)
                                player.release();
                        } catch (Exception e2) {
                        }
                    }
                    player = null;
                }
                // Like launchVideo, requires the activity to be a FragmentActivity.
                android.support.v4.app.FragmentActivity fragmentActivity = (android.support.v4.app.FragmentActivity) activity;
                fragmentActivity.getSupportFragmentManager().beginTransaction().remove(playerFragment).commit();
                fragmentActivity.getSupportFragmentManager().executePendingTransactions();
                playerFragment = null;
            }
        }
    }

    /**
     * Only the first non-empty value is kept, and later calls are ignored once a Uri is set. A
     * parse exception is logged and leaves the field null.
     */
    public void setImageUri(String imageUri) {
        if (!TextUtils.isEmpty(imageUri) && this.imageUri == null) {
            try {
                this.imageUri = Uri.parse(imageUri);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Requires a live player whenever the flag is true, since player is not null-checked here. It
     * rewinds to 0 and clears the flag before asking the player to leave fullscreen.
     */
    public void exitFullscreen() {
        if (fullscreen) {
            player.seekToMillis(0);
            fullscreen = false;
            player.setFullscreen(false);
        }
    }
}
