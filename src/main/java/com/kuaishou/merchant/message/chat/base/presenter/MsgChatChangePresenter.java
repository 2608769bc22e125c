package com.kuaishou.merchant.message.chat.base.presenter;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import im.chat.ChatMessageManager;

import schedulers.SchedulerHolder;

import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open chat in step with the IM's message changes: the messages of this chat that
 * changed (sent, recalled, deleted) go to MSG_CHANGER, and the list is loaded again from what the
 * IM keeps, so a changed row shows its new form. When the chat page unbinds (the user leaves or
 * switches chats), the soft keyboard goes with it.
 */
public class MsgChatChangePresenter extends PresenterV2 {

    public String subBiz;
    public String targetId;
    public int targetType;
    public Subject<Pair<Integer, List<KwaiMsg>>> msgChanger;
    @Nullable
    public MsgChatPageList pageList;

    public final OnKwaiMessageChangeListener messageChangeListener = new OnKwaiMessageChangeListener() {
        @Override
        public void onKwaiMessageChanged(int type, @NonNull List<KwaiMsg> list) {
            List<KwaiMsg> changed = new ArrayList<>();
            for (KwaiMsg msg : list) {
                if (TextUtils.equals(msg.getTarget(), targetId) && msg.getTargetType() == targetType) {
                    changed.add(msg);
                }
            }
            if (!changed.isEmpty()) {
                SchedulerHolder.main.scheduleDirect(() -> onMessagesChanged(type, changed));
            }
        }
    };

    @Override
    public void doInject() {
        this.subBiz = (String) injectOptional("SUBBIZ");
        this.targetId = (String) inject("TARGET_ID");
        this.targetType = (Integer) inject("TARGET_TYPE");
        this.msgChanger = (Subject) inject("MSG_CHANGER");
        this.pageList = (MsgChatPageList) injectOptional("PAGE_LIST");
    }

    @Override
    public void onBind() {
        ChatMessageManager.getInstance(subBiz).addMessageListener(messageChangeListener);
    }

    private void onMessagesChanged(int type, List<KwaiMsg> changed) {
        msgChanger.onNext(new Pair<>(type, changed));
        if (pageList != null) {
            pageList.loadLocalFirst();
        }
    }

    @Override
    public void onUnbind() {
        ChatMessageManager.getInstance(subBiz).removeMessageListener(messageChangeListener);
        View root = getRootView();
        if (root != null) {
            MsgChatKeyboardPresenter.hideKeyboard(root);
        }
    }
}
