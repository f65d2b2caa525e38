/*
 * Reports an outcome: a code string on success, a message on failure.
 */
package org.app.mydukan.utils;

public interface ResultCallback {
    void onSuccess(String code);

    void onError(String msg);
}
