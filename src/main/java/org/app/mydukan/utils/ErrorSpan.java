/*
 * A ClickableSpan that, when tapped, hands its stored tag text to the callback's onError method.
 */
package org.app.mydukan.utils;

import android.text.style.ClickableSpan;
import android.view.View;

final class ErrorSpan extends ClickableSpan {
    final ResultCallback callback;
    final String tag;

    ErrorSpan(ResultCallback callback, String tag){
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onClick(View widget) {

        callback.onError(tag);

    }
}
