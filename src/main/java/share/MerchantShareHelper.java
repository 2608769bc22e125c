package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsMerchantShareParams;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult;
import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * Shares what a web page asks for through the system share sheet, as text: the title, the
 * description and the link, one per line. The page hears back once the sheet is open (1), or
 * that nothing could share (-1) or there was nothing to share (412).
 */
public class MerchantShareHelper {

    public void share(JsMerchantShareParams params, Activity activity, YodaBaseWebView webView) {
        String text = join(params.mTitle, params.mDesc, params.mUrl);
        if (TextUtils.isEmpty(text)) {
            JsCallbackInvoker.callJsCallback(webView, params.mCallback, new JsErrorResult(412, ""));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(params.mTitle)) {
            send.putExtra(Intent.EXTRA_SUBJECT, params.mTitle);
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(Intent.createChooser(send, params.mTitle));
            JsCallbackInvoker.callJsCallback(webView, params.mCallback, new JsSuccessResult());
        } catch (ActivityNotFoundException e) {
            JsCallbackInvoker.callJsCallback(webView, params.mCallback, new JsErrorResult(-1, ""));
        }
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
