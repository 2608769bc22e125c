/*
 * Shows a reply-evaluation message as link-enabled HTML text in the chat bubble and answers the
 * MessageCardHost queries for its anchor view, anchor offset and option tabs. onCreate reads the
 * injected message, target id and real-time flag, and onCreateView finds the text view. Both must
 * run before onBind, because onBind writes to contentText without a null check.
 */
package app.message.presenter;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;

import com.kuaishou.merchant.message.sdk.message.KReplyEvaluationMsg;
import com.kuaishou.merchant.message.util.MsgUIUtils;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.config3.ColorRes2;
import app.config3.DimenRes2;
import app.config3.ViewIds;
import app.resource2.ResourceUtils;
import app.util.ViewBinder;
import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;

import java.util.ArrayList;
import java.util.List;

public class ReplyEvaluationPresenter extends PresenterV2 implements MessageCardHost {

    public KwaiMsg message;
    public KEmojiTextView contentText;
    public String targetId;
    public boolean showRealTime;

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, ReplyEvaluationPresenter.class, "1")) {
            return;
        }
        message = (KwaiMsg) inject("LIST_ITEM");
        targetId = (String) inject("MSG_TARGET_ID");
        // The cast unboxes the injected value, so a missing entry throws NullPointerException here
        // instead of defaulting to false.
        showRealTime = (boolean) inject("MESSAGE_SHOW_REAL_TIME");
    }

    @Override
    public void onCreateView(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, ReplyEvaluationPresenter.class, "2")) {
            return;
        }
        super.onCreateView(rootView);
        contentText = (KEmojiTextView) ViewBinder.findView(rootView, ViewIds.message_text);
        MsgUIUtils.setBubbleMaxWidth(getContext(), contentText);
    }

    public KReplyEvaluationMsg evaluationMessage;
    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, ReplyEvaluationPresenter.class, "3")) {
            return;
        }
        KwaiMsg msg = message;
        // instanceof is already false for null, so this returns for any message that is not a
        // reply evaluation and leaves the text as last bound.
        if (msg == null || !(msg instanceof KReplyEvaluationMsg)) {
            return;
        }
        this.evaluationMessage = (KReplyEvaluationMsg)msg;

        contentText.setIncludeFontPadding(false);
        // 行距
        contentText.setLineSpacing(0, 1.4f);
        // A transparent highlight hides the tap flash on links, and LinkMovementMethod is what
        // lets the link spans built below receive clicks.
        contentText.setHighlightColor(Color.TRANSPARENT);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(MsgUIUtils.fromHtmlWithLinks(
                evaluationMessage.getShowText(),
                ResourceUtils.getColor(ColorRes2.link_color),
                text -> handleLinkClick(text)
        ));
    }

    public static void handleLinkClick(String text) {

    }

    @Override
    public int getAnchorViewId() {
        return ViewIds.message_text;
    }

    @Override
    public int getAnchorOffset() {
        // PatchProxy.apply returns PatchProxyResult.class itself when it does not handle the call.
        // Any other value is used as the result; otherwise the offset comes from the anchor_offset
        // dimension.
        Object result = PatchProxy.apply(null, this, ReplyEvaluationPresenter.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return ResourceUtils.getDimensionPixelSize(DimenRes2.anchor_offset);
    }

    @Override
    public List<BaseTab> getOptions() {
        Object result = PatchProxy.apply(null, this, ReplyEvaluationPresenter.class, "4");
        if (result != PatchProxyResult.class) {
            return (List<BaseTab>) result;
        }
        // Builds a new list on each call, with the discover tab first and then the configurable
        // tab, which receives the injected showRealTime flag.
        List<BaseTab> tabs = new ArrayList<>();

        DiscoverTab tab = new DiscoverTab();
        tabs.add(tab);

        ConfigurableTab tab1 = new ConfigurableTab(showRealTime);
        tabs.add(tab1);

        return tabs;
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {

    }
}
