/*
 * Builds the presenter chain for one chat message row: the constructor picks child presenters by
 * message type and by whether the current user sent the message, and registers them through add in
 * a fixed order. Each nested presenter reads the message under "LIST_ITEM" in D, finds its views
 * in N and fills them in Y, which uses both, so D and N must have run first. For content-bearing
 * types, one content presenter from ImMessageFactory is shared with the long-click and
 * multi-choice presenters, so they operate on the same content view.
 */
package app.message.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bind.ValueHolder;
import app.config2.SwitchConfigManagerImpl;
import app.config3.ViewIds;
import app.flag.FeatureFlags;
import app.message.user.UserSimpleInfoManager;
import app.util.ViewBinder;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.message.chat.OnMessageOperateListener;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchant.message.util.DateUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;
import com.velbeno.utility.TextUtils;

import logging.ErrorLogger;
import network.NetworkUtils2;
import schedulers.SchedulerHolder;
import im.message.ImMessageFactory;

public class MessageItemPresenter extends PresenterV2 {

    public PresenterV2 contentPresenter;


    /**
     * Types 200, 10, 11, 1019 and 3002 get fixed sets with no sender-side presenters. Any other
     * type gets presenters for its side, then the shared time, content, long-click, multi-choice
     * and log chain. isSimpleCard is unboxed only when msgType is 3, so it must be non-null for
     * that type. For example, (false, 3, false) adds TargetUserPresenter and QuickReplyPresenter.
     */
    public MessageItemPresenter(boolean fromCurrentUser, int msgType, Boolean isSimpleCard) {
// 检测到开关打开后，添加调试信息面板
        if (FeatureFlags.isFeatureEnabled()) {
            add(new MsgDebugInfoPresenter());
        }
        // 添加未读消息提示面板
        add(new NewMessagePromptPresenter());
        // 根据消息类型决定显示逻辑
        if (msgType == 200) {
            add(new MessageTimePresenter());
            add(new FormattedNoticePresenter());
        } else if (msgType == 10) {
            add(new MessageTimePresenter());
            add(new NoticeTextPresenter());
        } else if (msgType == 11) {
            add(new MessageTimePresenter());
            add(new RecalledMsgPresenter());
            add(new MessageLogPresenter());
        } else if (msgType == 1019) {
            add(new MessageTimePresenter());
            // The 1019 presenter stays local, so contentPresenter stays null on this and the other
            // fixed-type branches; only the default branch assigns it.
            PresenterV2 presenter = ImMessageFactory.createMessagePresenter(msgType);
            add(presenter);
            add(new MessageLongClickPresenter(presenter));
            add(new MultiChoicePresenter(presenter));
            add(new MessageLogPresenter());

        } else if (msgType == 3002) {
            add(new MessageTimePresenter());
            add(new MerchantMsgUltimateGuaranteePresenter());
            add(new MessageLogPresenter());
        } else {// 处理其他消息类型
            // 处理自己发送的消息
            if (fromCurrentUser) {
                // Own video messages (type 4) get VideoMessagePresenter in place of the
                // send-status presenter.
                if (msgType == 4) {
                    add(new VideoMessagePresenter());
                } else {
                    add(new SendStatusPresenter());
                }

                add(new SelfNickNamePresenter());
                // Types 2001 and 2003 get neither ReadStatusPresenter nor
                // MsgAutoAssistancePresenter2.
                if (!isSpecialType(msgType)) {
                    add(new ReadStatusPresenter());
                    add(new MsgAutoAssistancePresenter2());
                }
                if (msgType == 3 && !isSimpleCard) {
                    add(new GroupTipPresenter());
                }
            } else {//处理他人发送的消息
                add(new TargetUserPresenter());
                // The switch defaults to false, so MsgAutoAssistancePresenter is added unless the
                // config turns ksshopCloseMsgBottomText on.
                if (!SwitchConfigManagerImpl.getInstance().getBooleanValue("ksshopCloseMsgBottomText", false)) {
                    add(new MsgAutoAssistancePresenter());
                }
                if (msgType == 3 && !isSimpleCard) {
                    add(new QuickReplyPresenter());
                }
            }

            add(new MessageTimePresenter());
            // Only this branch stores the factory's presenter in the field, so code outside the
            // constructor can reach it for default-type rows.
            contentPresenter = ImMessageFactory.createMessagePresenter(msgType);
            add(contentPresenter);

            add(new TimePresenter());
            add(new MessageLongClickPresenter(contentPresenter));
            add(new MultiChoicePresenter(contentPresenter));
            add(new MessageLogPresenter());
        }
    }

    /**
     * True only for 2001 and 2003.
     */
    public final boolean isSpecialType(int msgType) {
        return msgType == 2003 || msgType == 2001;
    }

    public static class MessageTimePresenter extends PresenterV2 {
        public KwaiMsg message;
        public TextView timeView;

        @Override
        public void D() {
            message = K("LIST_ITEM");
        }

        @Override
        public void N(View rootView) {
            super.N(rootView);
            timeView= ViewBinder.findView(rootView,ViewIds.msgTime);
        }

