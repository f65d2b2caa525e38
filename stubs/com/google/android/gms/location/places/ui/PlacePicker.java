/*
 * Stand-in for Google Play services' PlacePicker (play-services-places is not usable here). The
 * picker is an intent with the action com.google.android.gms.location.places.ui.PICK_PLACE that
 * the host starts; the host answers with an intent carrying the picked place in the extras
 * "latitude" and "longitude" (doubles) and optionally "name" and "address" (strings). getPlace
 * reads them back, and gives null when the answer has no coordinates.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {

    private static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";

    public static Place getPlace(Intent data, Context context) {
        if (data == null || !data.hasExtra("latitude") || !data.hasExtra("longitude")) {
            return null;
        }
        final String name = data.getStringExtra("name");
        final String address = data.getStringExtra("address");
        final LatLng latLng = new LatLng(data.getDoubleExtra("latitude", 0.0), data.getDoubleExtra("longitude", 0.0));
        return new Place() {
            @Override public CharSequence getName() {
                return name;
            }

            @Override public CharSequence getAddress() {
                return address;
            }

            @Override public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static class IntentBuilder {

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
