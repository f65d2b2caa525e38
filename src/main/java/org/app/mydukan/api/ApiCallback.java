/*
 * Turns Retrofit's two callbacks into two abstract hooks. A successful HTTP response goes to
 * handleResponse with an empty message. A network failure or an unsuccessful response goes to
 * handleError.
 */
package org.app.mydukan.api;

import android.content.Context;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {
    Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void handleResponse(Response<T> response, boolean isSuccess, String errMsg);

    public abstract void handleError(boolean isSuccess, String errMsg);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        handleError(false, t.getMessage());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response != null && response.isSuccessful()) {

            handleResponse(response, true, "");
        } else {
            try {
                // optString gives an empty string when the error JSON has no "message" key, so
                // handleError can get an empty message.
                String msg = new JSONObject(response.errorBody().string()).optString("message");
                handleError(false, msg);
            } catch (IOException | JSONException e) {
                // Falls back to the HTTP reason phrase when the error body can't be read or isn't
                // a JSON object.
                handleError(false, response.message());
            }
        }

    }
}
