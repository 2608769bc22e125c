/*
 * Shows a read or unread label under a message and keeps it current as the peer's read sequence
 * number changes. Y hides the label first. It reveals the label and subscribes only when the
 * sub-business is not a merchant KIM one, the message state is 1 and real-time display is off.
 */
package app.message.presenter;

import android.view.View;
import android.widget.TextView;

import app.config3.ColorRes2;
import app.config3.ResIds;
import app.config3.ViewIds;
import app.resource2.ResourceUtils;
import app.util.ViewBinder;

import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.cache5.IMUtils;

import observable.ValueObservable;

public class ReadStatusPresenter extends PresenterV2 {

    public String subBiz;
    public ValueObservable<Long> readSeq;
    public KwaiMsg message;
    public boolean showRealTime;

    public TextView timeView;

    @Override
    public void D() {
        subBiz = (String) K("SUBBIZ");
        readSeq = (ValueObservable<Long>) K("TARGET_READ_SEQ");
        message = (KwaiMsg) K("LIST_ITEM");
        showRealTime = (Boolean) K("MESSAGE_SHOW_REAL_TIME");
    }

    @Override
    public void N(View view) {
        super.N(view);
        timeView = (TextView) ViewBinder.findView(view, ViewIds.readStatus);
    }

    @Override
    public void Y() {
        // Hiding first means each early return below leaves the label hidden rather than showing
        // an old status.
        timeView.setVisibility(View.GONE);
        if (IMUtils.isMerchantKimBiz(subBiz)) {
            return;
        }
        //未发送成功，未读状态不显示
        if (message.getMessageState() != 1) {
            return;
        }
        //显示实时时间时隐藏已读未读状态
        if (showRealTime) {
            return;
        }
        timeView.setVisibility(View.VISIBLE);
        updateReadStatus();
        // Each emission re-runs updateReadStatus, which reads readSeq.getValue() rather than the
        // emitted argument.
        s(readSeq.observable()
                .subscribe(this::onReadSeqChanged));
    }

    private void onReadSeqChanged(Long readSeq) throws Exception {
        updateReadStatus();
    }

    public final void updateReadStatus() {
        // A message counts as read once the read sequence reaches its own. With a read seq of 42,
        // messages with seq 42 or lower show as read and seq 43 shows as unread. getValue() is
        // unboxed here, so a null value throws.
        if (readSeq.getValue() >= message.getSeq()) {
            timeView.setTextColor(ResourceUtils.getColor(ColorRes2.messageReadColor));
            timeView.setText(ResIds.messageRead);
        } else {
            timeView.setTextColor(ResourceUtils.getColor(ColorRes2.messageUnreadColor));
            timeView.setText(ResIds.messageUnread);
        }
    }
}
