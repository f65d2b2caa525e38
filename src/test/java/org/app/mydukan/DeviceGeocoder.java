package org.app.mydukan;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's part that Robolectric lacks: a phone's geocoder looks addresses up through its
 * location services, and Robolectric's finds none. This one knows the places that a test or the
 * launcher tells it, and answers a location with those within about a kilometre of it.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    private static final List<Address> PLACES = new CopyOnWriteArrayList<>();

    /** The device's geocoder learns the address of a place. */
    public static void add(double latitude, double longitude, String line, String city, String pincode, String state) {
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, line);
        address.setLocality(city);
        address.setPostalCode(pincode);
        address.setAdminArea(state);
        address.setCountryName("India");
        PLACES.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address place : PLACES) {
            if (found.size() < maxResults && Math.abs(place.getLatitude() - latitude) < 0.01
                    && Math.abs(place.getLongitude() - longitude) < 0.01) {
                found.add(place);
            }
        }
        return found;
    }
}
