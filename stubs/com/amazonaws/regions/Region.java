/*
 * Stand-in for the AWS SDK's Region (aws-android-sdk-core is not usable here): the backend
 * replacement is one server, so the region changes nothing.
 */
package com.amazonaws.regions;

public final class Region {

    private Region() {
    }

    public static Region getRegion(Regions region) {
        return new Region();
    }
}
