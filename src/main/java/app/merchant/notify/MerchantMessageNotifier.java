/*
 * Builds and shows local notifications for IM messages, each with a fixed title, a body text and a
 * deep link back to the conversation. The waiting variant shows elapsed minutes; the message
 * variant shows the summary, then asks the reporter to hide the system notice toast. Every method
 * first gives PatchProxy the chance to supply the result.
 */
package app.merchant.notify;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.push.model.NotificationParams;
import com.kuaishou.merchant.core.push.notification.NotificationHelper;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.config3.ResIds;

import app.resource2.ResourceUtils;

import message.conversation.CsMessageRemindReporter;
import message.conversation.MessageConstants;

/**
 * 本地消息通知
 */
public class MerchantMessageNotifier {

    public static final String TAG = "NotificationAction";

    public final String getNotificationTitle() {
        return "小店客服";
    }

    /**
     * 发通知展示等待时长
     */
    public void showWaitingNotification(KwaiMsg msg, int waitingSeconds) {
        // Unlike the other methods, this one checks PatchProxy.isSupport before applying the
        // patch.
        if (PatchProxy.isSupport(MerchantMessageNotifier.class)
                && PatchProxy.applyVoidTwoRefs(msg, waitingSeconds, this, MerchantMessageNotifier.class, "2")) {
            return;
        }
        NotificationParams params = new NotificationParams();
        params.mTitle = getNotificationTitle();
        // Integer division truncates: 150 s shows as 2 minutes, and anything under 60 s shows as
        // 0.
        params.mContent  = ResourceUtils.getString(ResIds.waitingMinutesText, waitingSeconds / 60);//分钟
        params.mUrl = buildFakeNotificationUrl(msg);

        NotificationHelper.showNotification(params);
    }

    public void showMessageNotification(KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, MerchantMessageNotifier.class, "1")) {
            return;
        }
        NotificationParams params = new NotificationParams();
        params.mTitle = getNotificationTitle();
        params.mContent  = getNotificationContent(msg);
        params.mUrl = buildFakeNotificationUrl(msg);

        NotificationHelper.showNotification(params);

        CsMessageRemindReporter.hideSystemNoticeToast();
    }

    public final String getNotificationContent(KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, this, MerchantMessageNotifier.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        int messageType = msg.getMsgType();
        // Only message types listed in KNOWN_CODES use the summary; any other type gets a generic
        // resource string.
        if (MessageConstants.KNOWN_CODES.contains(messageType)) {
            return msg.getSummary();
        }

        // 未知消息不能依赖summary
        return App.Companion.getInstance().getApplication().getResources().getString(ResIds.unknownMessageText);
    }

    public final String buildFakeNotificationUrl(@NonNull KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, this, MerchantMessageNotifier.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String bizType = msg.getSubBiz();
        // When TextUtils.k reports the sub-biz, the message seq is logged and MERCHANT is used in
        // its place.
        if (TextUtils.k(bizType)) {
            BusinessLogger.logMessage(TAG, "msg subBiz isEmpty, seqId=" + msg.getSeq());
            bizType = "MERCHANT";
        }

        return "ksshop://message?"
                + "key_im_subbiz=" + bizType
                + "&" + "key_target_category=" + msg.getTargetType()
                + "&" + "is_from_local_notification=true"
                + "&" + "target_id=" + msg.getTarget()
                + "&" + "source=fake_notification";
    }
}
