/*
 * Holds the shared state of one chat message list page and exposes each piece through a
 * @Provider-tagged field. The constructor reads the conversation target, sub-business, target
 * category, entry source and folder id from the fragment's arguments. It also creates the reminder
 * holder and a detail logger named after the fragment's page. Most other fields are Rx subjects or
 * observable values that act as channels: BehaviorSubjects replay their latest value to late
 * subscribers, while PublishSubjects deliver only events emitted after subscription. Both tag
 * lookups return a new MessageChatAccessors for the tag "provider" and null otherwise.
 */
package com.kuaishou.merchant.message.chat;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.mvp.recycler.fragment.BaseRecyclerFragment;
import com.kuaishou.merchant.message.chat.base.data.ChatKeyboardData;
import com.kuaishou.merchant.message.chat.base.data.MsgHandlerAction;
import com.kuaishou.merchant.message.chat.base.data.MsgListAction;
import com.kuaishou.merchant.message.chat.base.data.MsgSendData;
import com.kuaishou.merchant.message.chat.base.data.ReferMsgEvent;
import com.kuaishou.merchant.message.chat.base.data.ReferMsgNoneEvent;
import com.kuaishou.merchant.message.chat.base.data.ReportReason;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.utils.observable.ObservableSet;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import observable.ValueObservable;

import base.GlobalConfig2;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import helper.MsgChatAdapterHelper;
import helper.ReminderHolder;

import app.bind.TaggedObjectProvider;

import app.message.chat.MessageChatAccessors;

import app.config3.MerchantCsPrefs;

import status.PanelSwitchStatus;

public final class ChatMessageListModel implements TaggedObjectProvider {

    public ChatMessageListModel(BaseRecyclerFragment baseRecyclerFragment, @NonNull Bundle bundle) {
        // Missing keys fall back to defaults: target id "0", sub-business "MERCHANT", category 0,
        // not opened from a conversation, and an empty folder id.
        targetId = bundle.getString("target_id", "0");
        subBiz = bundle.getString("key_im_subbiz", "MERCHANT");
        targetType = bundle.getInt("key_target_category", 0);
        pageFromConversation = bundle.getBoolean("from_conversation", false);
        folderId = bundle.getString("folder_id", "");
        reminderHolder = new ReminderHolder();
        msgDetailLogger = new MsgDetailLogger(baseRecyclerFragment.getPageName());
    }

    @Provider("PRESENTER_BRIDGE")
    public Subject<MsgListAction> presenterBridge = BehaviorSubject.create();

    @Provider("RECEIVE_STATUS")
    public final BehaviorSubject<Integer> receiveStatus = BehaviorSubject.createDefault(0);

    @Provider("MSG_SENDER")
    public Subject<MsgSendData> msgSender = BehaviorSubject.create();

    @Provider("MSG_CHANGER")
    public Subject<Pair<Integer, List<KwaiMsg>>> msgChanger = BehaviorSubject.create();

    @Provider("MSG_UPDATER")
    public Subject<Pair<Integer, List<KwaiMsg>>> msgUpdater = BehaviorSubject.create();

    @Provider("CONVERSATION_UPDATER")
    public Subject<KwaiConversation> conversationUpdater = BehaviorSubject.create();

    @Provider("PROGRESS_SUBJECT")
    public PublishSubject<Pair<KwaiMsg, Float>> progressSubject =  PublishSubject.create();

    @Provider("TARGET_READ_SEQ")
    public ValueObservable<Long> targetReadSeq = new ValueObservable<>(0L);

    @Provider("HANDLER_BRIDGE")
    public Subject<MsgHandlerAction> handlerBridge = BehaviorSubject.create();

    @Provider("MSG_PANEL_SWITCH_STATUS")
    public Subject<PanelSwitchStatus> msgPanelSwitchStatus =  PublishSubject.create();

    @Provider("MESSAGE_SHOWING_USER_STATUS")
    public ValueObservable<String> messageShowingUserStatus = new ValueObservable<>("");


    @Provider("REMIND_UPDATER")
    public Subject<Object> remindUpdater = PublishSubject.create();

    @Provider("MSG_FLOAT_POP_SHOW")
    public Subject<Integer> msgFloatPopShow = PublishSubject.create();

    @Provider("DRAFT")
    public String draft = "";

    @Provider("PRE_DRAFT")
    public String preDraft = "";

    @Nullable
    @Provider("LOG_PARAMS")
    public String logParams;

    @Provider("IS_SCROLL")
    public boolean isScroll;

    @Provider("REMINDER_HOLDER")
    public ReminderHolder reminderHolder;

    @Provider("MSG_DETAIL_LOGGER")
    public MsgDetailLogger msgDetailLogger;

    @Provider("IS_FIRST_PAGE")
    public boolean isFirstPage = true;

    @Provider("SKIP_MESSAGE_SEQ")
    public long skipMessageSeq = -1;

