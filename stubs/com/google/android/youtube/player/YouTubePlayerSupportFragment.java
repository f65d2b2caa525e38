/*
 * Stand-in for the YouTube Android Player API (not served here): a support fragment that shows a
 * plain black frame and hands out a player that keeps its state (video, position, playing,
 * fullscreen, released) without playing anything. Initialisation succeeds once the fragment's
 * view exists, when the YouTube app is installed, and fails with SERVICE_MISSING otherwise.
 */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener listener;
    private PlayerState player;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
        if (getView() != null) {
            deliver();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setBackgroundColor(Color.BLACK);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) {
            deliver();
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.released = true;
            player = null;
        }
        super.onDestroy();
    }

    private void deliver() {
        YouTubePlayer.OnInitializedListener l = listener;
        listener = null;
        YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(getContext());
        if (result != YouTubeInitializationResult.SUCCESS) {
            l.onInitializationFailure(this, result);
            return;
        }
        player = new PlayerState();
        l.onInitializationSuccess(this, player, false);
    }

    private static final class PlayerState implements YouTubePlayer {

        String videoId;
        int positionMillis;
        boolean playing;
        boolean fullscreen;
        boolean released;
        OnFullscreenListener fullscreenListener;

        private void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
        }

        /** Loads the video from its start and plays it. */
        @Override
        public void loadVideo(String videoId) {
            checkNotReleased();
            this.videoId = videoId;
            this.positionMillis = 0;
            this.playing = true;
        }

        @Override
        public void play() {
            checkNotReleased();
            playing = videoId != null;
        }

        @Override
        public void pause() {
            checkNotReleased();
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            checkNotReleased();
            return playing;
        }

        @Override
        public void seekToMillis(int milliSeconds) {
            checkNotReleased();
            positionMillis = Math.max(0, milliSeconds);
        }

        @Override
        public int getCurrentTimeMillis() {
            checkNotReleased();
            // Here the position changes only through seekToMillis and loadVideo, while the real
            // player's position advances as the video plays.
            return positionMillis;
        }

        /** Changes the fullscreen state; the listener hears every change. */
        @Override
        public void setFullscreen(boolean fullscreen) {
            checkNotReleased();
            if (this.fullscreen != fullscreen) {
                this.fullscreen = fullscreen;
                if (fullscreenListener != null) {
                    fullscreenListener.onFullscreen(fullscreen);
                }
            }
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            checkNotReleased();
            this.fullscreenListener = listener;
        }

        @Override
        public void release() {
            if (!released) {
                released = true;
                playing = false;
            }
        }
    }
}
