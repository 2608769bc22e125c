/*
 * Shows or hides the send time under a chat message. The sub-business, message and real-time flag
 * come from the extras, and bindViews finds the time view. bindData then decides visibility from
 * the flag and the message state.
 */
package app.message.presenter;

import android.view.View;
import android.widget.TextView;

import app.resource2.ResourceUtils;
import app.util.ViewBinder;

import com.kuaishou.merchant.message.util.DateUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import res.R;

public class TimePresenter extends PresenterV2 {

    public String subBiz;
    public KwaiMsg message;
    public TextView timeView;
    public boolean showRealTime;

    @Override
    public void readArguments() {
        if (PatchProxy.applyVoid(null, this, TimePresenter.class, "1")) {
            return;
        }
        subBiz = (String) getExtra("SUBBIZ");
        message = (KwaiMsg) getExtra("LIST_ITEM");
        showRealTime = (boolean) getExtra(
                "MESSAGE_SHOW_REAL_TIME");
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, TimePresenter.class, "2")) {
            return;
        }
        super.bindViews(view);
        timeView = (TextView) ViewBinder.findView(view, R.id.timeText);
    }

    @Override
    public void bindData() {
        if (PatchProxy.applyVoid(null, this, TimePresenter.class, "3")) {
            return;
        }
        super.bindData();
        // With the flag off and state 3, the time is hidden. With the flag on, it is shown in the
        // secondary text color as a 24-hour time of the sent time. With the flag off and any other
        // state, visibility and text are left unchanged.
        if (!showRealTime && message.getMessageState() == 3) {
            timeView.setVisibility(View.GONE);
        } else if (showRealTime) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setTextColor(ResourceUtils.getColor(R.color.textSecondary));
            timeView.setText(DateUtils.formatTimeToday24(message.getSentTime()));
        }
    }
}
