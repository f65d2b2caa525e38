/*
 * Replacement for the AWS SDK's AmazonS3Client (aws-android-sdk-s3 is not usable here): objects
 * live on the backend replacement, at <base><bucket>/<key>, where base is the system property
 * mydukan.s3.url (default http://127.0.0.1:8080/s3/). The key is percent-encoded, its slashes
 * kept, as S3 encodes keys in its URLs.
 */
package com.amazonaws.services.s3;

import android.net.Uri;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client {

    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
    }

    public void setRegion(Region region) {
    }

    public String getResourceUrl(String bucketName, String key) {
        return System.getProperty("mydukan.s3.url", "http://127.0.0.1:8080/s3/") + bucketName + "/" + Uri.encode(key, "/");
    }
}
