/*
 * Stand-in for the AWS SDK's CannedAccessControlList (aws-android-sdk-s3 is not usable here): the
 * value an upload sends in its x-amz-acl header.
 */
package com.amazonaws.services.s3.model;

public enum CannedAccessControlList {
    PublicRead("public-read");

    private final String cannedAclHeader;

    CannedAccessControlList(String cannedAclHeader) {
        this.cannedAclHeader = cannedAclHeader;
    }

    @Override public String toString() {
        return cannedAclHeader;
    }
}
