/*
 * Lets a web page take over the hardware back button. The page passes the name of a JavaScript
 * function; when the web view supports BackPressAware, a non-empty name installs a listener that
 * calls that function on back press, and otherwise any listener is removed.
 */
package app.webview.functions;

import com.kuaishou.merchant.core.webview.WebViewActionBarManager;
import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsPhysicalBackButtonParams;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import com.velbeno.utility.TextUtils;
import app.log3.ShopCodebaseLog;
import app.webview5.BackPressAware;

public class PhysicalBackButtonFunction extends b_2 {
  @Override
  public void handler(
      YodaBaseWebView webView,
      String fullUrl,
      String function,
      String params,
      String callback) {

    // A null web view is answered with code -1 and logged, before params are parsed.
    if(webView==null){
      ShopCodebaseLog.warn("SetPhysicalBackButtonFunction: " , "WebView is null");
      h(webView, fullUrl, function, -1, "WebView is null", callback);
      return;
    }

    // Parses with GsonUtil; a null result is answered with code -1 and logged.
    final JsPhysicalBackButtonParams backButtonParams = GsonUtil.fromJson(params, JsPhysicalBackButtonParams.class);
    if(backButtonParams==null){
      ShopCodebaseLog.warn("SetPhysicalBackButtonFunction: " , "params is null");
      h(webView, fullUrl, function, -1, "params is null", callback);
      return;
    }

    // For a web view that is not BackPressAware nothing is installed and nothing is sent back.
    if(webView instanceof BackPressAware){
      final BackPressAware backPressAware =  (BackPressAware)webView;
      // When TextUtils.k is false for mOnClick, a listener is set that calls mOnClick with no
      // payload; otherwise the listener is cleared with null.
      if(!TextUtils.k(backButtonParams.mOnClick))
        backPressAware.setOnBackPressedListener(new WebViewActionBarManager.OnBackPressedListener() {
          @Override
          public void onBackPressed() {
            JsCallbackInvoker.callJsCallback(webView, backButtonParams.mOnClick, null);
          }
        });
      else backPressAware.setOnBackPressedListener(null);
    }
  }
}
