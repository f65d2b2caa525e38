/*
 * Stand-in for ExoPlayer 2 (not served here): a source for a DASH stream, made by its factory.
 */
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource implements MediaSource {

    private final Uri uri;

    private DashMediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Factory {

        private final DefaultDashChunkSource.Factory chunkSourceFactory;
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        /**
         * The factories given to the constructor are never used and no manifest is read, unlike
         * the library; only the URI is kept.
         */
        public DashMediaSource createMediaSource(Uri manifestUri) {
            return new DashMediaSource(manifestUri);
        }
    }
}