        @Override
        public void Y() {
                // Without a message, the view keeps whatever visibility and text a previous
                // binding left.
                if (message == null) {
                    return;
                }
                // Rows flagged to show time get the sent time formatted with the application
                // context; the others collapse with GONE, freeing their layout space.
                if (message.isShowTime()) {
                    timeView.setVisibility(View.VISIBLE);
                    String timeValue = DateUtils.getPastTimeDurationInMessage(App.Companion.getInstance().getApplication(), message.getSentTime());
                    timeView.setText(timeValue);
                } else {
                    timeView.setVisibility(View.GONE);
                }
        }
    }

    public static class SendStatusPresenter extends PresenterV2 {
        public KwaiMsg message;
        public ValueHolder<OnMessageOperateListener> operateListener;

        public ImageView resendButton;
        public ProgressBar sendProgress;

        /**
         * Hides the button before notifying the listener. If the holder has no listener, the
         * button still disappears and nothing is resent.
         */
        private void onResendClick(View v) {
            resendButton.setVisibility(View.GONE);

            OnMessageOperateListener listener = operateListener.get();
            if (listener != null) {
                listener.onResendMessage(message);
            }
        }

        @Override
        public void D() {
            message = K("LIST_ITEM");
            operateListener = R("MSG_OPT_LISTENER");
        }

        @Override
        public void N(View rootView) {
            super.N(rootView);
            sendProgress = ViewBinder.findView(rootView, ViewIds.sendProgress);
            resendButton = ViewBinder.findView(rootView, ViewIds.resendButton);
        }

        @Override
        public void Y() {
            // Both views start hidden, and each branch then sets its own mix. State 2 shows resend
            // and wires its click, state 0 shows progress or, when offline, resend, and any other
            // state keeps both hidden.
            resendButton.setVisibility(View.GONE);
            sendProgress.setVisibility(View.GONE);

            if (message.getMessageState() == 2) {
                resendButton.setVisibility(View.VISIBLE);
                sendProgress.setVisibility(View.GONE);
                resendButton.setOnClickListener(this::onResendClick);
            } else if (message.getMessageState() == 0) {
                if (message instanceof KImageMsg) {
                    // Image messages keep the progress bar INVISIBLE, reserving its space without
                    // drawing it.
                    sendProgress.setVisibility(View.INVISIBLE);
                } else {
                    sendProgress.setVisibility(View.VISIBLE);
                }
                // 无网络时直接展示重发按钮
                if (NetworkUtils2.isNetworkAvailable(App.Companion.getInstance().getApplication())) {
                    resendButton.setVisibility(View.GONE);
                } else {
                    sendProgress.setVisibility(View.GONE);
                    resendButton.setVisibility(View.VISIBLE);
                }
            } else {
                sendProgress.setVisibility(View.GONE);
                resendButton.setVisibility(View.GONE);
            }
        }
    }

    public static class SelfNickNamePresenter extends PresenterV2 {
        public static final String TAG = "SelfNickNamePresenter";
        public KwaiMsg message;
        public TextView nickNameView;

        @Override
        public void Y() {
            // A missing message hides the nickname instead of leaving stale text.
            if (message == null) {
                nickNameView.setVisibility(View.GONE);
                return;
            }

            nickNameView.setVisibility(View.VISIBLE);
            // The chosen id is copied into a final local so the callback can show it as a fallback
            // name.
            String userId = TextUtils.k(message.getRealFrom()) ? message.getSender() : message.getRealFrom();
            final String idForSuccess = userId;
            // Results are handled on the main thread before touching the view. Errors are only
            // logged and leave the previous text.
            s(UserSimpleInfoManager.getInstance()
                    .getUserSimpleInfo(new IMChatTargetRequest(userId))
                    .observeOn(SchedulerHolder.MAIN_THREAD)
                    .subscribe(info -> setSenderName(idForSuccess, info),
                            throwable -> logNameError(throwable)));
        }

        /**
         * Falls back to the user id itself when no info came back or its name is rejected by the
         * check.
         */
        private void setSenderName(String userId, UserSimpleInfo info) throws Exception {
            if (info == null || TextUtils.k(info.mName)) {
                nickNameView.setText(userId);
            } else {
                nickNameView.setText(info.mName);
            }
        }

        /**
         * Logs only the throwable's message under TAG, not its stack trace.
         */
        public static void logNameError(Throwable throwable) throws Exception {
            ErrorLogger.logMessage(TAG, throwable.getMessage());
        }

        @Override
        public void D() {
            super.D();
            message = K("LIST_ITEM");
        }

        @Override
        public void N(View rootView) {
            super.N(rootView);
            nickNameView=ViewBinder.findView(rootView,ViewIds.selfNickName);
        }
    }


    public static class NewMessagePromptPresenter extends PresenterV2 {
        public KwaiMsg message;
        public ValueHolder<Long> newMessageIdSupplier;

        @Override
        public void D() {
            message = K("LIST_ITEM");
            newMessageIdSupplier = R("NEW_MESSAGE_PROMPT_ID");
        }

        public View promptView;
        @Override
        public void N(View rootView) {
            super.N(rootView);
            promptView= ViewBinder.findView(rootView,ViewIds.newMessagePrompt);
        }

        @Override
        public void Y() {
            // Both ids are unboxed, so the message id and the holder's value must be non-null. The
            // prompt appears only on the row whose id matches; for example, a holder value of 42
            // shows it on message 42 alone.
            if (message.getId().longValue() == newMessageIdSupplier.get().longValue()) {
                promptView.setVisibility(View.VISIBLE);
            } else {
                promptView.setVisibility(View.GONE);
            }
        }

    }

}
