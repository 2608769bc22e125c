/*
 * Connects the chat page's message-operation callbacks to its event streams. doInject takes the
 * shared views, adapter, fragment, subjects and reference holders from the presenter context, and
 * onBind then puts an OnMessageOperateListener into the MSG_OPT_LISTENER holder. Each callback
 * turns a user action into an event: sends and resends go to MSG_SENDER, keyboard changes to
 * CHAT_KEYBOARD_ACTION, scroll requests to PRESENTER_BRIDGE and bottom jumps to HANDLER_BRIDGE.
 * doInject must run before onBind, because the callbacks read the injected fields when they fire.
 */
package app.chat.listener;

import android.graphics.Rect;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.bind.ValueHolder;
import app.chat.message.ChatMessageAdapter;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.ChatMessageListModel;
import com.kuaishou.merchant.message.chat.OnMessageOperateListener;
import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kuaishou.merchant.message.chat.base.data.ChatKeyboardData;
import com.kuaishou.merchant.message.chat.base.data.MsgHandlerAction;
import com.kuaishou.merchant.message.chat.base.data.MsgListAction;
import com.kuaishou.merchant.message.chat.base.data.MsgSendData;
import com.kuaishou.merchant.message.chat.mediadetail.MediaMsgDetailActivity;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import panel.PanelSwitcher;
import tips.MsgChatAdapterHelper;

import java.util.List;

public class MsgChatMainPresenter extends PresenterV2 {
    public AbstractCustomerServiceFragment fragment;
    public ChatMessageAdapter adapter;
    public RecyclerView recyclerView;
    public Subject<MsgListAction> presenterBridge;
    public Subject<Pair<Integer, List<KwaiMsg>>> msgChanger;
    public int targetType;
    public String targetId;
    /**
     * subBiz and pageList are filled through injectOptional, so either may be null; every other
     * field comes from inject, injectByClass or injectRef.
     */
    @Nullable
    public String subBiz;
    public ChatMessageListModel chatInputHelper;
    public Subject<MsgSendData> sendSubject;
    public MsgChatAdapterHelper tipsHelper;
    public ValueHolder<PanelSwitcher> switchPanelUtil;
    public ValueHolder<OnMessageOperateListener> optListener;
    public PublishSubject<ChatKeyboardData> keyboardSubject;
    public Subject<MsgHandlerAction> handlerSubject;
    @Nullable
    public MsgChatPageList pageList;

