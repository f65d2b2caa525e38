/*
 * Stand-in for the AWS SDK's TransferState (aws-android-sdk-s3 is not usable here): the states the
 * replacement TransferUtility reports.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
