/*
 * Shows and hides one blocking, indeterminate progress dialog kept in a static field shared by
 * every caller. Each show overload first dismisses whatever dialog the field holds and then builds
 * a new non-cancelable one on the given Activity or Context, so only the latest dialog is
 * referenced and the earlier one is closed. Dismissing closes the stored dialog whichever screen
 * created it, because the argument is only checked for null. Errors during showing or dismissing
 * are printed and swallowed, so callers never receive an exception.
 */
package org.app.mydukan.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtils {

    /**
     * The only handle to the dialog: it is replaced on each show and is not cleared on dismiss, so
     * the isShowing check is what makes repeated dismisses harmless.
     */
    private static ProgressDialog progressDialog;

    public static void showProgress(Activity activity) {
        if(activity != null) {
            try {
                dismissProgress(activity);
                progressDialog = new ProgressDialog(activity);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("Please wait...");
                // Back presses and outside touches do not close the dialog, so a dismiss call must
                // follow each show.
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as the overload above, but with the caller's message instead of the default text.
     */
    public static void showProgress(Activity activity, String message) {
        if(activity != null) {
            try {
                dismissProgress(activity);
                progressDialog = new ProgressDialog(activity);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(message);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showProgress(Context context) {
        if(context != null) {
            try {
                dismissProgress(context);
                progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showProgress(Context context, String message) {
        if(context != null) {
            try {
                dismissProgress(context);
                progressDialog = new ProgressDialog(context);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(message);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void dismissProgress(Activity activity)
    {
        try
        {
            // The activity only gates the call and is not compared with the one that created the
            // dialog.
            if(activity != null && progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * showProgressDialog and hideProgressDialog are aliases for the Context overloads.
     */
    public static void showProgressDialog(Context context) {
        showProgress(context);
    }

    public static void hideProgressDialog(Context context) {
        dismissProgress(context);
    }

    public static void dismissProgress(Context context)
    {
        try
        {
            if(context != null && progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
