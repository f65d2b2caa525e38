package org.app.mydukan.utils;

public class Constants {
    /**
     * Preference key of the login token: DateUtils.authKey.
     */
    public static final String AUTH_KEY = DateUtils.authKey;
}
