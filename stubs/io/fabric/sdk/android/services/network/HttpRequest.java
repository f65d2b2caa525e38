/*
 * Stand-in for Fabric's HttpRequest (io.fabric.sdk.android is not served here): only its Base64
 * encoder, which hands on to android.util.Base64 (standard alphabet, padded, no line breaks).
 */
package io.fabric.sdk.android.services.network;

public class HttpRequest {

    private HttpRequest() {
    }

    public static class Base64 {

        private Base64() {
        }

        public static String encodeBytes(byte[] source) {
            return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
        }
    }
}
