/*
 * Checks which runtime permissions an activity still lacks and requests only those. A
 * "permissionForbidden" flag, once stored, makes isNeedRequestPermission report false whatever the
 * grant state. The flag lives in the preferences file that PrivacyManager.prefs opens.
 */
package com.tallavia.ccgamelibs;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Arrays;

public class PermissionManager {
    private static PermissionManager sInstance;

    public static PermissionManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionManager();
        }
        return sInstance;
    }

    private String[] notGranted(Activity activity, String... permissions) {
        return Arrays.stream(permissions)
                .filter(p -> activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED).toArray(String[]::new);
    }

    public boolean isNeedRequestPermission(Activity activity, String... permissions) {
        // The flag is read first and short-circuits, so once it is set, missing permissions are
        // never even checked.
        return !PrivacyManager.prefs(activity).getBoolean("permissionForbidden", false)
                && notGranted(activity, permissions).length > 0;
    }

    public void forbidRequestPermission(Activity activity) {
        PrivacyManager.prefs(activity).edit().putBoolean("permissionForbidden", true).apply();
    }

    public void checkAndRequestPermission(Activity activity, String... permissions) {
        String[] missing = notGranted(activity, permissions);
        if (missing.length > 0) {
            // Request code 1 is fixed, so the activity's result callback cannot tell one request
            // from another.
            activity.requestPermissions(missing, 1);
        }
    }
}
