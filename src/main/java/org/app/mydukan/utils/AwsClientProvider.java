/*
 * Lazily builds and caches, per instance, the AWS chain used for S3 transfers: a Cognito
 * credentials provider, an S3 client signed by it, and a TransferUtility on that client. Each
 * getter creates its object on the first call and returns the same object after that, so the
 * Context given on later calls is ignored. Only the application context is passed on, so the
 * cached objects do not hold an Activity. Both the credentials and the S3 client use the fixed
 * region ap-south-1.
 */
package org.app.mydukan.utils;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

public class AwsClientProvider {

    private CognitoCachingCredentialsProvider credentialsProvider;
    private TransferUtility transferUtility;
    private AmazonS3Client s3Client;

    private CognitoCachingCredentialsProvider getCredentialsProvider(Context context) {
        if (credentialsProvider == null) {
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    context.getApplicationContext(),
                    "", // identity pool id
                    Regions.fromName("ap-south-1"));
        }
        return credentialsProvider;
    }

    public AmazonS3Client getS3Client(Context context) {
        if (s3Client == null) {
            // Goes through getCredentialsProvider, so asking for the client first also creates and
            // caches the provider.
            s3Client = new AmazonS3Client(getCredentialsProvider(context.getApplicationContext()));
            s3Client.setRegion(Region.getRegion(Regions.fromName("ap-south-1")));
        }
        return s3Client;
    }

    public TransferUtility getTransferUtility(Context context) {
        if (transferUtility == null) {
            // Builds on getS3Client, so the whole chain is created on the first call if needed;
            // uploads that name no bucket go to the default bucket set here.
            transferUtility = TransferUtility.builder()
                    .context(context.getApplicationContext())
                    .s3Client(getS3Client(context.getApplicationContext()))
                    .defaultBucket("example-upload-bucket")
                    .build();
        }
        return transferUtility;
    }
}
