/*
 * Stand-in for Google Play services' Api (play-services-base is not usable here): the name of an
 * API that a GoogleApiClient is built with. O is the type of the options it takes.
 */
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override public String toString() {
        return name;
    }
}
