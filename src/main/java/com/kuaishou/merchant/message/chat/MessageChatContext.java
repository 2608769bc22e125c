/*
 * Holds the per-page state of one chat as plain public fields, with no methods or checks of its
 * own. Every field starts as null, including the Boolean, Integer and Long ones. Reading one of
 * those as a primitive before it is set therefore throws NullPointerException.
 */
package com.kuaishou.merchant.message.chat;

import com.kuaishou.merchant.message.chat.base.data.ReportReason;
import com.smile.gifmaker.mvps.utils.observable.ObservableSet;

import helper.ReminderHolder;
import helper.TipsHelper;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import observable.ObservableValue;
import panel.SwitchPanelUtil;
import voice.VoicePlayState;

import java.util.TreeSet;

/**
 * The shared state of one chat page that its presenters read and write through
 * MessageChatAccessors: the target, draft, multi-choice state, the chat's event subjects and the
 * helpers of the page.
 */
public class MessageChatContext {
    public Subject voiceAutoPlay;
    public Subject voiceStopPlay;
    public VoicePlayState voicePlayState;
    public Subject keyboardAction;
    public ObservableSet multiChoiceMsgTypes;
    public ObservableSet multiChosenMsgList;
    public Subject conversationUpdater;
    public ObservableSet multiDisableMsgIds;
    public String draft;
    public Consumer voicePlayErrorConsumer;
    public Long firstUnreadMessageSeq;
    public Subject floatPopShow;
    public String folderId;
    public Subject handlerBridge;
    /**
     * These flags have three states: null means not set, which differs from false.
     */
    public Boolean isFirstPage;
    public Boolean isFromReportCenter;
    public Boolean isReminder;
    public Boolean isScroll;
    public SwitchPanelUtil switchPanelUtil;
    public String logParams;
    public MsgDetailLogger msgDetailLogger;
    public Integer multiChoiceLimit;
    public Subject msgChanger;
    public ObservableValue multiChoiceState;
    public ReminderHolder reminderHolder;
    public Subject msgSender;
    public Subject msgUpdater;
    public OnMessageOperateListener msgOperateListener;
    public Boolean pageFromConversation;
    public Subject panelSwitchStatus;
    public String preDraft;
    public Subject presenterBridge;
    /**
     * A PublishSubject delivers only the events sent after a subscriber joins.
     */
    public PublishSubject progressSubject;
    /**
     * A BehaviorSubject also hands each new subscriber the latest value it holds, as do
     * showRecommendCardOnNoUnreadSignal and unreadMsgCount below.
     */
    public BehaviorSubject receiveStatus;
    public ObservableValue referenceMessage;
    public Boolean referenceShowConfig;
    public ReportReason reportReason;
    public Integer reportMsgSelectMinCount;
    public Long newMessagePromptId;
    public BehaviorSubject showRecommendCardOnNoUnreadSignal;
    public ObservableValue showingUserStatus;
    public Long skipMessageSeq;
    public String subBiz;
    public String targetId;
    public ObservableValue targetReadSeq;
    public Integer targetType;
    public TipsHelper tipsHelper;
    public Subject remindUpdater;
    /**
     * A raw TreeSet keeps its elements sorted in natural order, so whatever is stored must be
     * mutually comparable or adding throws ClassCastException.
     */
    public TreeSet reportMsgSelectDuration;
    public Long reportStartEndDuration;
    public Long reportPastPeriod;
    public BehaviorSubject unreadMsgCount;
}
