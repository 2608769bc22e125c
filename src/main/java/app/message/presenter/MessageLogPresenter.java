/*
 * Logs statistics for one chat list item each time it is bound. onCreate pulls the message, a
 * detail logger and the conversation target id from the injected context. onBind then runs three
 * independent checks on the message's sub-business and kind, so one bind can fire a
 * receive-statistics event, a read event and an official-conversation show event together.
 */
package app.message.presenter;

import android.text.TextUtils;

import com.kuaishou.merchant.core.message.MsgStatisticsConstants;
import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.log.MsgStatisticsManager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.cache5.IMUtils;

import org.jetbrains.annotations.Nullable;

public final class MessageLogPresenter extends PresenterV2 {
    @Nullable
    public KwaiMsg message;
    @Nullable
    public String targetId;
    @Nullable
    public MsgDetailLogger detailLogger;

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, MessageLogPresenter.class, "1")) {
            return;
        }
        super.onCreate();
        message = (KwaiMsg) inject("LIST_ITEM");
        detailLogger = (MsgDetailLogger) inject("MSG_DETAIL_LOGGER");
        targetId = (String) inject("MSG_TARGET_ID");
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, MessageLogPresenter.class, "2")) {
            return;
        }
        super.onBind();
        if (message != null) {
            if (IMUtils.isMerchantKimBiz(message.getSubBiz())) {
                KwaiMsg msg = message;
                // A message counts as received when its sender differs from the target id. With
                // sender "u1" and target "u1" the flag is false, and TextUtils.equals treats two
                // nulls as equal, so that case is false too.
                boolean isReceiveMsgNow = !TextUtils.equals(msg.getSender(), targetId);
                MsgStatisticsManager.logReceive(MsgStatisticsConstants.msgDetailShowEvent, msg, isReceiveMsgNow);
            }
            if (IMUtils.isMerchantBiz(message.getSubBiz())) {
                if (detailLogger != null) {
                    detailLogger.logMessageRead(message);
                }
            }

            if (IMUtils.isKimMsg(message)) {
                if (detailLogger != null) {
                    detailLogger.logOfficialConvMessageShow(message);
                }
            }
        }
    }
}
