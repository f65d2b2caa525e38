package org.app.mydukan;

import backend.BackendServer;

import java.io.IOException;

/**
 * The backend replacement, started once for all the tests of a run: the app keeps its Retrofit
 * client, and with it the backend's address, for as long as its classes live.
 */
public final class TestBackend {

    private static BackendServer backend;

    private TestBackend() {
    }

    public static synchronized BackendServer get() throws IOException {
        if (backend == null) {
            backend = BackendServer.fromSeedFile("stubs/backend/seed.json").start(0);
            System.setProperty("mydukan.api.url", backend.url());
            System.setProperty("mydukan.s3.url", backend.s3Url());
        }
        return backend;
    }
}
