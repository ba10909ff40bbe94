/*
 * Records whether the user accepted the privacy terms and shows the consent dialog. Acceptance is
 * a "privacyAgreed" flag in the "ccgamelibs" preferences file, which PermissionManager also reads
 * through prefs(). Declining finishes the activity and stores nothing, so the dialog comes back on
 * the next launch. Accepting stores the flag, then dismisses the dialog, then calls the listener.
 */
package com.tallavia.ccgamelibs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyManager {
    private final SharedPreferences mPrefs;

    public interface IPrivacyListener {
        void agreedPrivacy();
    }

    private PrivacyManager(Context context) {
        mPrefs = prefs(context);
    }

    public static PrivacyManager getInstance(Context context) {
        // Each call builds a new instance, but every instance reads the same preferences file, so
        // they all agree.
        return new PrivacyManager(context);
    }

    static SharedPreferences prefs(Context context) {
        // Package-private so PermissionManager shares this one file and its "permissionForbidden"
        // flag sits beside "privacyAgreed".
        return context.getSharedPreferences("ccgamelibs", Context.MODE_PRIVATE);
    }

    public boolean isNeedShowPrivacy() {
        return !mPrefs.getBoolean("privacyAgreed", false);
    }

    public void showCommonPrivacyDialog(Activity activity, IPrivacyListener listener) {
        RHDialogManager.showDialog(activity, "用户协议与隐私政策", "请阅读并同意用户协议与隐私政策。", "不同意", "同意",
                new RHDialogManager.RHDialogListener() {
                    @Override
                    public void onCancelClick(AlertDialog dialog) {
                        dialog.dismiss();
                        activity.finish();
                    }

                    @Override
                    public void onOkClick(AlertDialog dialog) {
                        // apply() writes to disk later, but the in-memory value changes at once,
                        // so isNeedShowPrivacy returns false even inside the listener call.
                        mPrefs.edit().putBoolean("privacyAgreed", true).apply();
                        dialog.dismiss();
                        listener.agreedPrivacy();
                    }
                });
    }
}
