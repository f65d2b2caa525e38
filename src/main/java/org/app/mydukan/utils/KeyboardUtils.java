package org.app.mydukan.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A Utils class to show/hide keyboard and toggle.
 *
 */
public class KeyboardUtils {

    /**
     * Hide keyboard.
     *
     * @param activity The activity.
     */
    public static void hideKeyboard(final Activity activity) {
        // A null activity returns quietly.
        if (activity == null){
            return ;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to use, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hide keyboard.
     * @param activity The activity
     * @param view The View to use to access the input method
     */
    public static void hideKeyboardFor(Activity activity, EditText view) {
        // A null activity or view throws inside the try, and the exception is only printed.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Toggle keyboard
     * @param activity The activity
     */
    public static void toggleKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Toggles visibility: it hides the keyboard when shown and forces it open
                // otherwise.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
