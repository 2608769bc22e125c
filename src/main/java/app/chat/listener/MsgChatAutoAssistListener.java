/*
 * Supplies the content of a popup for the auto-assist presenter. onCreateView passes the popup
 * controller, inflater, parent and saved state to the presenter's static bubble-view builder and
 * returns whatever view it produces.
 */
package app.chat.listener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.merchant.message.chat.base.presenter.MsgChatAutoAssistPresenter;
import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;

import app.popup2.PopupPositionHelper;

public final class MsgChatAutoAssistListener implements PopupInterface.ViewStateCallback {
    public final MsgChatAutoAssistPresenter presenter;

    public MsgChatAutoAssistListener(MsgChatAutoAssistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final View onCreateView(PopupController popup, LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        return MsgChatAutoAssistPresenter.createBubbleView(presenter, popup, inflater, parent, savedState);
    }

    @Override
    public void onDestroyView(PopupController popup) {
        // Teardown runs no presenter code; this callback and the popup go to the shared
        // PopupPositionHelper dispatcher.
        PopupPositionHelper.dispatchPopupPosition(this, popup);
    }
}
