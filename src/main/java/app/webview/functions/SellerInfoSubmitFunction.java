/*
 * Bridge function that passes a URL from the page to the login service. With a live activity it
 * reads the "url" string from params as raw JSON. If a URL is found it goes to
 * LoginPlugin.saveToken; if not, refreshSession is called instead. The plugin is fetched from
 * ServiceRegistry by a numeric key. A closed page passes code 125002 to h, and no other path here
 * calls back to the page.
 */
package app.webview.functions;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;

import app.account.LoginPlugin;
import app.service2.ServiceRegistry;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SellerInfoSubmitFunction extends b_2 {
    public WeakReference<Activity> activityRef;
    public static final String tag = "SubmitSellerInfoFunction";

    public SellerInfoSubmitFunction(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @SuppressLint("CheckResult")
    @Override
    public void handler(YodaBaseWebView yodaBaseWebView, String functionName, String callbackFunctionName, String params, String nativeAPIName) {
        if (PatchProxy.isSupport(SellerInfoSubmitFunction.class) && PatchProxy.applyVoid(new Object[]{yodaBaseWebView, functionName, callbackFunctionName, params, nativeAPIName}, this, SellerInfoSubmitFunction.class, "1")) {
            return;
        }
        Activity currentActivity = activityRef.get();
        // currentActivity is read only once, so the null test and the finishing test both check
        // the same object.
        if (activityRef != null && currentActivity != null && !currentActivity.isFinishing()) {
            String url = null;
            try {
                // Params that are not a JSON object throw here, which also leaves url null and
                // leads to refreshSession.
                JSONObject jsonObject = new JSONObject(params);
                url = (String) jsonObject.get("url");
            } catch (Exception e) {
                // a missing or non-string url leaves it null
            }
            if (url != null) {
                ((LoginPlugin) ServiceRegistry.getService(1005742908)).saveToken(url);
            } else {
                ((LoginPlugin) ServiceRegistry.getService(1005742908)).refreshSession();
            }
        } else {
            h(yodaBaseWebView, functionName, callbackFunctionName, 125002, "current page is finished", nativeAPIName);
        }
    }
}
