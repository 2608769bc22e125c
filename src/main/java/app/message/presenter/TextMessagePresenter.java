/*
 * Renders a text message bubble and serves as its MessageCardHost. Y draws only KTextMsg
 * instances: it colours mentions by whether the owner sent the message, then styles the bubble and
 * anchor links. Operation events are handled only for this row's message id, with code 5 copying
 * the text. getOptions builds the tab list from the message's business type, state and send time.
 */
package app.message.presenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import app.cache5.IMUtils;
import app.config3.ColorRes2;
import app.config3.ResIds;
import app.config3.ViewIds;
import app.util.ViewBinder;

import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.sdk.message.KTextMsg;
import com.kuaishou.merchant.message.util.MsgUIUtils;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.Toasts;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import app.message.util.TimeLimitChecker;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.ContactTab;
import tabs2.DiscoverTab;
import tabs2.MineTab;
import tabs2.ShoppingTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TextMessagePresenter extends PresenterV2 implements MessageCardHost {

    public KwaiMsg message;
    public KEmojiTextView textView;
    public MsgDetailLogger detailLogger;
    public boolean showRealTime;

    @Override
    public void D() {
        message = K("LIST_ITEM");
        showRealTime = K("MESSAGE_SHOW_REAL_TIME");
        detailLogger= K("MSG_DETAIL_LOGGER");
    }

    @Override
    public void N(View rootView) {
        super.N(rootView);
        textView = ViewBinder.findView(rootView, ViewIds.textMessage);
    }

    @Override
    public void Y() {
        // Other message kinds leave the view as previously bound.
        if (!(message instanceof KTextMsg)) {
            return;
        }
        renderText(message, message.getText());
    }

    @Override
    public int getLayoutId() {
        return ViewIds.textMessage;
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {
        // pair.first carries a message id and pair.second an operation code. Objects.equals
        // compares the boxed ids by value, so events for other rows are dropped.
        if (!Objects.equals(message.getId(), pair.first)) {
            return;
        }

        // 复制消息文本
        if (pair.second == 5) {
            try {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(MsgUIUtils.buildRemindText(message,message.getText()));
                Toasts.success(ResIds.copied);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Logged after the try block, so the copy operation is recorded even when the
            // clipboard call failed.
            detailLogger.logMessageOperate(1);
        }
    }

    @Override
    public List<BaseTab> getOptions() {
        List<BaseTab> options = new ArrayList<>();
        options.add(new ContactTab());
        if (IMUtils.isMerchantKimBiz(message.getSubBiz()) || IMUtils.isMerchantBiz(message.getSubBiz())) {
            options.add(new ShoppingTab());
        }
        if (message.getMessageState() == 1 && TimeLimitChecker.isWithinTimeLimit(message.getSentTime())) {
            options.add(new MineTab());
        } else {
            options.add(new DiscoverTab());
        }
        options.add(new ConfigurableTab(showRealTime));
        return options;
    }

    public void renderText(KwaiMsg message, String text) {
        // isMine selects selfColor when the sender equals the owner id and otherColor otherwise.
        boolean isMine = TextUtils.equals(message.getSender(), IMTokenManager.instance.getOwnerId());

        MsgUIUtils.colorMentionSpans(textView, message, text, isMine ? ColorRes2.selfColor : ColorRes2.otherColor);
        MsgUIUtils.styleTextBubble(textView, message, text, getActivity());
        MsgUIUtils.applyAnchorLinks(textView,detailLogger,  this.message);
    }

    @Override
    public int getItemWidth() {
        return MultiChoiceUtils.getSelectableCount(this);
    }
}
