/*
 * Exposes the fields of a MessageChatContext to an AccessorWrapper under string keys, so code
 * holding the wrapper can read or replace chat state by key instead of going through the context
 * object. addToWrapper registers one Accessor per field, and every accessor captures the same
 * context, so all holders of the wrapper share that context's current values. Three keys override
 * only get: MESSAGE_VOICE_PLAY_STATE, folder_id and RECEIVE_STATUS. The context itself is then
 * registered by its class. wrap and init delegate to AccessorFactoryDefaults and pass this factory
 * along.
 */
package app.message.chat;

import com.kuaishou.merchant.message.chat.MessageChatContext;
import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.chat.OnMessageOperateListener;
import com.kuaishou.merchant.message.chat.base.data.ReportReason;
import com.smile.gifmaker.mvps.utils.observable.ObservableSet;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.AccessorWrapper;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.TreeSet;

import app.accessor.AccessorFactory;
import accessor.AccessorFactoryDefaults;
import helper.ReminderHolder;
import helper.TipsHelper;
import observable.ObservableValue;
import panel.SwitchPanelUtil;
import voice.VoicePlayState;

/**
 * Implements AccessorFactory for MessageChatContext callers. The class keeps no state of its own,
 * so one instance can register accessors for any number of contexts.
 */
@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class MessageChatAccessors implements AccessorFactory {
    /**
     * Untyped entry point required by AccessorFactory. It casts the caller and forwards to the
     * typed overload, so a caller that is not a MessageChatContext fails with ClassCastException
     * before anything is registered.
     */
    @Override
    public void addToWrapper(AccessorWrapper accessorBinder,
            Object caller) {
        addToWrapper(accessorBinder, (MessageChatContext) caller);
    }

    /**
     * Registers the string keys first and the class entry last. No accessor copies a value: each
     * reads or writes the captured context's field at the moment it is called. A get therefore
     * returns what the field holds now, and a set replaces the field for everyone sharing this
     * context.
     */
    public final void addToWrapper(AccessorWrapper accessorBinder,
            final MessageChatContext context) {
        // A set swaps the Subject instance itself, so subscribers attached to the old instance no
        // longer receive what is emitted on the new one.
        accessorBinder.putByKey("MESSAGE_VOICE_AUTO_PLAY", new Accessor<Subject>() {
            @Override
            public Subject get() {
                return context.voiceAutoPlay;
            }

            @Override
            public void set(Subject fieldValue) {
                context.voiceAutoPlay = fieldValue;
            }
        });
        // Stop signal for voice playback, stored separately from the auto-play Subject above.
        // Replacing one leaves the other untouched.
        accessorBinder.putByKey("MESSAGE_VOICE_STOP_PLAY", new Accessor<Subject>() {
            @Override
            public Subject get() {
                return context.voiceStopPlay;
            }

            @Override
            public void set(Subject fieldValue) {
                context.voiceStopPlay = fieldValue;
            }
        });
        // Only get is overridden, so this accessor cannot reassign voicePlayState. Holders all see
        // whatever object the context field currently references.
        accessorBinder.putByKey("MESSAGE_VOICE_PLAY_STATE", new Accessor<VoicePlayState>() {
            @Override
            public VoicePlayState get() {
                return context.voicePlayState;
            }
        });
        // Keyboard action stream. It follows the same replace-the-instance rule as the other
        // Subject keys.
        accessorBinder.putByKey("CHAT_KEYBOARD_ACTION", new Accessor<Subject>() {
            @Override
            public Subject get() {
                return context.keyboardAction;
            }

            @Override
            public void set(Subject fieldValue) {
                context.keyboardAction = fieldValue;
            }
        });
        // The multi-choice sets (message types here, then the chosen list and disabled ids) are
        // handed out by reference. Adding to a returned set changes the context's set in place,
        // while set swaps in a different set.
        accessorBinder.putByKey("MSG_MULTI_CHOICE_MSG_TYPES", new Accessor<ObservableSet>() {
            @Override
            public ObservableSet get() {
                return context.multiChoiceMsgTypes;
            }

            @Override
            public void set(ObservableSet fieldValue) {
                context.multiChoiceMsgTypes = fieldValue;
            }
        });
        // Chosen-message set. Nothing in this accessor checks its size against the
        // MSG_MULTI_CHOICE_LIMIT value.
        accessorBinder.putByKey("MSG_MULTI_CHOSE_MSG_LIST",
                new Accessor<ObservableSet>() {
            @Override
            public ObservableSet get() {
                return context.multiChosenMsgList;
            }

            @Override
            public void set(ObservableSet fieldValue) {
                context.multiChosenMsgList = fieldValue;
            }
        });
        // Conversation updater Subject. A set only reaches new subscribers, not those already
        // attached to the previous instance.
        accessorBinder.putByKey("CONVERSATION_UPDATER", new Accessor<Subject>() {
            @Override
            public Subject get() {
                return context.conversationUpdater;
            }

            @Override
            public void set(Subject fieldValue) {
                context.conversationUpdater = fieldValue;
            }
        });
        // Disabled message ids are kept apart from the chosen list. An id may sit in both sets,
        // since nothing here cross-checks them.
        accessorBinder.putByKey("MSG_MULTI_DISABLE_MSG_IDS", new Accessor<ObservableSet>() {
            @Override
            public ObservableSet get() {
                return context.multiDisableMsgIds;
            }

            @Override
            public void set(ObservableSet fieldValue) {
                context.multiDisableMsgIds = fieldValue;
            }
        });
        // DRAFT and PRE_DRAFT further down are separate String fields, and writing one never
        // touches the other. A null passed to set is stored as is.
        accessorBinder.putByKey("DRAFT", new Accessor<String>() {
            @Override
            public String get() {
                return context.draft;
            }

            @Override
            public void set(String fieldValue) {
                context.draft = fieldValue;
            }
        });
        // Stores an RxJava Consumer, which is a callback to invoke rather than a stream to
        // observe. Holders call accept on it themselves.
        accessorBinder.putByKey("MESSAGE_VOICE_PLAY_ERROR_CONSUMER", new Accessor<Consumer>() {
            @Override
            public Consumer get() {
                return context.voicePlayErrorConsumer;
            }

            @Override
            public void set(Consumer fieldValue) {
                context.voicePlayErrorConsumer = fieldValue;
            }
        });
        // Long keys such as this one move boxed values. If the underlying field is a primitive
        // long, passing null to set throws NullPointerException on unboxing.
        accessorBinder.putByKey("FIRST_UNREAD_MESSAGE_SEQ", new Accessor<Long>() {
            @Override
            public Long get() {
                return context.firstUnreadMessageSeq;
            }

            @Override
            public void set(Long fieldValue) {
                context.firstUnreadMessageSeq = fieldValue;
            }
        });
        // Float pop display signal, shared like the other Subject keys.
        accessorBinder.putByKey("MSG_FLOAT_POP_SHOW", new Accessor<Subject>() {
            @Override
            public Subject get() {
                return context.floatPopShow;
            }

            @Override
            public void set(Subject fieldValue) {
                context.floatPopShow = fieldValue;
            }
        });
        // The key is lowercase, unlike the others, and lookups must use it exactly as written.
        // Only get is overridden, so folderId is read-only through this accessor.
        accessorBinder.putByKey("folder_id", new Accessor<String>() {
            @Override
            public String get() {
                return context.folderId;
            }
        });
        // HANDLER_BRIDGE and PRESENTER_BRIDGE are distinct Subjects on the context. Replacing one
        // leaves the other in place.
        accessorBinder.putByKey("HANDLER_BRIDGE", new Accessor<Subject>() {
            @Override
            public Subject get() {
                return context.handlerBridge;
            }

            @Override
            public void set(Subject fieldValue) {
                context.handlerBridge = fieldValue;
            }
        });
        // The flags from here through IS_SCROLL are boxed Boolean accessors. They follow the same
        // unboxing rule as the Long keys.
        accessorBinder.putByKey("IS_FIRST_PAGE", new Accessor<Boolean>() {
            @Override
            public Boolean get() {
                return context.isFirstPage;
            }

            @Override
            public void set(Boolean fieldValue) {
                context.isFirstPage = fieldValue;
            }
        });
        // Report-center flag, kept independent of the MSG_REPORT_REASON and REPORT_V3 keys
        // registered later.
        accessorBinder.putByKey("IS_FROM_REPORT_CENTER", new Accessor<Boolean>() {
            @Override
            public Boolean get() {
                return context.isFromReportCenter;
            }

            @Override
            public void set(Boolean fieldValue) {
                context.isFromReportCenter = fieldValue;
            }
        });
        accessorBinder.putByKey("IS_REMINDER", new Accessor<Boolean>() {
            @Override
            public Boolean get() {
                return context.isReminder;
            }

            @Override
            public void set(Boolean fieldValue) {
                context.isReminder = fieldValue;
            }
        });
        // Scroll flag. Its value is only what the last set stored.
        accessorBinder.putByKey("IS_SCROLL", new Accessor<Boolean>() {
            @Override
            public Boolean get() {
                return context.isScroll;
            }

            @Override
            public void set(Boolean fieldValue) {
                context.isScroll = fieldValue;
            }
        });
        // Shared panel helper. Every holder gets the same instance until a set replaces it.
        accessorBinder.putByKey("SWITCH_PANEL_UTIL", new Accessor<SwitchPanelUtil>() {
            @Override
            public SwitchPanelUtil get() {
                return context.switchPanelUtil;
            }

            @Override
            public void set(SwitchPanelUtil fieldValue) {
                context.switchPanelUtil = fieldValue;
            }
        });
        // Log parameters are kept as one String, and this accessor neither parses nor validates
        // them.
        accessorBinder.putByKey("LOG_PARAMS", new Accessor<String>() {
            @Override
            public String get() {
                return context.logParams;
            }

            @Override
            public void set(String fieldValue) {
                context.logParams = fieldValue;
            }
        });
        // Detail logger shared by reference. Replacing it affects only later get calls.
        accessorBinder.putByKey("MSG_DETAIL_LOGGER", new Accessor<MsgDetailLogger>() {
            @Override
            public MsgDetailLogger get() {
                return context.msgDetailLogger;
            }

            @Override
            public void set(MsgDetailLogger fieldValue) {
                context.msgDetailLogger = fieldValue;
            }
        });
        // Boxed Integer limit. A null set on a primitive int field throws on unboxing.
        accessorBinder.putByKey("MSG_MULTI_CHOICE_LIMIT", new Accessor<Integer>() {
            @Override
            public Integer get() {
                return context.multiChoiceLimit;
            }

            @Override
            public void set(Integer fieldValue) {
                context.multiChoiceLimit = fieldValue;
            }
        });
        // Message change stream, kept separate from MSG_SENDER and MSG_UPDATER below.
        accessorBinder.putByKey("MSG_CHANGER", new Accessor<Subject>() {
            @Override
            public Subject get() {
                return context.msgChanger;
            }

            @Override
            public void set(Subject fieldValue) {
                context.msgChanger = fieldValue;
            }
        });
        // ObservableValue keys hand out the context's own wrapper, so a change made through it is
        // seen by every holder. A set replaces the wrapper instance itself.
        accessorBinder.putByKey("MSG_MULTI_CHOICE_STATE", new Accessor<ObservableValue>() {
            @Override
            public ObservableValue get() {
                return context.multiChoiceState;
            }

            @Override
            public void set(ObservableValue fieldValue) {
                context.multiChoiceState = fieldValue;
            }
        });
        // Reminder holder object, passed by reference. It is separate from the IS_REMINDER flag.
        accessorBinder.putByKey("REMINDER_HOLDER", new Accessor<ReminderHolder>() {
            @Override
            public ReminderHolder get() {
                return context.reminderHolder;
            }

            @Override
            public void set(ReminderHolder fieldValue) {
                context.reminderHolder = fieldValue;
            }
        });
        // Sending stream. A replacement Subject does not carry over subscribers of the old one.
        accessorBinder.putByKey("MSG_SENDER", new Accessor<Subject>() {
            @Override
            public Subject get() {
                return context.msgSender;
            }

            @Override
            public void set(Subject fieldValue) {
                context.msgSender = fieldValue;
            }
        });
        // Update stream, separate from MSG_CHANGER even though both concern messages.
        accessorBinder.putByKey("MSG_UPDATER", new Accessor<Subject>() {
            @Override
            public Subject get() {
                return context.msgUpdater;
            }

            @Override
            public void set(Subject fieldValue) {
                context.msgUpdater = fieldValue;
            }
        });
        // Operation listener for messages. A null set stores null, and callers of get must allow
        // for that.
        accessorBinder.putByKey("MSG_OPT_LISTENER", new Accessor<OnMessageOperateListener>() {
            @Override
            public OnMessageOperateListener get() {
                return context.msgOperateListener;
            }

            @Override
            public void set(OnMessageOperateListener fieldValue) {
                context.msgOperateListener = fieldValue;
            }
        });
        // Boxed Boolean that records whether the page was opened from the conversation list.
        accessorBinder.putByKey("PAGE_FROM_CONVERSATION", new Accessor<Boolean>() {
            @Override
            public Boolean get() {
                return context.pageFromConversation;
            }

            @Override
            public void set(Boolean fieldValue) {
                context.pageFromConversation = fieldValue;
            }
        });
        // Panel switch status stream. It is not the same object as SWITCH_PANEL_UTIL.
        accessorBinder.putByKey("MSG_PANEL_SWITCH_STATUS", new Accessor<Subject>() {
            @Override
            public Subject get() {
                return context.panelSwitchStatus;
            }

            @Override
            public void set(Subject fieldValue) {
                context.panelSwitchStatus = fieldValue;
            }
        });
        // Earlier draft text, stored independently of DRAFT.
        accessorBinder.putByKey("PRE_DRAFT", new Accessor<String>() {
            @Override
            public String get() {
                return context.preDraft;
            }

            @Override
            public void set(String fieldValue) {
                context.preDraft = fieldValue;
            }
        });
        // Presenter bridge Subject, replaced as a whole by set.
        accessorBinder.putByKey("PRESENTER_BRIDGE", new Accessor<Subject>() {
            @Override
            public Subject get() {
                return context.presenterBridge;
            }

            @Override
            public void set(Subject fieldValue) {
                context.presenterBridge = fieldValue;
            }
        });
        // Typed as PublishSubject rather than the plain Subject most keys use, so a set must
        // supply that concrete type. As a PublishSubject it does not replay past emissions to late
        // subscribers.
        accessorBinder.putByKey("PROGRESS_SUBJECT",
                new Accessor<PublishSubject>() {
            @Override
            public PublishSubject get() {
                return context.progressSubject;
            }

            @Override
            public void set(PublishSubject fieldValue) {
                context.progressSubject = fieldValue;
            }
        });
        // Only get is overridden, so receiveStatus cannot be reassigned here. As a BehaviorSubject
        // it replays its latest value to each new subscriber.
        accessorBinder.putByKey("RECEIVE_STATUS", new Accessor<BehaviorSubject>() {
            @Override
            public BehaviorSubject get() {
                return context.receiveStatus;
            }
        });
        // Referenced message held in an ObservableValue. Changes made through the wrapper reach
        // all holders.
        accessorBinder.putByKey("REFERENCE_MESSAGE", new Accessor<ObservableValue>() {
            @Override
            public ObservableValue get() {
                return context.referenceMessage;
            }

            @Override
            public void set(ObservableValue fieldValue) {
                context.referenceMessage = fieldValue;
            }
        });
        // Boolean config for showing the reference. It uses the same boxing rule as the other
        // flags.
        accessorBinder.putByKey("REFERENCE_SHOW_CONFIG", new Accessor<Boolean>() {
            @Override
            public Boolean get() {
                return context.referenceShowConfig;
            }

            @Override
            public void set(Boolean fieldValue) {
                context.referenceShowConfig = fieldValue;
            }
        });
        // Report reason object, which may be null until something sets it.
        accessorBinder.putByKey("MSG_REPORT_REASON", new Accessor<ReportReason>() {
            @Override
            public ReportReason get() {
                return context.reportReason;
            }

            @Override
            public void set(ReportReason fieldValue) {
                context.reportReason = fieldValue;
            }
        });
        // The REPORT_V3 keys (minimum select count here, then select duration, start-end duration
        // and past period near the end) each map to their own context field. No accessor checks
        // them against one another.
        accessorBinder.putByKey("REPORT_V3_MSG_SELECT_MIN_COUNT", new Accessor<Integer>() {
            @Override
            public Integer get() {
                return context.reportMsgSelectMinCount;
            }

            @Override
            public void set(Integer fieldValue) {
                context.reportMsgSelectMinCount = fieldValue;
            }
        });
        // Boxed Long prompt id, with the same null-unboxing caveat as the other Long keys.
        accessorBinder.putByKey("NEW_MESSAGE_PROMPT_ID", new Accessor<Long>() {
            @Override
            public Long get() {
                return context.newMessagePromptId;
            }

            @Override
            public void set(Long fieldValue) {
                context.newMessagePromptId = fieldValue;
            }
        });
        // BehaviorSubject signal, so a subscriber that attaches late still receives the most
        // recent emission.
        accessorBinder.putByKey("SHOW_RECOMMEND_CARD_ON_NO_UNREAD_SIGNAL",
                new Accessor<BehaviorSubject>() {
            @Override
            public BehaviorSubject get() {
                return context.showRecommendCardOnNoUnreadSignal;
            }

            @Override
            public void set(BehaviorSubject fieldValue) {
                context.showRecommendCardOnNoUnreadSignal = fieldValue;
            }
        });
        // Shown user status, wrapped in an ObservableValue and shared by reference.
        accessorBinder.putByKey("MESSAGE_SHOWING_USER_STATUS", new Accessor<ObservableValue>() {
            @Override
            public ObservableValue get() {
                return context.showingUserStatus;
            }

            @Override
            public void set(ObservableValue fieldValue) {
                context.showingUserStatus = fieldValue;
            }
        });
        // Sequence number to skip. It is independent of FIRST_UNREAD_MESSAGE_SEQ.
        accessorBinder.putByKey("SKIP_MESSAGE_SEQ", new Accessor<Long>() {
            @Override
            public Long get() {
                return context.skipMessageSeq;
            }

            @Override
            public void set(Long fieldValue) {
                context.skipMessageSeq = fieldValue;
            }
        });
        // The key is spelled SUBBIZ and maps to the subBiz field.
        accessorBinder.putByKey("SUBBIZ", new Accessor<String>() {
            @Override
            public String get() {
                return context.subBiz;
            }

            @Override
            public void set(String fieldValue) {
                context.subBiz = fieldValue;
            }
        });
        // Chat target id on the context. A set changes what every later get returns.
        accessorBinder.putByKey("TARGET_ID", new Accessor<String>() {
            @Override
            public String get() {
                return context.targetId;
            }

            @Override
            public void set(String fieldValue) {
                context.targetId = fieldValue;
            }
        });
        // The read sequence of the target is observable, so holders can react to updates through
        // the wrapper.
        accessorBinder.putByKey("TARGET_READ_SEQ", new Accessor<ObservableValue>() {
            @Override
            public ObservableValue get() {
                return context.targetReadSeq;
            }

            @Override
            public void set(ObservableValue fieldValue) {
                context.targetReadSeq = fieldValue;
            }
        });
        // Boxed Integer target type, with the same null-unboxing caveat as the other Integer keys.
        accessorBinder.putByKey("TARGET_TYPE", new Accessor<Integer>() {
            @Override
            public Integer get() {
                return context.targetType;
            }

            @Override
            public void set(Integer fieldValue) {
                context.targetType = fieldValue;
            }
        });
        // Shared tips helper instance.
        accessorBinder.putByKey("TIPS_HELPER", new Accessor<TipsHelper>() {
            @Override
            public TipsHelper get() {
                return context.tipsHelper;
            }

            @Override
            public void set(TipsHelper fieldValue) {
                context.tipsHelper = fieldValue;
            }
        });
        // Reminder update stream. It is separate from REMINDER_HOLDER and IS_REMINDER.
        accessorBinder.putByKey("REMIND_UPDATER", new Accessor<Subject>() {
            @Override
            public Subject get() {
                return context.remindUpdater;
            }

            @Override
            public void set(Subject fieldValue) {
                context.remindUpdater = fieldValue;
            }
        });
        // Raw TreeSet, so iteration follows the set's own ordering. The set is returned by
        // reference, so adding to it changes the context's set.
        accessorBinder.putByKey("REPORT_V3_MSG_SELECT_DURATION", new Accessor<TreeSet>() {
            @Override
            public TreeSet get() {
                return context.reportMsgSelectDuration;
            }

            @Override
            public void set(TreeSet fieldValue) {
                context.reportMsgSelectDuration = fieldValue;
            }
        });
        // Boxed Long for the report start-end duration.
        accessorBinder.putByKey("REPORT_V3_START_END_DURATION", new Accessor<Long>() {
            @Override
            public Long get() {
                return context.reportStartEndDuration;
            }

            @Override
            public void set(Long fieldValue) {
                context.reportStartEndDuration = fieldValue;
            }
        });
        // Boxed Long for the report past period.
        accessorBinder.putByKey("REPORT_V3_PAST_PERIOD", new Accessor<Long>() {
            @Override
            public Long get() {
                return context.reportPastPeriod;
            }

            @Override
            public void set(Long fieldValue) {
                context.reportPastPeriod = fieldValue;
            }
        });
        // Unread count as a BehaviorSubject, so a new subscriber gets the latest count at once.
        accessorBinder.putByKey("UNREAD_MSG_COUNT", new Accessor<BehaviorSubject>() {
            @Override
            public BehaviorSubject get() {
                return context.unreadMsgCount;
            }

            @Override
            public void set(BehaviorSubject fieldValue) {
                context.unreadMsgCount = fieldValue;
            }
        });
        // If putByClass throws IllegalArgumentException, the exception is swallowed. The string
        // keys above stay registered and the method returns normally without the class entry.
        try {
            // Hands out the context object itself, so holders can reach any of its members
            // directly instead of by key.
            accessorBinder.putByClass(MessageChatContext.class, new Accessor<MessageChatContext>() {
                @Override
                public MessageChatContext get() {
                    return context;
                }
            });
        } catch (IllegalArgumentException e) {
            // Ignore the exception.
        }
    }

    /**
     * Delegates wrapping to AccessorFactoryDefaults and passes this factory and the caller.
     */
    @Override
    public AccessorWrapper wrap(Object caller) {
        return AccessorFactoryDefaults.wrap(this, caller);
    }

    /**
     * Delegates to AccessorFactoryDefaults.init and returns whatever factory it yields.
     */
    @Override
    public AccessorFactory init() {
        return AccessorFactoryDefaults.init(this);
    }
}
