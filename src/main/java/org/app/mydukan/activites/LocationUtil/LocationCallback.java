package org.app.mydukan.activites.LocationUtil;

import android.location.Location;

/**
 * Hears the location fixes LocationHelper finds; null when none could be had.
 */
public interface LocationCallback {
    void onLocationChanged(Location location);
}
