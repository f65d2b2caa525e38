/*
 * Replacement for the AWS SDK's TransferUtility (aws-android-sdk-s3 is not usable here): upload
 * sends the file by HTTP PUT, on a background thread, to the client's resource URL of the bucket
 * and key (see AmazonS3Client), with the canned ACL in the x-amz-acl header. The listener hears
 * IN_PROGRESS, the progress in bytes, then COMPLETED on a 2xx answer, or onError and FAILED
 * otherwise.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final AmazonS3Client s3Client;

    private TransferUtility(AmazonS3Client s3Client) {
        this.s3Client = s3Client;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, final File file, final CannedAccessControlList cannedAcl) {
        final TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement());
        final String url = s3Client.getResourceUrl(bucket, key);
        final String contentType = URLConnection.guessContentTypeFromName(key);
        new Thread(new Runnable() {
            @Override public void run() {
                observer.stateChanged(TransferState.IN_PROGRESS);
                try {
                    put(url, contentType, file, cannedAcl, observer);
                    observer.stateChanged(TransferState.COMPLETED);
                } catch (IOException e) {
                    observer.error(e);
                    observer.stateChanged(TransferState.FAILED);
                }
            }
        }, "TransferUtility upload").start();
        return observer;
    }

    private static void put(String url, String contentType, File file, CannedAccessControlList cannedAcl,
            TransferObserver observer) throws IOException {
        long total = file.length();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", contentType != null ? contentType : "application/octet-stream");
            connection.setRequestProperty("x-amz-acl", cannedAcl.toString());
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    sent += read;
                    observer.progressChanged(sent, total);
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for PUT " + url);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static class Builder {

        private AmazonS3Client s3Client;

        Builder() {
        }

        /**
         * The context is ignored here, while the SDK's builder requires one and its build() throws
         * IllegalArgumentException without it.
         */
        public Builder context(Context context) {
            return this;
        }

        public Builder s3Client(AmazonS3Client s3Client) {
            this.s3Client = s3Client;
            return this;
        }

        /**
         * The bucket is dropped here; the SDK's builder keeps it as the default bucket for uploads
         * that name none.
         */
        public Builder defaultBucket(String bucket) {
            return this;
        }

        /**
         * Builds even when no S3 client was set, unlike the SDK's build(), which throws
         * IllegalArgumentException then.
         */
        public TransferUtility build() {
            return new TransferUtility(s3Client);
        }
    }
}
