// Stand-in for the game's bridge to its ad SDK.
package com.tallavia.ccgamelibs;

import android.app.Activity;
import android.util.Log;

public class PlatformHandler {
    public static void init(Activity activity) {
        Log.i("PlatformHandler", "init");
    }

    public static void initAds() {
        Log.i("PlatformHandler", "initAds");
    }
}
