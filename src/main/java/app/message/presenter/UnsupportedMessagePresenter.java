/*
 * Shows a placeholder for messages the client cannot render, and a tap on it goes to the app's
 * store page. The message's own unknown tip is shown when it has one; otherwise a string resource
 * is shown. A click calls openMarketPage, which starts a market view intent for this app's
 * package.
 */
package app.message.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.util.ViewBinder;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.util.AppUtils2;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.UnsupportedMsg;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import helpers.UriParamUtils;

import res.R;

public class UnsupportedMessagePresenter extends PresenterV2 {

    static {
        UnsupportedMsg.
                sGlobalUnsupportTip = App.Companion.getInstance().getApplication().getResources().
                getString(R.string.unsupported_message_tip);
    }

    public KwaiMsg message;
    public KEmojiTextView contentView;

    @Override
    public void readArguments() {
        if (PatchProxy.applyVoid(null, this, UnsupportedMessagePresenter.class, "1")) {
            return;
        }
        message = (KwaiMsg) getExtra(
                "LIST_ITEM");
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, UnsupportedMessagePresenter.class, "2")) {
            return;
        }
        super.bindViews(view);
        contentView = (KEmojiTextView) ViewBinder.findView(view, R.id.textContent);
    }

    @Override
    public void bindData() {
        if (PatchProxy.applyVoid(null, this, UnsupportedMessagePresenter.class, "3")) {
            return;
        }
        // Without a message, neither the text nor the click listener is set.
        if (message == null) {
            return;
        }


        // A null or empty tip falls back to the resource string.
        contentView.setText(TextUtils.isEmpty(message.getUnknownTips()) ? getResources()
                .getString(R.string.unsupported_message_tip)
                : message.getUnknownTips());
        contentView.setOnClickListener(this::onUnknownTipClick);
    }

    private void onUnknownTipClick(View view) {
        openMarketPage();
    }

    public final void openMarketPage() {
        if (PatchProxy.applyVoid(null, this, UnsupportedMessagePresenter.class, "4")) {
            return;
        }
        // A market must be available and the presenter must be attached to an activity, or the tap
        // does nothing. If no activity can handle the intent, the exception is caught and the tap
        // again does nothing.
        if (AppUtils2.isMarketAvailable() && getActivity() != null) {
            try {
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                        UriParamUtils.parseUri(
                                "market://details?id=" + App.Companion.getInstance().getApplication()
                                        .getPackageName())));
            } catch (ActivityNotFoundException ignored) {
            }

        }
    }
}
