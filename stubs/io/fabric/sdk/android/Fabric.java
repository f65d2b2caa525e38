/*
 * Stand-in for Fabric (io.fabric.sdk.android is not served here): there is no Fabric server, so
 * starting the kits only writes their names to the log.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "with " + kit.getClass().getName());
        }
        return INSTANCE;
    }
}
