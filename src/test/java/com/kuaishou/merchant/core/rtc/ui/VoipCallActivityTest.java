/*
 * Follows an incoming VoIP call from the ringing pop-up to the in-call web page and then to its
 * close. VoipFloatingPopupManager attaches a VoipInfo to a host activity. The voip bridge's
 * receiveVOIPCall, called through BridgeCenter with a KRN context for the ringing component,
 * answers the caller and starts VoipCallActivity. That activity hosts a WebViewFragment under
 * FRAGMENT_TAG, which loads the info's web URL. The page's VOIPChatPageReady call through the Kwai
 * interface is answered with evaluated JavaScript, and closeVOIP called with the page as context
 * finishes the activity. Each bridge call is followed by idling the main looper so that posted
 * answers run before the checks.
 */
package com.kuaishou.merchant.core.rtc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.bridge4.ResultCallback;
import app.webview5.WebViewFragment;

import bridge4.BridgeInitializer;

import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.JsInjectKwai;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kuaishou.merchant.core.api.bridge.beans.VoipInfo;
import com.kwai.bridge.BridgeCenter;

import krn.nsr.KrnNsrBridgeContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 104: an accepted VoIP call from the floating pop-up opens the in-call web page, whose voip bridge answers and which closes when the call ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoipCallActivityTest {

    @Test
    public void acceptedCallShowsTheCallPageUntilItIsClosed() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        // Runs before any BridgeCenter.callBridge, since the voip calls below go through the
        // bridges it sets up.
        BridgeInitializer.init();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Of the eleven constructor arguments, only the last two matter below: the KRN ringing URL
        // and the web chat URL, which the in-call page loads.
        VoipInfo info = new VoipInfo("app1", "seller1", "ch", "room-9", null, "Buyer", null, "tok", null,
            "ksshop://krn?bundleId=VoipRing&componentName=Ring", "https://shop.example/voip/chat?room=room-9");
        // the VoIP push shows the floating ringing pop-up; its page accepts the call
        VoipFloatingPopupManager.INSTANCE.release();
        // The release() just before clears any pop-up the singleton still holds from an earlier
        // test. attachVoip returns true once the pop-up is attached to home.
        assertTrue(VoipFloatingPopupManager.INSTANCE.attachVoip(home, info));
        LaunchModel ring = new LaunchModel.Builder().setBundleId("VoipRing").setComponentName("Ring").build();
        // A one-slot array lets the anonymous callback write the outcome. It stays null if neither
        // method runs, so the equality check then fails with null.
        String[] reply = new String[1];
        ResultCallback<Object> answer = new ResultCallback<Object>() {
            @Override public void onSuccess(Object result) { reply[0] = "ok"; }
            @Override public void onError(int code, String message, Bundle extra) { reply[0] = "error " + message; }
        };
        // The KRN context pairs the host activity with the ringing LaunchModel, whose bundle and
        // component match the ringing URL in the VoipInfo.
        BridgeCenter.callBridge(new KrnNsrBridgeContext(home, ring), "voip", "receiveVOIPCall", "{}", answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", reply[0]);

        // The call page is started from home, so its intent is read from home's shadow rather than
        // the application's.
        Intent opened = shadowOf(home).getNextStartedActivity();
        VoipCallActivity page = Robolectric.buildActivity(VoipCallActivity.class, opened).setup().get();
        // The fragment is found by tag, so the activity must add it with FRAGMENT_TAG.
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().findFragmentByTag(VoipCallActivity.FRAGMENT_TAG);
        YodaBaseWebView webView = web.getMerchantController().getWebView();
        assertEquals("https://shop.example/voip/chat?room=room-9", shadowOf(webView).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        // the in-call page reports that it is ready through the voip bridge, and hears the answer
        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai");
        // The arguments are namespace, method, JSON params and callback name. The answer is
        // evaluated as a call to onReady whose JSON begins with result 1.
        kwai.invoke("voip", "VOIPChatPageReady", "{}", "onReady");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onReady({\"result\":1"));

        // the in-call page hangs up
        BridgeCenter.callBridge(new KrnNsrBridgeContext(page, ring), "voip", "closeVOIP", "{}", answer);
        shadowOf(Looper.getMainLooper()).idle();
        // Here the bridge context holds the call page rather than home, and the check is that this
        // page is the one finishing.
        assertTrue(page.isFinishing());
    }
}
