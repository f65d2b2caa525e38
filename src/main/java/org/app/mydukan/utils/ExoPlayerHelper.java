/*
 * Plays a media URL in a PlayerView through ExoPlayer with IMA ads. The constructor builds the ads
 * loader and the data source factories; play builds a new player, wraps the content source in an
 * AdsMediaSource and prepares it paused; releasePlayer and release free the player. The helper is
 * stored as the view's tag, so the next helper to play on that view releases this one first.
 * playbackPosition is saved by releasePlayer and sought to by the next play, so releasePlayer
 * followed by play resumes where it stopped.
 */
package org.app.mydukan.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import org.app.mydukan.R;

public final class ExoPlayerHelper implements AdsMediaSource.MediaSourceFactory {

    /**
     * The URL given to the constructor: it becomes the ad tag, and when it is null or empty play
     * drops the ads loader.
     */
    private final String mediaUrl;
    /**
     * Has no bandwidth meter; it is used only for DASH and SmoothStreaming manifests.
     */
    private final DataSource.Factory mediaDataSourceFactory;
    /**
     * Reports its transfers to a DefaultBandwidthMeter; it is used for DASH and SmoothStreaming
     * chunks, for HLS, and for plain files.
     */
    private final DataSource.Factory defaultDataSourceFactory;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private ImaAdsLoader adsLoader;
    /**
     * Position in milliseconds that play seeks to; it starts at 0 and only releasePlayer updates
     * it.
     */
    private long playbackPosition;
    Activity activity;

    public ExoPlayerHelper(Activity activity, String mediaUrl) {
        this.mediaUrl = mediaUrl;
        this.activity= activity;
        // The constructor URL is used as the IMA ad tag URI, while the content URL is passed to
        // play.
        adsLoader =new ImaAdsLoader(activity,Uri
                    .parse(mediaUrl));
        mediaDataSourceFactory = new DefaultDataSourceFactory(activity,
                Util.getUserAgent(activity,activity.getString(R.string.app_name)));

        defaultDataSourceFactory = new DefaultDataSourceFactory(
                activity,
                Util.getUserAgent(activity, activity.getString(R.string.app_name)),
                new DefaultBandwidthMeter());
    }

    /**
     * Util.inferContentType picks the type from the URI's form, for example a path ending ".m3u8"
     * gives HLS, ".mpd" gives DASH, and an unrecognised path such as ".mp4" gives TYPE_OTHER,
     * which goes to the extractor source. Any other type throws IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(defaultDataSourceFactory), mediaDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(defaultDataSourceFactory), mediaDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(defaultDataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(defaultDataSourceFactory)
                        .createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }


    /**
     * Reads playerView, so it may run only after play has assigned that field; it also clears the
     * ad UI left in the overlay.
     */
    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.release();
            playerView.getOverlayFrameLayout().removeAllViews();
        }
    }


    /** Plays on the view, and releases the helper that played on it before, as a recycled row's. */
    public void play(Context context, PlayerView playerView, String mediaUrl) {
        // The check against this keeps a replay on the same view from releasing this helper's own
        // ads loader.
        if (playerView.getTag() instanceof ExoPlayerHelper && playerView.getTag() != this)
            ((ExoPlayerHelper) playerView.getTag()).release();
        playerView.setTag(this);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        player = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector(videoTrackSelectionFactory));
        // Must be set before releaseAdsLoader below, which reads this field.
        this.playerView = playerView;
        playerView.setPlayer(player);
        MediaSource mediaSource = buildMediaSource(Uri.parse(mediaUrl));

        // The overlay frame layout is where the ads loader draws ad UI, and this helper acts as
        // the factory for ad media sources.
        AdsMediaSource adsMediaSource = new AdsMediaSource(mediaSource,
                this,
                adsLoader,  playerView.getOverlayFrameLayout(),null,null);

        if (this.mediaUrl == null || this.mediaUrl.isEmpty())
            releaseAdsLoader();

        // The seek is done before prepare so that playback starts at the saved position, which is
        // 0 on the first play.
        player.seekTo(playbackPosition);
        player.prepare(adsMediaSource);
        // The media loads but does not start until playWhenReady is set to true.
        player.setPlayWhenReady(false);
        player.addListener(new com.google.android.exoplayer2.Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

        });
    }


    @Override
    public int[] getSupportedTypes() {
        // These are the content types AdsMediaSource may ask createMediaSource to build for ad
        // media.
        return new int[] {C.TYPE_DASH, C.TYPE_HLS, C.TYPE_OTHER};
    }

    @Override
    public MediaSource createMediaSource(Uri uri) {
        return buildMediaSource(uri);
    }

    /**
     * Saves the position before release so a later play resumes from it; the ads loader is kept
     * for reuse.
     */
    public void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
        }
    }

    /**
     * Full teardown, called by play on the previous helper of a reused view: it also releases the
     * ads loader and does not save the position.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
        }
    }
}
