// Stand-in for the cocos2d-x engine (not rebuilt): a plain Activity.
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    public void setEnableVirtualButton(boolean enable) {
        // Only logs; cocos2d-x changes navigation bar visibility.
        Log.i("Cocos2dxActivity", "setEnableVirtualButton " + enable);
    }
}
