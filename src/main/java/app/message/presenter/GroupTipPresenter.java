package app.message.presenter;

import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.sdk.message.KAudioMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import merchant.message2.AudioExtra;
import merchant.message2.MsgExtraUtils;

/**
 * Voice-to-text report of a chat row, for the user's own voice messages: when the row shows a
 * voice message whose text was converted, the shown text is reported once per message through
 * the page's detail logger. Rows are added only while the report switch is on.
 */
public class GroupTipPresenter extends PresenterV2 {

    public KwaiMsg message;
    public MsgDetailLogger detailLogger;
    public long reportedSeq = -1L;

    @Override
    public void inject() {
        message = inject("LIST_ITEM");
        detailLogger = inject("MSG_DETAIL_LOGGER");
    }

    @Override
    public void onBindEvents() {
        if (!(message instanceof KAudioMsg) || detailLogger == null || reportedSeq == message.getSeq()) {
            return;
        }
        AudioExtra extra = MsgExtraUtils.getAudioExtra((KAudioMsg) message);
        if (extra != null && !TextUtils.isEmpty(extra.payload)) {
            reportedSeq = message.getSeq();
            detailLogger.logMessageOperateShow();
        }
    }
}
