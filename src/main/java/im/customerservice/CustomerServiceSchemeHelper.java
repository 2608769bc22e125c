/*
 * Turns a kwainative scheme URI into an IM message and sends it to a target. handleSchemeUri
 * checks the activity, parses the URI, and checks the scheme, path and target. It then dispatches
 * to the commodity-card, order-card or text sender. Each sender builds its message with
 * Scheme2MsgHelper and hands it to sendMessage, which sends through the ChatMessageManager for the
 * sub-business, with "MERCHANT" as the default. Send failures are logged and passed to
 * MessageSendResultHelper on the current activity. Every method first consults PatchProxy, which
 * can supply its own result and skip the rest of the body.
 */
package im.customerservice;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.MessageSendResultHelper;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.message.sdk.message.KCommodityMsg;
import com.kuaishou.merchant.message.sdk.message.KOrderMsg;
import com.kuaishou.merchant.message.sdk.message.KTextMsg;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import applog.ErrorLogger;

import utils.MainThreadExecutor;
import utils.UriQueryUtils;

import im.chat.ChatMessageManager;

public class CustomerServiceSchemeHelper {

    public static final String TAG = "CustomerServiceSchemeHelper";

    /**
     * 处理 kwainative 协议的链接，根据 path 发送商品卡片、订单卡片或文本消息
     * @param targetId 消息接收方，为空时不处理
     * @param subBiz 为空时使用 "MERCHANT"
     * @return 是否已处理
     */
    public static boolean handleSchemeUri (Activity activity, String uriString, @Nullable String targetId, @Nullable String subBiz) {
        // PatchProxy returns the PatchProxyResult.class sentinel when it has nothing to supply.
        // Any other value is cast to Boolean and returned without running the checks below.
        Object result = PatchProxy.applyFourRefs(activity, uriString, targetId, subBiz, null, CustomerServiceSchemeHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // A null or finishing activity, or an empty URI string, reports not handled (false) before
        // any parsing is done.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(uriString)) {
            return false;
        }

        Uri uri = UriQueryUtils.parseUri(uriString);
        if (uri == null) {
            return false;
        }

        String scheme = uri.getScheme();
        // TextUtils.equals compares exactly, so the scheme must be lowercase "kwainative".
        // "KWAINATIVE" is rejected.
        if (!TextUtils.equals(scheme, "kwainative")) {
            return false;

        }

        // targetId is checked only after the scheme matches. A kwainative URI with no target
        // returns false even when its path is known.
        if (TextUtils.isEmpty(uri.getPath()) || TextUtils.isEmpty(targetId)) {
            return false;
        }

        switch (uri.getPath()) {
            case "/sendCommodityCard" :
                sendCommodityCard(uri, targetId, subBiz);
                return true;
            case "/sendOrderCard" :
                sendOrderCard(uri, targetId, subBiz);
                return true;
            case "/sendmessage" : {
                String host = uri.getHost();
                if (TextUtils.equals(host, "merchant")) {
                    sendTextMessage(uri, targetId, subBiz);
                    return true;
                }

                break;
            }
        }
        return false;
    }

    public static void sendCommodityCard (Uri uri, String targetId, String subBiz) {
        if (PatchProxy.applyVoidThreeRefs(uri, targetId, subBiz, null, CustomerServiceSchemeHelper.class, "4")) {
            return;
        }
        KCommodityMsg msg = Scheme2MsgHelper.buildCommodityMsg(uri, targetId, subBiz);
        // The builder receives the caller's subBiz and applies the same default itself. This
        // reassignment only selects which ChatMessageManager instance sends the message.
        subBiz = TextUtils.isEmpty(subBiz) ? "MERCHANT" : subBiz;
        if (msg != null) {
            sendMessage(msg, subBiz);
        }
    }

    public static void sendOrderCard (@NonNull Uri uri, @Nullable String targetId, @Nullable String subBiz) {
        if (PatchProxy.applyVoidThreeRefs(uri, targetId, subBiz, null, CustomerServiceSchemeHelper.class, "2")) {
            return;
        }
        KOrderMsg msg = Scheme2MsgHelper.buildOrderMsg(uri, targetId, subBiz);
        subBiz = TextUtils.isEmpty(subBiz) ? "MERCHANT" : subBiz;
        if (msg != null) {
            sendMessage(msg, subBiz);
        }
    }

    public static void sendTextMessage (Uri uri, @NonNull String targetId, @Nullable String subBiz) {
        if (PatchProxy.applyVoidThreeRefs(uri, targetId, subBiz, null, CustomerServiceSchemeHelper.class, "3")) {
            return;
        }
        KTextMsg msg = Scheme2MsgHelper.buildTextMsg(uri, targetId, subBiz);
        subBiz = TextUtils.isEmpty(subBiz) ? "MERCHANT" : subBiz;
        if (msg == null) {
            // Only the text path logs a failed build. The card paths drop a null message silently.
            ErrorLogger.error(TAG, "sendTextMsg is empty! uri:" + uri.toString());
        }

        if (msg != null) {
            sendMessage(msg, subBiz);
        }
    }

    public static void sendMessage (KwaiMsg kMessage, String subBiz) {
        if (PatchProxy.applyVoidTwoRefs(kMessage, subBiz, null, CustomerServiceSchemeHelper.class, "5")) {
            return;
        }
        // The manager instance is looked up per subBiz. Results arrive later through the anonymous
        // callback, not as a return value.
        ChatMessageManager.getInstance(subBiz).sendMessage2(kMessage, new KwaiSendMessageCallback() {
            @Override
            public void onSendFailed(@Nullable KwaiMsg failedMsg, int errorCode, String errorMsg, @Nullable byte[] extra) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidFourRefs(failedMsg, errorCode, errorMsg, extra, this, getClass(), "2")) {
                    return;
                }
                ErrorLogger.error(TAG, "onSendFailed:" + errorCode + ":" + errorMsg);
                // The failure is already logged, so with no message there is nothing to show.
                if (failedMsg == null) {
                    return;
                }
                App.AppHolder holder = App.holder;
                // If no activity is current, the error is only logged and nothing is shown.
                Activity activity = holder.getApp().getCurrentActivity();
                if (activity != null) {
                    // The current activity is read again after the 200 ms delay, so the error
                    // shows on whatever page is in front at that moment, which may be null.
                    if (activity.isFinishing()) {
                        // 当前页面正在关闭，稍后在新的前台页面上处理发送失败
                        MainThreadExecutor.postDelayed(() -> MessageSendResultHelper.onSendError(
                                App.holder.getApp().getCurrentActivity(), failedMsg, errorCode, errorMsg, extra), 200L);
                    } else {
                        // The activity is looked up again here rather than reusing the local
                        // variable that was just checked for null.
                        MessageSendResultHelper.onSendError(holder.getApp().getCurrentActivity(), failedMsg, errorCode, errorMsg, extra);
                    }
                }
            }

            @Override
            public void onSendSuccess(KwaiMsg msg) {
                if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
                    return;
                }
                // Success is only logged at debug level. onSendStart below is a no-op.
                ErrorLogger.debug(TAG, "onSendSuccess:" + msg.getSummary());
            }

            @Override
            public void onSendStart(KwaiMsg msg) {}
        });
    }
}
