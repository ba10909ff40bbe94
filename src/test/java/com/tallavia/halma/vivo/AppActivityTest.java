/*
 * Robolectric tests run AppActivity through its launch, privacy consent, permission explanation
 * and SDK start. They compare the ordered INFO messages written by the stubs against expected
 * strings. Preferences and logs last for a whole test, so a second launch sees the choices stored
 * by the first.
 */
package com.tallavia.halma.vivo;

import static android.app.AlertDialog.*;
import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * APP is the logging before consent, START is window setup and engine init, and SDK is the
     * chain that runs only after consent.
     */
    private static final String APP = "preInit YOUR_UMENG_APP_KEY vivo,initSdk YOUR_VIVO_APP_ID passPrivacy=false";
    private static final String START = ",setEnableVirtualButton false,init";
    private static final String SDK = ",onPrivacyAgreed,login,initAds,init YOUR_UMENG_APP_KEY vivo";

    private AppActivity launch(boolean taskRoot) {
        var controller = Robolectric.buildActivity(AppActivity.class);
        // This must be set before setup(), because the activity reads it during creation.
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        controller.setup();
        // Runs the main looper 200 ms ahead so that delayed posts from startup, such as the
        // dialog, have run before assertions.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return controller.get();
    }

    private String log() {
        // Keeps only INFO messages joined by commas, so assertions check exact order as well as
        // presence.
        return String.join(",", ShadowLog.getLogs().stream().filter(l -> l.type == Log.INFO).map(l -> l.msg).toList());
    }

    private String dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private void click(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startsFromTaskRootAndStopsWithoutConsent() {
        // A launch that is not the task root shows no dialog.
        launch(false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AppActivity activity = launch(true);
        var lp = activity.getWindow().getAttributes();
        assertEquals(FLAG_KEEP_SCREEN_ON, lp.flags & FLAG_KEEP_SCREEN_ON);
        assertEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
        assertEquals("用户协议与隐私政策", dialog());
        click(BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // APP appears once across both launches, and no SDK step appears after a refusal.
        assertEquals(APP + ",setEnableVirtualButton false" + START, log());
    }

    @Test
    public void agreeingRequestsPermissionsAndStartsSdk() {
        AppActivity activity = launch(true);
        click(BUTTON_POSITIVE);
        assertEquals("权限申请说明", dialog());
        // Positive on the explanation dialog leads to the permission request, which the next line
        // grants.
        click(BUTTON_POSITIVE);
        // Granting what was requested lets the next launch skip both dialogs.
        shadowOf(activity.getApplication()).grantPermissions(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        launch(true);
        // The SDK chain appears once per launch; the second launch needed no clicks.
        assertEquals(APP + START + SDK + START + SDK, log());
    }

    @Test
    public void decliningPermissionsStartsSdkAndIsRemembered() {
        AppActivity activity = launch(true);
        click(BUTTON_POSITIVE);
        // Negative on the explanation dialog skips the system request, as the next line asserts.
        click(BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        launch(true);
        // The refusal is stored, so the relaunch starts the SDK without asking again.
        assertEquals(APP + START + SDK + START + SDK, log());
    }
}
