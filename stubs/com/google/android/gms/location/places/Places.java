/*
 * Stand-in for Google Play services' Places (play-services-places is not usable here): the APIs a
 * GoogleApiClient is built with. Picking a place goes through the stand-in PlacePicker.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api<Void> GEO_DATA_API = new Api<>("Places.GEO_DATA_API");
    public static final Api<Void> PLACE_DETECTION_API = new Api<>("Places.PLACE_DETECTION_API");

    private Places() {
    }
}
