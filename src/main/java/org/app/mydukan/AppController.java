package org.app.mydukan;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;

public class AppController extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Initialized once per process here, before any screen loads images through Fresco.
        Fresco.initialize(this);
    }
}
