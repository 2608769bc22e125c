/*
 * Writes a one-line debug summary of the bound conversation into the debug_info view: its identity
 * hash, target, target type, sub-biz and category. Nothing is written when the rebind checker
 * reports a rebind.
 */
package app.message.presenter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.config3.ViewIds;
import app.util.ViewBinder;

import com.kuaishou.merchant.message.home.data.MessageRebindChecker;
import com.kwai.imsdk.KwaiConversation;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

public class ConversationDebugPresenter extends PresenterV2 {

    public KwaiConversation conversation;
    public MessageRebindChecker rebindChecker;
    public View debugView;

    @Override
    public void onBind() {
        conversation = injectByType(KwaiConversation.class);
        rebindChecker = (MessageRebindChecker) inject("MESSAGE_REBIND_CHECKER");
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        debugView = ViewBinder.findView(rootView, ViewIds.debug_info);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onCreateView() {
        if (rebindChecker.isRebind()) {
            return;
        }
        // A ViewStub can be inflated only once, so the field is replaced with the inflated view
        // and later calls skip inflation. The result is assumed to be a TextView.
        if (debugView instanceof ViewStub) {
            debugView = ((ViewStub) debugView).inflate();
        }
        ((TextView) debugView).setText(String.format("hash:%1$d, target:%2$s, type:%3$s, subbiz:%4$s, cat:%5$d",
                System.identityHashCode(conversation),
                conversation.getTarget(),
                conversation.getTargetType(),
                conversation.getSubBiz(),
                conversation.getCategory()
        ));
    }
}
