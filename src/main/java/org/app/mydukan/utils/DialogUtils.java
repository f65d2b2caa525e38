/*
 * Shows modal alert and input dialogs built from two custom layouts, and short toasts. Both dialog
 * builders share one static currentDialog: each new dialog first dismisses the one before it, so
 * at most one of these dialogs is showing at a time. The convenience methods skip a finishing
 * activity and route to showActionDialog. Button taps report 0 for positive and 1 for negative to
 * the given listener, then dismiss the dialog. The toast helpers all end in showToast(Context,
 * String).
 */
package org.app.mydukan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.app.mydukan.R;

public class DialogUtils {

    /**
     * The last dialog created by either builder method, kept so that the next call can dismiss it
     * and so that click handlers know which dialog to close.
     */
    private static AlertDialog currentDialog;

    /**
     * A message with a single button and no listener, so tapping the button only dismisses the
     * dialog.
     */
    public static void showAlert(final Activity context, String text, String positive) {
        if (!context.isFinishing()) {
            showActionDialog(context, null, text, positive, null, null);
        }
    }

    //Custom Alert with User Input
    public static void showInputDialog(Activity context, String title, String message, String hint, String positiveBtn, String negativeBtn, final InputDialogListener listener) {
        // If dismissing the previous dialog throws, the exception is printed and the new dialog is
        // still built.
        try {
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = context.getLayoutInflater().inflate(R.layout.inflate_custom_alert, (ViewGroup) null);
        builder.setView(view);
        currentDialog = builder.create();
        // Back presses and outside taps leave the dialog open; it closes through a button tap or
        // through the next dialog call.
        currentDialog.setCancelable(false);
        TextView messageTv = view.findViewById(R.id.alert_message);
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(message);
        final EditText input = view.findViewById(R.id.alert_message2);
        // message is dereferenced here, so it must not be null. Only this exact text, ignoring
        // case, puts an error marker on the input field.
        if (message.equalsIgnoreCase("enter valid Pincode.")) {
            input.setError("Pincode");
        }
        input.setHint(hint);
        input.setVisibility(View.VISIBLE);
        TextView titleTv = view.findViewById(R.id.alert_title);
        if (title != null) {
            titleTv.setText(title);
        }
        OnClickListener clickListener = new OnClickListener() {
            public void onClick(View view) {
                // -1 is kept only for a view other than the two buttons, and only those two
                // buttons get this listener.
                int result = -1;
                switch (view.getId()) {
                    case R.id.alert_positive:
                        result = 0;
                        break;
                    case R.id.alert_negative:
                        result = 1;
                        break;
                }
                // Read before the listener runs. If the listener opens another dialog,
                // currentDialog then points at the new one, and this copy makes sure that the
                // tapped dialog is the one dismissed.
                AlertDialog clicked = currentDialog;
                if (listener != null) {
                    listener.onInputResult(result, input.getText().toString());
                }
                clicked.dismiss();
            }
        };
        // A null label leaves that button untouched and without a listener.
        if (positiveBtn != null) {
            Button button2 = view.findViewById(R.id.alert_positive);
            button2.setText(positiveBtn);
            button2.setOnClickListener(clickListener);
            button2.setVisibility(View.VISIBLE);
        }
        if (negativeBtn != null) {
            Button button3 = view.findViewById(R.id.alert_negative);
            button3.setText(negativeBtn);
            button3.setOnClickListener(clickListener);
            button3.setVisibility(View.VISIBLE);
        }
        currentDialog.show();
    }

    /**
     * Core builder behind showAlert and the confirm helpers. It follows the same flow as
     * showInputDialog without the input field, and it does not check isFinishing itself.
     */
    public static void showActionDialog(Activity context, String title, String message, String positiveBtn, String negativeBtn, final ButtonClickListener listener) {
        try {
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = context.getLayoutInflater().inflate(R.layout.inflate_alert, (ViewGroup) null);
        builder.setView(view);
        currentDialog = builder.create();
        currentDialog.setCancelable(false);
        TextView messageTv = view.findViewById(R.id.alert_message);
        TextView titleTv = view.findViewById(R.id.alert_title);
        if (title != null) {
            titleTv.setText(title);
        }
        messageTv.setText(message);
        OnClickListener clickListener = new OnClickListener() {
            public void onClick(View view) {
                int result = -1;
                switch (view.getId()) {
                    case R.id.alert_positive:
                        result = 0;
                        break;
                    case R.id.alert_negative:
                        result = 1;
                        break;
                }
                AlertDialog clicked = currentDialog;
                if (listener != null) {
                    listener.onButtonClick(result);
                }
                clicked.dismiss();
            }
        };
        if (positiveBtn != null) {
            Button button = view.findViewById(R.id.alert_positive);
            button.setText(positiveBtn);
            button.setOnClickListener(clickListener);
            button.setVisibility(View.VISIBLE);
        }
        if (negativeBtn != null) {
            Button button2 = view.findViewById(R.id.alert_negative);
            button2.setText(negativeBtn);
            button2.setOnClickListener(clickListener);
            button2.setVisibility(View.VISIBLE);
        }
        currentDialog.show();
    }

    /**
     * Passes no title, and sets both buttons so the listener can receive 0 or 1.
     */
    public static void showConfirmDialogWithTitle(Activity context, String text, String positive, String negative, final ButtonClickListener listener) {
        if (!context.isFinishing()) {
            showActionDialog(context, null, text, positive, negative, listener);
        }
    }

    public static void showConfirmDialog(Activity context, String text, String positive, final ButtonClickListener listener) {
        if (!context.isFinishing()) {
            showActionDialog(context, null, text, positive, null, listener);
        }
    }

    /**
     * Shows a fixed message through showToast, which already ignores a null context.
     */
    public static void showNoInternetToast(Context context) {
        try {
            showToast(context, "Please check the internet connection");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * An alias of showNoInternetToast that shows the same fixed message.
     */
    public static void showToast(Context context) {
        showNoInternetToast(context);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    /**
     * Another alias of showNoInternetToast.
     */
    public static void showNoNetworkMessage(Context context) {
        showNoInternetToast(context);
    }

    /**
     * Every toast path ends here, with a LENGTH_SHORT display. A null context, or a null or empty
     * message, returns without showing anything. Any exception from building or showing the toast
     * is printed, not thrown.
     */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        try {
            if (msg != null && !msg.isEmpty()) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * option is 0 for the positive button and 1 for the negative button.
     */
    public interface ButtonClickListener {
        void onButtonClick(int option);
    }

    /**
     * Uses the same option codes as ButtonClickListener, and also passes the field's text as it
     * was at tap time.
     */
    public interface InputDialogListener {
        void onInputResult(int option, String inputText);
    }
}
