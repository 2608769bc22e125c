/*
 * Renders a pre-question card: a header line followed by one inflated text row per contact in the
 * message's item list. Y empties the contact container before adding rows, so binding again
 * replaces the rows instead of appending to them. getOptions picks the tabs from the message state
 * and send time, following the same rule as the order card.
 */
package app.message.presenter;

import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config3.LayoutIds;
import app.config3.ViewIds;
import app.resource2.ResourceUtils;
import app.util.ViewBinder;

import inflater.ViewInflater;

import com.kuaishou.merchant.message.chat.base.data.MsgSendData;
import com.kuaishou.merchant.message.sdk.message.KPreQuestionMsg;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import app.message.util.TimeLimitChecker;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;
import tabs2.MineTab;

public class PreQuestionPresenter extends PresenterV2 implements MessageCardHost {

    public KwaiMsg message;
    public String targetId;
    public String subBiz;
    public boolean showRealTime;

    public Subject<MsgSendData> msgSender;

    public KwaiMessageProto.ItemList preQuestion;

    public LinearLayout containerLayout;
    public KEmojiTextView questionView;

    @Override
    public void D() {
        message = (KwaiMsg) K("LIST_ITEM");
        targetId = (String) K("MSG_TARGET_ID");
        subBiz = (String) K("SUBBIZ");
        msgSender = (Subject<MsgSendData>) K("MSG_SENDER");
        showRealTime = (Boolean) K("MESSAGE_SHOW_REAL_TIME");
    }

    @Override
    public void N(View view) {
        super.N(view);
        containerLayout = (LinearLayout) ViewBinder.findView(view, ViewIds.preQuestionList);
        questionView = (KEmojiTextView) ViewBinder.findView(view, ViewIds.preQuestionTitle);
    }

    @Override
    public void Y() {
        super.Y();
        if (!(message instanceof KPreQuestionMsg)) {
            return;
        }
        KPreQuestionMsg preQuestionMsg = (KPreQuestionMsg) message;
        preQuestion = preQuestionMsg.getPreQuestion();
        if (preQuestion == null) {
            return;
        }
        //header
        questionView.setText(preQuestion.header);
        //contact item
        containerLayout.removeAllViews();
        // removeAllViews runs before this check, so a null or empty contacts array leaves the
        // container empty instead of keeping rows from an earlier bind.
        if (preQuestion.contacts == null || preQuestion.contacts.length <= 0) {
            return;

        }
        for (KwaiMessageProto.ContactInfo contactInfo : preQuestion.contacts) {
            // Null entries are skipped, so the row count can be lower than the array length. For
            // example, three contacts with one null give two rows.
            if (contactInfo == null) {
                continue;
            }
            // Each row is a new view inflated from the pre-question item layout, with F() as the
            // first argument.
            TextView contactView = (TextView) ViewInflater.inflate(F(), LayoutIds.preQuestionItem);
            // Rows fill the container's width and wrap their height. A 10 dp top margin, converted
            // to pixels by ResourceUtils, separates every row, the first included, from what is
            // above it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = ResourceUtils.dpToPx(10.0F);
            contactView.setLayoutParams(params);
            contactView.setText(contactInfo.name);
            containerLayout.addView(contactView);
        }
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {

    }

    @Override
    public int getLayoutId() {
        return ViewIds.preQuestionCard;
    }

    @Override
    public List<BaseTab> getOptions() {
        List<BaseTab> options = new ArrayList<>();
        // State 1 within the time limit gives MineTab and any other case gives DiscoverTab.
        // ConfigurableTab always follows, so two entries are returned.
        if (message.getMessageState() == 1 && TimeLimitChecker.isWithinLimit(message.getSentTime())) {
            options.add(new MineTab());
        } else {
            options.add(new DiscoverTab());
        }
        options.add(new ConfigurableTab(showRealTime));
        return options;
    }

    @Override
    public int getItemWidth() {
        return MultiChoiceUtils.getSelectableCount(this);
    }
}