    @Provider("FIRST_UNREAD_MESSAGE_SEQ")
    public long firstUnreadMessageSeq = -1;

    @Provider("NEW_MESSAGE_PROMPT_ID")
    public long newMessagePromptId = -1;

    @Provider("IS_REMINDER")
    public boolean isReminder;

    @Provider("IS_FROM_REPORT_CENTER")
    public boolean isFromReportCenter = false;

    @Provider("MSG_MULTI_CHOICE_LIMIT")
    public int msgMultiChoiceLimit = 0;

    @Provider("MSG_MULTI_CHOSE_MSG_LIST")
    public ObservableSet<String> msgMultiChoseMsgList = new ObservableSet<>(new HashSet<>());

    @Provider("MSG_REPORT_REASON")
    public ReportReason msgReportReason = ReportReason.createEmpty();

    @Provider("MSG_MULTI_CHOICE_MSG_TYPES")
    public ObservableSet<Integer> msgMultiChoiceMsgTypes = new ObservableSet<>(new HashSet<>());

    @Provider("MSG_MULTI_DISABLE_MSG_IDS")
    public ObservableSet<Long> msgMultiDisableMsgIds = new ObservableSet<>(new HashSet<>());

    @Provider("REPORT_V3_START_END_DURATION")
    public long reportV3StartEndDuration = -1;

    @Provider("REPORT_V3_PAST_PERIOD")
    public long reportV3PastPeriod = -1;

    @Provider("REPORT_V3_MSG_SELECT_DURATION")
    public TreeSet<Long> reportV3MsgSelectDuration = new TreeSet<>();

    @Provider("REPORT_V3_MSG_SELECT_MIN_COUNT")
    public int reportV3MsgSelectMinCount = 0;

    @Provider("MSG_MULTI_CHOICE_STATE")
    public ValueObservable<Integer> msgMultiChoiceState = new ValueObservable<>(0);

    @Nullable
    @Provider("SWITCH_PANEL_UTIL")
    public panel.PanelSwitcher switchPanelUtil;

    @Provider("TIPS_HELPER")
    public MsgChatAdapterHelper tipsHelper;

    @Provider("MSG_OPT_LISTENER")
    public OnMessageOperateListener msgOptListener;

    @Provider("UNREAD_MSG_COUNT")
    public BehaviorSubject<Integer> unreadMsgCount = BehaviorSubject.create();

    @Provider("SHOW_RECOMMEND_CARD_ON_NO_UNREAD_SIGNAL")
    public BehaviorSubject<Boolean> showRecommendCardOnNoUnreadSignal = BehaviorSubject.create();

    @Provider("REFERENCE_SHOW_CONFIG")
    public Boolean referenceShowConfig = MerchantCsPrefs.isNewReferenceSwitch();

    @Provider("REFERENCE_MESSAGE")
    public ValueObservable<ReferMsgEvent> referenceMessage = new ValueObservable<>(ReferMsgNoneEvent.INSTANCE);

    @Provider("MESSAGE_VOICE_PLAY_STATE")
    public final chat.common.VoicePlayController messageVoicePlayState = new chat.common.VoicePlayController();

    @Provider("MESSAGE_VOICE_AUTO_PLAY")
    public Subject<chat.common.VoicePlayController> messageVoiceAutoPlay = PublishSubject.create();

    @Provider("MESSAGE_VOICE_STOP_PLAY")
    public Subject<Boolean> messageVoiceStopPlay = PublishSubject.create();

    @Provider("CHAT_KEYBOARD_ACTION")
    public Subject<ChatKeyboardData> chatKeyboardAction = PublishSubject.create();

    @Provider("MESSAGE_VOICE_PLAY_ERROR_CONSUMER")
    public Consumer<Throwable> messageVoicePlayErrorConsumer = throwable -> printStackTraceIfDebug(throwable);

    @Provider("TARGET_ID")
    public String targetId;

    @Provider("SUBBIZ")
    public String subBiz;

    @Provider("TARGET_TYPE")
    public int targetType;

    @Provider("PAGE_FROM_CONVERSATION")
    public boolean pageFromConversation;

    @Provider("folder_id")
    public final String folderId;

    public static void printStackTraceIfDebug(Throwable throwable) throws Exception {
        // Outside debug builds the throwable is dropped without any output.
        if (GlobalConfig2.debug) {
            throwable.printStackTrace();
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // A fresh map is built on each call. Any tag other than "provider" maps the class key to
        // null instead of returning an empty map. A null tag makes equals throw
        // NullPointerException.
        Map<Class, Object> objectHashMap = new HashMap<>();
        if (tag.equals("provider")) {
            objectHashMap.put(ChatMessageListModel.class, new MessageChatAccessors());
        } else {
            objectHashMap.put(ChatMessageListModel.class, null);
        }
        return objectHashMap;
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("provider")) {
            // Each call creates a new accessor instance; nothing is cached between calls.
            return new MessageChatAccessors();
        }
        return null;
    }
}
