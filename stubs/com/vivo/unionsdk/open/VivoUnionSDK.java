// Stand-in for vivo's sign-in SDK (not served here).
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo config) {
        Log.i("VivoUnionSDK", "initSdk " + appId + " passPrivacy=" + config.mPassPrivacy);
    }

    public static void onPrivacyAgreed(Activity activity) {
        Log.i("VivoUnionSDK", "onPrivacyAgreed");
    }

    public static void login(Activity activity) {
        // Only logs; vivo's login starts its sign-in flow.
        Log.i("VivoUnionSDK", "login");
    }
}
