/*
 * Shows a modal two-button alert and turns the button pressed into one of two listener calls.
 */
package com.tallavia.ccgamelibs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class RHDialogManager {

    public interface RHDialogListener {
        void onCancelClick(AlertDialog dialog);

        void onOkClick(AlertDialog dialog);
    }

    public static void showDialog(Activity activity, String title, String message, String cancelText, String okText, RHDialogListener listener) {
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button counts as OK. The negative button, or any other value
                // of which, goes to onCancelClick.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The cast holds because the dialog passed here is always the one
                    // AlertDialog.Builder created below.
                    listener.onOkClick((AlertDialog) dialog);
                } else {
                    listener.onCancelClick((AlertDialog) dialog);
                }
            }
        };
        // Only a button closes it: each dialog ends in one listener call.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setNegativeButton(cancelText, onClick).setPositiveButton(okText, onClick).show();
    }
}
