/*
 * Obtains a single device location and hands it to a LocationCallback. requestLastLocation asks
 * the fused location provider for its cached fix and forwards it only when it is non-null.
 * startLocationUpdates registers GPS and network listeners. When network updates start, it also
 * schedules a 20-second fallback task. Whichever listener or fallback task first flips the shared
 * delivered flag from false to true delivers the result and unregisters both listeners. The
 * listeners and the task read the callback, context and manager fields that startLocationUpdates
 * sets, so that method must run before they can fire.
 */
package org.app.mydukan.activites.LocationUtil;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.app.mydukan.utils.LogUtils;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class LocationHelper {
    /**
     * Created on the first startLocationUpdates call and reused by later calls and by the
     * listeners.
     */
    LocationManager locationManager;
    /**
     * Replaced on each start that registers network updates, and cancelled by whichever listener
     * delivers first.
     */
    Timer timer;
    /**
     * The provider flags are recorded at start and read again by the fallback task to decide which
     * last-known fixes to query.
     */
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    LocationCallback callback;
    private Context context = null;
    /**
     * compareAndSet on this flag lets only the first of the two listeners or the timer task
     * deliver, even though the timer task runs on the Timer's own thread.
     */
    private final AtomicBoolean delivered = new AtomicBoolean(false);

    /**
     * Stores the activity as the callback, so the activity must implement LocationCallback.
     * Returns silently, with no callback, when neither location permission is granted. The
     * delivered flag is not consulted here.
     */
    public void requestLastLocation(final UserLocationActivity activity) {
        callback = activity;
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // The fused provider can succeed with a null location when it has no cached fix;
                // nothing is delivered in that case.
                if (location != null) {
                    callback.onLocationChanged(location);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtils.logDebug("Error trying to get last GPS location");
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns false only when neither provider is enabled. It returns true otherwise, even if no
     * permission is granted and nothing gets registered. Resetting delivered lets a new request
     * deliver again.
     */
    public boolean startLocationUpdates(Context context, LocationCallback callback) {
        this.callback = callback;
        this.context = context;
        delivered.set(false);

        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        // A thrown exception leaves gpsEnabled at its previous value, which is false on the first
        // call.
        try {
            assert locationManager != null;
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {

        }

        if (!gpsEnabled && !networkEnabled) {
            return false;
        }


        // minTime 0 and minDistance 0 ask for every fix, but only the first one counts because of
        // the delivered flag.
        if (gpsEnabled)
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED)
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
        if (networkEnabled) {
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
                // The earlier timer is cancelled so that a repeated start leaves only one pending
                // fallback. With GPS enabled alone, no fallback is scheduled.
                if (timer != null)
                    timer.cancel();
                timer = new Timer();
                // 20000 ms is a 20-second wait before falling back to last-known fixes.
                timer.schedule(new LastKnownLocationTask(), 20000);
            }
        }
        return true;
    }

    private LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Another listener or the timer already delivered a result, so this fix is ignored.
            if (!delivered.compareAndSet(false, true))
                return;
            // Stops the pending fallback so that it cannot run after a live fix arrived.
            if (timer != null)
                timer.cancel();
            callback.onLocationChanged(location);
            // Both listeners are unregistered only while a location permission is still granted.
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
                locationManager.removeUpdates(this);
                locationManager.removeUpdates(networkListener);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    /**
     * Mirrors gpsListener, but unregisters in the opposite order.
     */
    private LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!delivered.compareAndSet(false, true))
                return;
            if (timer != null)
                timer.cancel();
            callback.onLocationChanged(location);
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
                locationManager.removeUpdates(this);
                locationManager.removeUpdates(gpsListener);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    // Falls back to the last known location when no update arrived in time
    private class LastKnownLocationTask extends TimerTask {
        /**
         * This runs on the Timer thread, so callback.onLocationChanged is invoked off the main
         * thread here.
         */
        public void run() {
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
                // The flag is claimed only inside the permission check; without permission the
                // task does nothing and delivered stays false.
                if (!delivered.compareAndSet(false, true))
                    return;
                locationManager.removeUpdates(gpsListener);
                locationManager.removeUpdates(networkListener);

                Location net_loc = null, gps_loc = null;
                if (gpsEnabled)
                    gps_loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (networkEnabled)
                    net_loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                //if there are both values use the latest one
                if (gps_loc != null && net_loc != null) {
                    // getTime is in milliseconds. For example, GPS 5000 and network 4000 picks
                    // GPS. Equal times pick the network fix.
                    if (gps_loc.getTime() > net_loc.getTime())
                        callback.onLocationChanged(gps_loc);
                    else
                        callback.onLocationChanged(net_loc);
                    return;
                }

                if (gps_loc != null) {
                    callback.onLocationChanged(gps_loc);
                    return;
                }
                if (net_loc != null) {
                    callback.onLocationChanged(net_loc);
                    return;
                }
                // With no fix from any enabled provider, the callback receives null and must
                // handle it.
                callback.onLocationChanged(null);
                if (callback == null)
                    Toast.makeText(context, "Please turn on the GPS and Try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
