/*
 * Drives the PingAn web page path end to end under Robolectric. A launch model whose URL carries
 * usePingAnYodaWeb=1 goes through MerchantWebViewActivity's launcher, which starts
 * PingAnYodaWebViewActivity, and that page loads the same URL with the flag's value switched to 0.
 * Each test first calls FreshApp.init and the passport token callbacks, then builds the activity
 * from the intent the shadow application recorded. The page's WebChromeClient is then fed a
 * hand-made PermissionRequest for video and audio capture. The first test checks which Android
 * permissions the page asks for; the second replays a refusal through onRequestPermissionsResult
 * and records how the web request is answered.
 */
package com.kuaishou.merchant.core.pingan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callback.BundleConfig;

/**
 * Job 74: a usePingAnYodaWeb=1 URL opens the PingAn web page, whose camera and microphone requests
 * ask for the permissions; refused, the page does not get them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PingAnYodaWebViewActivityTest {

    @Test
    public void pingAnUrlOpensThePingAnPageWhichAsksForCameraAndMicrophone() {
        // The started intent is later read from this application's shadow, so the same instance is
        // used for initialisation and for the check.
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();

        MerchantWebViewActivity.Companion.launch(
                new LaunchModel.Builder("https://face.example/verify?usePingAnYodaWeb=1&id=7").build());

        // The launcher only starts an intent and does not build the page. That intent is taken off
        // the shadow's queue here, and the next line checks that it targets the PingAn class
        // rather than the plain web page.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PingAnYodaWebViewActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume, so the web view exists and its first load has
        // been issued by the time getWebView is called.
        PingAnYodaWebViewActivity page = Robolectric.buildActivity(PingAnYodaWebViewActivity.class, started).setup().get();
        YodaBaseWebView webView = page.getYodaController().getWebView();
        // The expected value traces the rewrite: only the flag's value changes from 1 to 0, while
        // host, path, id=7 and the parameter order are kept.
        assertEquals("https://face.example/verify?usePingAnYodaWeb=0&id=7", shadowOf(webView).getLastLoadedUrl());

        // the page's web content asks for camera and microphone
        shadowOf(webView).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            // The origin matches the loaded page's host. The request is built by hand because no
            // real web content runs in the test to raise one.
            @Override public Uri getOrigin() { return Uri.parse("https://face.example"); }
            @Override public String[] getResources() {
                // RESOURCE_VIDEO_CAPTURE and RESOURCE_AUDIO_CAPTURE are PermissionRequest
                // constants, reachable unqualified inside the anonymous subclass.
                return new String[] {RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
            }
            // Empty grant and deny bodies, because this test checks only what the page asks the
            // system for, not how the web request is settled.
            @Override public void grant(String[] resources) { }
            @Override public void deny() { }
        });

        // The two web resources map in order to CAMERA and RECORD_AUDIO.
        // getLastRequestedPermission reads the runtime permission request the activity made, so a
        // change in either the mapping or the order fails here.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                shadowOf(page).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void refusedCameraAndMicrophoneAreNotGrantedToThePage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // Same launch as the first test, but the started intent is used directly without checking
        // its target.
        MerchantWebViewActivity.Companion.launch(
                new LaunchModel.Builder("https://face.example/verify?usePingAnYodaWeb=1&id=7").build());
        PingAnYodaWebViewActivity page = Robolectric.buildActivity(PingAnYodaWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Collects each grant or deny call in order, so a grant after a deny, or a second answer,
        // would show up as an extra entry.
        List<String> answers = new ArrayList<>();
        shadowOf(page.getYodaController().getWebView()).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://face.example"); }
            @Override public String[] getResources() {
                return new String[] {RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
            }
            @Override public void grant(String[] resources) { answers.add("grant"); }
            @Override public void deny() { answers.add("deny"); }
        });

        // the user refuses both in the system's dialog
        page.onRequestPermissionsResult(BundleConfig.REQUEST_CODE_PERMISSION,
                new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        // Exactly one "deny" and no "grant": with both permissions refused, the pending web
        // request is denied once. The result carries BundleConfig.REQUEST_CODE_PERMISSION, the
        // code the page is expected to match against its own request.
        assertEquals(Collections.singletonList("deny"), answers);
    }
}