    @Override
    public void doInject() {
        // When PatchProxy.applyVoid returns true, the patch has already handled the call and the
        // body is skipped. Every method and callback here starts with the same guard, each with
        // its own key string.
        if (PatchProxy.applyVoid(null, this, MsgChatMainPresenter.class, "1")) {
            return;
        }
        this.recyclerView = injectByClass(RecyclerView.class);
        this.presenterBridge = (Subject) inject("PRESENTER_BRIDGE");
        this.adapter = (ChatMessageAdapter) inject("ADAPTER");
        this.tipsHelper = (MsgChatAdapterHelper) inject("TIPS_HELPER");
        this.fragment = (AbstractCustomerServiceFragment) inject("FRAGMENT");
        this.pageList = (MsgChatPageList) injectOptional("PAGE_LIST");
        // TARGET_TYPE is stored as a boxed Integer and unboxed here, so a null entry would throw
        // NullPointerException.
        this.targetType = ((Integer) inject("TARGET_TYPE")).intValue();
        this.targetId = (String) inject("TARGET_ID");
        this.subBiz = (String) injectOptional("SUBBIZ");
        this.msgChanger = (Subject) inject("MSG_CHANGER");
        this.chatInputHelper = injectByClass(ChatMessageListModel.class);
        this.sendSubject = (Subject) inject("MSG_SENDER");
        this.keyboardSubject = (PublishSubject) inject("CHAT_KEYBOARD_ACTION");
        this.handlerSubject = (Subject) inject("HANDLER_BRIDGE");
        // These two are held as ValueHolder references, not as values. onBind can then publish
        // into one holder, and onStartPreview reads the other holder's current content each time
        // it runs.
        this.optListener = injectRef("MSG_OPT_LISTENER");
        this.switchPanelUtil = injectRef("SWITCH_PANEL_UTIL");
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, MsgChatMainPresenter.class, "2")) {
            return;
        }
        super.onBind();
        // Each onBind stores a new listener instance in the shared holder, and code that reads
        // MSG_OPT_LISTENER after that gets it.
        this.optListener.set(new OnMessageOperateListener() {

            @Override
            public void onRemoveLocalMessage(KwaiMsg msg) {}

            @Override
            public void onSendMessage(KwaiMsg msg) {
                if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "3")) {
                    return;
                }
                // Sending and resending use the same MSG_SENDER subject and differ only in the
                // first MsgSendData argument: 1 here and 2 in onResendMessage.
                MsgChatMainPresenter.this.sendSubject.onNext(new MsgSendData(1, msg));
            }

            @Override
            public void scrollPos(String mSeq) {
                if (PatchProxy.applyVoidOneRefs(mSeq, this, getClass(), "8")) {
                    return;
                }
                MsgListAction action = new MsgListAction(5);
                action.mSeq = mSeq;
                MsgChatMainPresenter.this.presenterBridge.onNext(action);
            }

            @Override
            public void reEdit(String reeditTxt, String msgId) {
                if (PatchProxy.applyVoidTwoRefs(reeditTxt, msgId, this, getClass(), "7")) {
                    return;
                }
                // Keyboard action kind 5 carries the text to put back in the input and the id of
                // the withdrawn message. Kind 2 in refreshCustomEmotionList carries no payload.
                ChatKeyboardData data = new ChatKeyboardData(5);
                data.setReEditTxt(reeditTxt);
                data.setWithdrawMsgId(msgId);
                MsgChatMainPresenter.this.keyboardSubject.onNext(data);
            }

            @Override
            public void refreshCustomEmotionList() {
                if (PatchProxy.applyVoid(null, this, getClass(), "6")) {
                    return;
                }
                MsgChatMainPresenter.this.keyboardSubject.onNext(new ChatKeyboardData(2));
            }

            @Override
            public void locateToBottom() {
                if (PatchProxy.applyVoid(null, this, getClass(), "5")) {
                    return;
                }
                // locateToBottom and onSkipToBottom both send a kind-1 MsgHandlerAction on
                // HANDLER_BRIDGE. They differ only in mHandlerMsg, which is 104 here and 102 in
                // onSkipToBottom.
                MsgHandlerAction action = new MsgHandlerAction(1);
                action.mHandlerMsg = 104;
                MsgChatMainPresenter.this.handlerSubject.onNext(action);
            }

            @Override
            public void onStartPreview(KwaiMsg msg, Rect rect) {
                if (PatchProxy.applyVoidTwoRefs(msg, rect, this, getClass(), "1")) {
                    return;
                }
                // A null message ends the call early, so the panel switch below is skipped as
                // well.
                if (msg == null) {
                    return;
                }
                // Only image or video messages open the media detail screen, and only when the
                // hosting activity is a BaseFragmentActivity. The rect is passed through
                // unchanged.
                if ((msg instanceof KImageMsg || msg instanceof KVideoMsg)
                        && MsgChatMainPresenter.this.getActivity() instanceof BaseFragmentActivity) {
                    MediaMsgDetailActivity.openActivity((BaseFragmentActivity) MsgChatMainPresenter.this.getActivity(), rect, msg);
                }
                // The panel switch runs for any non-null message, including ones that opened no
                // preview, and is skipped when the holder is empty.
                if (MsgChatMainPresenter.this.switchPanelUtil.get() != null) {
                    MsgChatMainPresenter.this.switchPanelUtil.get().switchPanel();
                }
            }

            @Override
            public void onResendMessage(KwaiMsg msg) {
                if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "4")) {
                    return;
                }
                MsgChatMainPresenter.this.sendSubject.onNext(new MsgSendData(2, msg));
            }

            @Override
            public void onSkipToBottom() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                MsgHandlerAction action = new MsgHandlerAction(1);
                action.mHandlerMsg = 102;
                MsgChatMainPresenter.this.handlerSubject.onNext(action);
            }
        });
    }
}
