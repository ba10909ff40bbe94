/*
 * Prepares analytics and the vivo SDK at process start without consent: analytics is only
 * pre-initialised and the SDK is told privacy is not yet passed, leaving the full start to
 * AppActivity.initVivo.
 */
package com.tallavia.halma.vivo;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class AppApplication extends Application{

    public void onCreate(){
        super.onCreate();

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "vivo");

        VivoConfigInfo vivoConfig = new VivoConfigInfo();
        vivoConfig.setPassPrivacy(false);
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false, vivoConfig);
    }

}
