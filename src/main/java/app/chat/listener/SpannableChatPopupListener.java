/*
 * Builds a popup's content from a fixed styled text. onCreateView passes the
 * SpannableStringBuilder given at construction, plus the popup controller, inflater, parent and
 * saved state, to SingleChatPresenter's static builder and returns its view.
 */
package app.chat.listener;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.merchant.message.chat.base.presenter.SingleChatPresenter;
import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;

import app.popup2.PopupPositionHelper;

public final class SpannableChatPopupListener implements PopupInterface.ViewStateCallback {
    public final SpannableStringBuilder text;

    public SpannableChatPopupListener(SpannableStringBuilder text) {
        this.text = text;
    }

    @Override
    public final View onCreateView(PopupController popup, LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        return SingleChatPresenter.createPopupView(text, popup, inflater, parent, savedState);
    }

    @Override
    public void onDestroyView(PopupController popup) {
        // Teardown runs no chat code; this callback and the popup go to the shared
        // PopupPositionHelper dispatcher.
        PopupPositionHelper.dispatchPopupPosition(this, popup);
    }
}
