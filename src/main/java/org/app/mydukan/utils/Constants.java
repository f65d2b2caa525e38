package org.app.mydukan.utils;

public class Constants {
    /**
     * Preference key of the login token, the same key as DateUtils.authKey.
     */
    public static final String AUTH_KEY = "auth";
}
