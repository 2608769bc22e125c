/*
 * Wires the chat input bar to the chat's shared subjects. D injects the target and the subjects,
 * and N finds the bar's views. onBind then attaches the click and scroll listeners, fills the
 * shared panel-switcher holder and subscribes to keyboard actions, and onUnbind detaches the
 * listeners. Sending pushes a text message onto the sender subject, and switching the more panel
 * reports its new visibility on the panel-status subject. A re-edit action refills the editor.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.message.chat.base.data.ChatKeyboardData;
import com.kuaishou.merchant.message.chat.base.data.MsgSendData;
import com.kuaishou.merchant.message.sdk.message.KTextMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import app.bind.ValueHolder;
import app.config3.ViewIds;
import app.util.ViewBinder;
import io.reactivex.subjects.Subject;
import panel.PanelSwitcher;
import panel.SwitchPanelUtil;
import res.R;
import status.PanelSwitchStatus;

/**
 * The chat's input bar: the send button sends the typed text (a blank text is not sent) to the
 * sender presenter, the more button switches between the soft keyboard and the more panel, and a
 * withdrawn message's text comes back into the editor for re-editing. The soft keyboard hides as
 * soon as the user starts dragging the message list.
 */
public class MsgChatKeyboardPresenter extends PresenterV2 {

    @Nullable
    public RecyclerView recyclerView;
    public EditText editor;
    public View sendButton;
    public View moreButton;
    public View morePanel;
    public int targetType;
    public String targetId;
    public Subject<MsgSendData> msgSender;
    public Subject<ChatKeyboardData> keyboardAction;
    public Subject<PanelSwitchStatus> panelSwitchStatus;
    public ValueHolder<PanelSwitcher> switchPanelUtil;

    /**
     * Only the start of a finger drag hides the keyboard; settling or programmatic scrolls do not.
     */
    private final RecyclerView.OnScrollListener hideOnDrag = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideKeyboard(view);
            }
        }
    };

    @Override
    public void D() {
        recyclerView = J(RecyclerView.class);
        // The cast value is unboxed into an int, so a missing target type throws
        // NullPointerException here.
        targetType = (Integer) inject("TARGET_TYPE");
        targetId = inject("TARGET_ID");
        msgSender = inject("MSG_SENDER");
        keyboardAction = inject("CHAT_KEYBOARD_ACTION");
        panelSwitchStatus = inject("MSG_PANEL_SWITCH_STATUS");
        switchPanelUtil = injectRef("SWITCH_PANEL_UTIL");
    }

    @Override
    public void N(View view) {
        super.N(view);
        editor = ViewBinder.findView(view, ViewIds.editor);
        sendButton = ViewBinder.findView(view, ViewIds.sendButton);
        moreButton = ViewBinder.findView(view, R.id.more_button);
        morePanel = ViewBinder.findView(view, R.id.more_panel);
    }

    /**
     * Uses the views found in N, which must already have run. recyclerView may be null, but the
     * other views are dereferenced without checks.
     */
    @Override
    public void onBind() {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(hideOnDrag);
        }
        // A new switcher is built on every bind and placed in the shared holder that
        // switchMorePanel reads.
        switchPanelUtil.set(new SwitchPanelUtil(morePanel, editor));
        sendButton.setOnClickListener(v -> sendText());
        moreButton.setOnClickListener(v -> switchMorePanel());
        // The subscription is left to the auto-dispose list, so onUnbind does not dispose it
        // itself.
        addToAutoDisposes(keyboardAction.subscribe(this::onKeyboardAction));
    }

    @Override
    public void onUnbind() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(hideOnDrag);
        }
        sendButton.setOnClickListener(null);
        moreButton.setOnClickListener(null);
    }

    /** Sends the editor's text as a text message and empties the editor; a blank text stays. */
    public void sendText() {
        // A null editable counts as empty text.
        String text = editor.getText() == null ? "" : editor.getText().toString();
        // A blank text such as three spaces is neither sent nor cleared from the editor.
        if (TextUtils.isBlank(text)) {
            return;
        }
        msgSender.onNext(new MsgSendData(1, new KTextMsg(targetType, targetId, text)));
        editor.setText("");
    }

    public void switchMorePanel() {
        PanelSwitcher switcher = switchPanelUtil.get();
        if (switcher == null) {
            return;
        }
        switcher.switchPanel();
        // Visibility is read after switchPanel, so the status carries the panel's state after the
        // switch.
        panelSwitchStatus.onNext(new PanelSwitchStatus(morePanel.getId(), morePanel.getVisibility() == View.VISIBLE));
    }

    private void onKeyboardAction(ChatKeyboardData data) {
        // Other keyboard actions, and a re-edit without text, leave the editor unchanged; a
        // re-edit replaces the editor's whole content.
        if (data.mKeyboardOpt == ChatKeyboardData.RE_EDIT && data.getReEditTxt() != null) {
            editor.setText(data.getReEditTxt());
            // Puts the cursor after the restored text.
            editor.setSelection(editor.length());
        }
    }

    /**
     * Static and package-visible, so MsgChatChangePresenter can call it on unbind. Any attached
     * view serves, because its window token identifies the window whose keyboard is hidden.
     */
    static void hideKeyboard(@NonNull View view) {
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
