/*
 * Stand-in for the AWS SDK's Regions (aws-android-sdk-core is not usable here): the region the app
 * names.
 */
package com.amazonaws.regions;

public enum Regions {
    AP_SOUTH_1("ap-south-1");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public static Regions fromName(String regionName) {
        for (Regions region : values()) {
            if (region.name.equals(regionName)) {
                return region;
            }
        }
        throw new IllegalArgumentException("Cannot create enum from " + regionName + " value!");
    }
}
