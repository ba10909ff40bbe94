/*
 * Starts the game activity and holds back third-party SDK startup until consent is handled.
 * onCreate sets up the window, initialises PlatformHandler, then posts a delayed message whose
 * handler shows the privacy dialog only when PrivacyManager says it is needed. Once privacy is
 * settled, agreedPrivacyHandler may ask for runtime permissions through an explanatory dialog, and
 * every path, accepted or declined, ends in initVivo. The order is: window setup, privacy,
 * permissions, then login, ads and analytics.
 */
package com.tallavia.halma.vivo;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.tallavia.ccgamelibs.PermissionManager;
import com.tallavia.ccgamelibs.PlatformHandler;
import com.tallavia.ccgamelibs.PrivacyManager;
import com.tallavia.ccgamelibs.RHDialogManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * What code of the one message the handler acts on; any other code falls through the switch
     * with no effect.
     */
    private final int MSG_SHOW_PRIVACY = 1;
    /**
     * Static, so each onCreate that passes the task-root check replaces it with a new Handler.
     */
    private static Handler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // When this activity is not the root of its task, the window setup and the whole privacy
        // and SDK chain are skipped.
        if (!isTaskRoot()) {
            return;
        }

        // Display cutout mode exists from Android 9 (API 28); short-edges mode lets the game draw
        // into the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        PlatformHandler.init(this);

        // The privacy dialog is shown shortly after startup
        mHandler =  new Handler(mHandlerCallback);
        // Delivered about 200 ms later on the main thread, after onCreate has returned, so the
        // dialog opens over an already created activity.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_PRIVACY, 200);
    }

    private Handler.Callback mHandlerCallback = new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what){
                case MSG_SHOW_PRIVACY:
                    showPrivacyDialog();
                    break;
            }

            // Returning true marks every message as handled, including unknown codes.
            return true;
        }
    };

    private void showPrivacyDialog(){
        if (PrivacyManager.getInstance(this).isNeedShowPrivacy()){
            PrivacyManager.getInstance(this).showCommonPrivacyDialog(this, new PrivacyManager.IPrivacyListener() {
                @Override
                public void agreedPrivacy() {
                    agreedPrivacyHandler();
                }
            });
        }else{
            agreedPrivacyHandler();
        }
    }

    public void agreedPrivacyHandler(){
        // Below Android 6.0 (API 23) permissions are granted at install, so the SDKs start at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionManager.getInstance().isNeedRequestPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {

                RHDialogManager.showDialog(this,
                        "权限申请说明",
                        "游戏存储以及传媒功能需要申请\'设备信息或电话权限\'、\'存储权限\'，您是否同意？",
                        "不同意",
                        "同意",
                        new RHDialogManager.RHDialogListener() {
                            @Override
                            public void onCancelClick(AlertDialog dialog) {
                                // The decline path still calls initVivo, so SDK startup happens
                                // whichever button is pressed.
                                PermissionManager.getInstance().forbidRequestPermission(AppActivity.this);
                                initVivo();
                                dialog.dismiss();
                            }

                            @Override
                            public void onOkClick(AlertDialog dialog) {
                                PermissionManager.getInstance().checkAndRequestPermission(AppActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                                // Runs right after the permission request is issued, not in a
                                // result callback.
                                initVivo();
                                dialog.dismiss();
                            }
                        });

            }else{
                initVivo();
            }
        }else{
            initVivo();
        }
    }

    private void initVivo(){
        // Must come before login: AppApplication initialises the SDK with passPrivacy false, so
        // consent is reported here.
        VivoUnionSDK.onPrivacyAgreed(this);
        VivoUnionSDK.login(this);

        PlatformHandler.initAds();
        // Full analytics init, completing the preInit done in AppApplication.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "vivo", UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
