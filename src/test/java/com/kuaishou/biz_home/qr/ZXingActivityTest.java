package com.kuaishou.biz_home.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 103: Kwai.scanCode opens the scanner, which hands the raw code back to the page's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZXingActivityTest {

    private AppCompatActivity page;
    private YodaBaseWebView webView;
    private int scanRequestCode;

    @Test
    public void scanCodeOpensTheScannerAndReturnsTheCodeToJs() {
        Intent scan = scanCodeFromPage();
        ZXingActivity scanner = Robolectric.buildActivity(ZXingActivity.class, scan).setup().get();
        assertCodeReachesPage(scanner, "SHOP-42");
    }

    @Test
    public void scanCodeReturnsTheCodeToJsAfterCameraIsGrantedAtThePrompt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Intent scan = scanCodeFromPage();
        ZXingActivity first = Robolectric.buildActivity(ZXingActivity.class, scan).setup().get();
        // The user goes on from the app's explanation to the system prompt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.CAMERA, shadowOf(first).getLastRequestedPermission().requestedPermissions[0]);

        // The user allows the camera at the prompt; the scanner restarts itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        first.onRequestPermissionsResult(ZXingActivity.REQUEST_CAMERA_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(first.isFinishing());
        Intent restart = shadowOf(first).getNextStartedActivityForResult().intent;
        assertEquals(ZXingActivity.class.getName(), restart.getComponent().getClassName());

        ZXingActivity restarted = Robolectric.buildActivity(ZXingActivity.class, restart).setup().get();
        assertCodeReachesPage(restarted, "SHOP-43");
        // The system hands the restarted scanner's result to the page's request only because the restart forwards it.
        assertTrue("restart does not forward its result to the page",
                (restart.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
    }

    /** Opens a web page and calls Kwai.scanCode from it; returns the scanner intent the page starts. */
    private Intent scanCodeFromPage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "scanCode", "{\"callback\":\"onScan\"}", "cb1"));
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ZXingActivity.class.getName(), scan.intent.getComponent().getClassName());
        scanRequestCode = scan.requestCode;
        return scan.intent;
    }

    /** The scanner reads the code and ends; its result is delivered to the page's request, whose JS gets the code. */
    private void assertCodeReachesPage(ZXingActivity scanner, String code) {
        scanner.handleQRCode(code);
        assertTrue("scanner did not end with the code for its caller", scanner.isFinishing());
        shadowOf(page).callOnActivityResult(scanRequestCode, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onScan(") && js.contains("\\\"code\\\":\\\"" + code + "\\\""));
    }
}
