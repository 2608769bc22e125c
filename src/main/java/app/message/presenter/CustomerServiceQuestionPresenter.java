/*
 * Shows the question text of a customer-service question message in one text view and offers a
 * fixed pair of option tabs for it.
 */
package app.message.presenter;

import android.util.Pair;
import android.view.View;

import app.config3.ViewIds;
import app.util.ViewBinder;

import com.kuaishou.merchant.message.sdk.message.KIMPickCSQuestionMsg;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceQuestionPresenter extends PresenterV2 implements MessageCardHost {

    public KwaiMsg message;
    public boolean showRealTime;

    public KEmojiTextView contentView;

    @Override
    public void D() {
        message = (KwaiMsg) K("LIST_ITEM");
        // The unboxing here throws if K returns null for this key.
        showRealTime = (Boolean) K("MESSAGE_SHOW_REAL_TIME");
    }

    @Override
    public void N(View view) {
        super.N(view);
        contentView = (KEmojiTextView) ViewBinder.findView(view, ViewIds.messageText);
    }

    @Override
    public void Y() {
        // For messages of any other type the text view keeps its previous content.
        if (!(message instanceof KIMPickCSQuestionMsg)) {
            return;
        }

        KIMPickCSQuestionMsg takeCSQuestionMsg = (KIMPickCSQuestionMsg) message;
        contentView.setText(takeCSQuestionMsg.getQuestionText());
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {

    }

    @Override
    public int getLayoutId() {
        return ViewIds.messageText;
    }

    @Override
    public List<BaseTab> getOptions() {
        List<BaseTab> options = new ArrayList<>();
        // The order is fixed, ConfigurableTab first and then DiscoverTab, whatever the message
        // state or send time.
        options.add(new ConfigurableTab(showRealTime));
        options.add(new DiscoverTab());
        return options;
    }

    @Override
    public int getItemWidth() {
        // The width reported is whatever MultiChoiceUtils.getSelectableCount returns for this
        // presenter.
        return MultiChoiceUtils.getSelectableCount(this);
    }
}
