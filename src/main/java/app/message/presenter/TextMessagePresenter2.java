/*
 * Binds a rich text chat message into its text bubble and builds the list of tabs offered for it.
 * readArguments pulls the list item and the real-time flag from the extras, and bindViews finds
 * the text view. bindData hands rich text messages to bindRichText, which leaves the styling to
 * MsgUIUtils. getOptions builds its list from the same message and flag.
 */
package app.message.presenter;

import android.util.Pair;
import android.view.View;

import app.util.ViewBinder;
import app.cache5.IMUtils;

import com.kuaishou.merchant.message.sdk.message.KTypeRichTextMsg;
import com.kuaishou.merchant.message.util.MsgUIUtils;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import java.util.ArrayList;
import java.util.List;

import res.R;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;
import tabs2.ShoppingTab;

public class TextMessagePresenter2 extends PresenterV2 implements MessageCardHost {

    public KwaiMsg message;
    public KEmojiTextView contentView;
    public boolean showRealTime;

    @Override
    public void readArguments() {
        if (PatchProxy.applyVoid(null, this, TextMessagePresenter2.class, "1")) {
            return;
        }
        message = (KwaiMsg) getExtra("LIST_ITEM");
        // The extra is unboxed directly, so it must be supplied; a missing value would throw
        // NullPointerException.
        showRealTime = (boolean) getExtra(
                "MESSAGE_SHOW_REAL_TIME");

    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, TextMessagePresenter2.class, "2")) {
            return;
        }
        super.bindViews(view);
        contentView = (KEmojiTextView) ViewBinder.findView(view, R.id.textContent);
    }

    @Override
    public void bindData() {
        if (PatchProxy.applyVoid(null, this, TextMessagePresenter2.class, "3")) {
            return;
        }
        // Only KTypeRichTextMsg provides getCopyText; a null message or any other type leaves the
        // bubble as it was.
        if (message == null || !(message instanceof KTypeRichTextMsg)) {
            return;
        }
        bindRichText(message, ((KTypeRichTextMsg) message).getCopyText());
    }

    @Override
    public int getLayoutId() {
        return R.id.textContent;
    }

    @Override
    public List<BaseTab> getOptions() {
        Object result = PatchProxy.apply(null, this, TextMessagePresenter2.class, "5");
        if (result != PatchProxyResult.class) {
            return (List<BaseTab>) result;
        }
        // The order is fixed: ShoppingTab only for merchant sub-businesses, then DiscoverTab, then
        // ConfigurableTab carrying the real-time flag. A non-merchant message therefore gets two
        // entries and a merchant one gets three.
        List<BaseTab> options = new ArrayList<>();
        // Needs readArguments to have set a non-null message, because getSubBiz is called without
        // a check.
        if (IMUtils.isMerchantKimBiz(message.getSubBiz())) {
            options.add(new ShoppingTab());
        }
        options.add(new DiscoverTab());
        options.add(new ConfigurableTab(showRealTime));
        return options;
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> zoom) {
        // do nothing
    }

    public void bindRichText(final KwaiMsg message, String text) {
        if (PatchProxy.applyVoidTwoRefs(message, text, this, TextMessagePresenter2.class, "4")) {
            return;
        }
        MsgUIUtils.styleTextBubble(contentView, message, text, getActivity());
    }

    @Override
    public int getItemWidth() {
        return MultiChoiceUtils.getSelectableCount(this);
    }
}
