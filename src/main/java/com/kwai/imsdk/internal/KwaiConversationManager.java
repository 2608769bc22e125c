/*
 * Keeps the conversation state for one sub-business: a cache manager per category, two listener
 * lists, and Observable wrappers over the storage, key-value and network layers. login builds a
 * ConversationResourceManager for category 0 and for each supported category, then registers this
 * object for change callbacks; logout drops the caches and unregisters. A change callback runs
 * from onKwaiConversationChanged through checkChangeConversationList and
 * sendConversationChangeMessage to the main-looper Handler, and then to notifyConversationChange,
 * which updates aggregation, folders and listeners. Drafts are saved as JSON in the key-value
 * store under KEY_CONVERSATION_DRAFT, with the conversation's old draft text as a fallback. Most
 * methods first pass their arguments to PatchProxy; when it returns anything other than the
 * PatchProxyResult.class sentinel, that value is returned and the body is skipped.
 */
package com.kwai.imsdk.internal;

import pagination.ListPagination;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Predicate;

import config.ImConfigProvider;

import data.page.PageResult;

import com.kuaishou.im.cloud.session.nano.ImSession;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.client.MessageException;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.logreport.utils.GsonUtil;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.chat.sdk.utils.Supplier;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.MultiSubBizAggregation;
import com.kwai.imsdk.OnKwaiConversationChangeListener;
import com.kwai.imsdk.OnKwaiConversationExtraChangeListener;
import com.kwai.imsdk.SortDescriptor;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.biz.KeyValueTypeBiz;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.biz.SupplementMsgRangeBiz;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.core.ConversationResourceManager;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.dataobj.KwaiConversationChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.util.BugFixLogUtils;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.MessageUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import manager.ConversationFolderManager;

import utility.Preconditions2;

import logging.LogContext;
import logging.Logger2;

import supplement.SupplementMsgRange;

import threading.ThreadUtils2;

/**
 * Implements KwaiConversationChangeListener so the message client can call
 * onKwaiConversationChanged and onKwaiConversationClean once login has registered this instance.
 * The constructor is private, so instances come only from mDispatcher through the getInstance
 * overloads.
 */
public class KwaiConversationManager implements KwaiConversationChangeListener {

    public static final String TAG = "KwaiConversationManager";

    /**
     * Format arguments are the target and then the targetType: target "123" with type 0 gives
     * "key_conversation_draft_123_0". getDraftMessage and updateDraftMessage both use this key
     * with key-value type 3006, so the two must change together.
     */
    public static final String KEY_CONVERSATION_DRAFT = "key_conversation_draft_%s_%s";

    /**
     * This is static, so one processor set by init is shared by every sub-business instance.
     */
    public static IMessageProcessor mSupportConfig;

    /**
     * The lambda reads the static field each time get is called, so a ConversationResourceManager
     * built before init still sees the processor that init sets later.
     */
    public static final Supplier<IMessageProcessor> mSupportConfigSupplier = () -> mSupportConfig;

    /**
     * Builds a manager for the subBiz the dispatcher passes in; getInstance() asks with null,
     * getInstance(subBiz) with the given key.
     */
    public static final BizDispatcher<KwaiConversationManager> mDispatcher = new BizDispatcher<KwaiConversationManager>() {
        @Override
        public KwaiConversationManager create(String subBiz) {
            Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (KwaiConversationManager) result;
            }
            return new KwaiConversationManager(subBiz);
        }
    };

    /**
     * Passed to every KwaiConversationBiz, MessageClient and KwaiIMManagerInternal lookup, so all
     * reads and writes of this instance stay scoped to one sub-business; it is null for the
     * instance from getInstance().
     */
    public final String mSubBiz;

    /**
     * A synchronized list only guards single calls, so notifyConversationChange and
     * notifyConversationClear lock the list themselves while they iterate it.
     */
    public final List<OnKwaiConversationChangeListener> mKwaiConversationChangeListeners = Collections.
            synchronizedList(new ArrayList<>());

    /**
     * Notified only from updateExtraInfoConversationMap, using the same lock-and-index loop as the
     * change listeners.
     */
    public final List<OnKwaiConversationExtraChangeListener> mKwaiConversationExtraChangeListeners = Collections.
            synchronizedList(new ArrayList<>());

    // key 是 categoryId
    public volatile ConcurrentHashMap<Integer, ConversationResourceManager> mConversationResoureManager = new ConcurrentHashMap<>();

    /**
     * A plain HashSet filled by addCategory and login. It is not cleared on logout, so ids
     * collected before stay in it across sessions.
     */
    public Set<Integer> mSupportCategoryIds = new HashSet<>();

    /**
     * The only message code mHandler acts on; sendConversationChangeMessage fills arg1 with the
     * change type, arg2 with the category and obj with the conversation list.
     */
    public static final int MSG_CONVERSATION_CHANGE_CONSUMER = 3;

    /**
     * Bound to the main looper, so notifyConversationChange always runs on the main thread, in the
     * order the messages were sent, whichever scheduler produced the change.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
                return;
            }
            super.handleMessage(msg);
            // Any other what value falls through and is ignored.
            switch (msg.what) {
                case MSG_CONVERSATION_CHANGE_CONSUMER:
                    notifyConversationChange(msg.arg1, msg.arg2, (List<KwaiConversation>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks the dispatcher with a null subBiz, so calls on this instance pass null to every
     * sub-business lookup.
     */
    public static KwaiConversationManager getInstance() {
        Object result = PatchProxy.apply(null, null, KwaiConversationManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (KwaiConversationManager) result;
        }
        return mDispatcher.get(null);
    }

    /**
     * Only stores the processor; cache managers read it later through mSupportConfigSupplier.
     */
    public static void init(IMessageProcessor messageProcessor) {
        mSupportConfig = messageProcessor;
    }

    /**
     * Re-creates the set if it has been nulled, then adds the id; adding an id already present
     * leaves the set unchanged.
     */
    public final void addCategory(Integer category) {
        if (PatchProxy.applyVoidOneRefs(category, this, KwaiConversationManager.class, "4")) {
            return;
        }
        if (mSupportCategoryIds == null) {
            mSupportCategoryIds = new HashSet<>();
        }
        mSupportCategoryIds.add(category);
    }

    /**
     * Asks the category's cache which of the incoming conversations change it and dispatches only
     * those. It returns true only when the changed list is non-empty and the same size as the
     * input; for input of 3 conversations, 3 changed gives true, 2 gives false. The delete loop in
     * onKwaiConversationChanged stops at the first manager that returns true. A null manager
     * returns false.
     */
    public final boolean checkChangeConversationList(ConversationResourceManager resourceManager,
                                                int changeType, List<KwaiConversation> list, int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail4 = "6";
            Object result5 = PatchProxy.applyFourRefs(resourceManager, changeType, list, category,
                    this, KwaiConversationManager.class, methodDetail4);
            if (result5 != PatchProxyResult.class) {
                return (Boolean) result5;
            }
        }
        if (null == resourceManager) {
            return false;
        }
        // The flag is read on every call, so a config change takes effect at the next callback and
        // picks between the two cache methods and the two dispatch paths below.
        boolean enableNewConversationCacheLogic = ImConfigProvider.getInstance().isNewConversationCacheLogicEnabled();
        Logger2.info(TAG, "onKwaiConversationChanged enableNewConversationCacheLogic: " + enableNewConversationCacheLogic);

        List<KwaiConversation> changedConversationList;
        if (enableNewConversationCacheLogic) {
            changedConversationList = resourceManager.getChangedConversationNew(changeType, list);
        } else {
            changedConversationList = resourceManager.getChangedConversationList(changeType, list);
        }
        Logger2.info(TAG, "onKwaiConversationChanged changedList: " + changedConversationList);
        // When the cache reports no change, no message is sent and false is returned.
        if (CollectionUtils.isEmpty(changedConversationList)) {
            return false;
        }
        // Under the new logic the dispatch is deferred to the IM_CONVERSATION_CACHE scheduler,
        // while the return value below is computed right away. The caller therefore learns true or
        // false before listeners are notified.
        if (enableNewConversationCacheLogic) {
            KwaiSchedulers.IM_CONVERSATION_CACHE.scheduleDirect(() -> {
                //  加载下一页，要在 会话排序列表 变化 和 状态变更 之前
                resourceManager.loadMoreConversationsNew(0, null);
                sendConversationChangeMessage(changeType, changedConversationList, category);
            });
        } else {
            sendConversationChangeMessage(changeType, changedConversationList, category);
        }
        // Compares sizes only, not contents; CollectionUtils.size is used for both lists, so an
        // empty input and an empty result would be equal, but that case has already returned false
        // above.
        return CollectionUtils.size(changedConversationList) == CollectionUtils.size(list);
    }

    /**
     * Empties one category's cache but leaves the manager in the map, unlike
     * clearConversationResource, which removes it; a missing manager is a no-op.
     */
    @VisibleForTesting
    public void cleanConversationCache(int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            if (PatchProxy.applyVoidOneRefs(category, this, KwaiConversationManager.class,
                    "9")) {
                return;
            }
        }
        ConversationResourceManager manager = mConversationResoureManager.get(category);
        if (manager != null) {
            manager.clear();
        }
    }

    /**
     * Fire-and-forget: the clear is scheduled on KwaiSchedulers.IM and the caller gets no result
     * or error back.
     */
    public void cleanUnreadCount(final String target, final int targetType,
                                 final boolean isAggregate) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            if (PatchProxy.applyVoidThreeRefs(target, targetType, isAggregate,
                    this, KwaiConversationManager.class, "20")) {
                return;
            }
        }
        KwaiSchedulers.IM.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                Logger2.debug("cleanUnreadCount, target: " + target + ", targetType: " + targetType);
                MessageClient.get(mSubBiz).clearSessionUnreadCount(target, targetType, isAggregate);
            }
        });
    }

    /**
     * Category 0 clears every manager, not just category 0; any other value removes only that
     * entry. So category 0 cannot be removed on its own here.
     */
    public void clearConversationResource(int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            if (PatchProxy.applyVoidOneRefs(category, this, KwaiConversationManager.class,
                    "31")) {
                return;
            }
        }
        Logger2.info("KwaiConversationManager logout, clearConversationResource");
        if (category == 0) {
            mConversationResoureManager.clear();
        } else {
            mConversationResoureManager.remove(category);
        }
    }

    /**
     * Deletes the stored conversations first and then resets the session offsets for this
     * sub-business through ConversationUtils.
     */
    public void deleteAllConversation() {
        if (PatchProxy.applyVoid(null, this,
                KwaiConversationManager.class, "42")) {
            return;
        }
        KwaiConversationBiz.get(mSubBiz).deleteAllKwaiConversation();
        ConversationUtils.cleanAllSessionOffSet(mSubBiz);
    }

    public void deleteAllSubBizAggregate() {
        if (PatchProxy.applyVoid(null, this,
                KwaiConversationManager.class, "45")) {
            return;
        }
        KwaiConversationBiz.get(mSubBiz).deleteAllSubBizAggregate();
    }

    /**
     * Nothing runs until subscription, and no scheduler is set, so the database work runs on the
     * subscriber's thread. The aggregate branch looks up KwaiConversationBiz by target rather than
     * by mSubBiz. Messages are deleted only when cleanMessages is set and targetType is not 6. The
     * emitted Boolean is whatever deleteKwaiConversation returns.
     */
    public Observable<Boolean> deleteLocalConversation(final String target,
                                                       final int targetType, final boolean cleanMessages) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail3 = "19";
            Object result4 = PatchProxy.
                    applyThreeRefs(target, targetType, cleanMessages, this,
                            KwaiConversationManager.class, methodDetail3);
            if (result4 != PatchProxyResult.class) {
                return (Observable<Boolean>) result4;
            }
        }
        return Observable.<Boolean>fromCallable(() -> {
            Logger2.debug("deleteKwaiConversation, target: " + target + ", targetType: "
                    + targetType + ", cleanMessages: " + cleanMessages);
            if (8 == targetType) {
                // 删除聚合会话的本地数据
                KwaiConversationBiz.get(target).deleteSubBizAggregate(target);
            }

            if (cleanMessages && targetType != 6) {
                // 删除会话中的消息。
                KwaiMsgBiz.get(mSubBiz).deleteMessageByTarget(target, targetType, true, false);
            }

            return KwaiConversationBiz.get(mSubBiz).deleteKwaiConversation(target, targetType);
        });
    }

    public void deleteUnsupportedSubBizAggregate(@NonNull Set<String> supportSubBizIdList) {
        if (PatchProxy.applyVoidOneRefs(supportSubBizIdList, this,
                KwaiConversationManager.class, "44")) {
            return;
        }
        KwaiConversationBiz.get(mSubBiz).deleteUnsupportedSubBizAggregate(supportSubBizIdList);

    }

    /**
     * Unlike most methods here, the network call and the database insert run at once on the
     * caller's thread when this method is called, not at subscription; the Observable only carries
     * the result.
     */
    public Observable<List<KwaiConversation>> fetchLatestConversations(final int category,
                                                                       boolean saveInLocalDb) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail2 = "40";
            Object result3 = PatchProxy.applyTwoRefs(category, saveInLocalDb,
                            this, KwaiConversationManager.class, methodDetail2);
            if (result3 != PatchProxyResult.class) {
                return (Observable<List<KwaiConversation>>) result3;
            }
        }
        ImInternalResult<ImMessage.LatestSessionListResponse> result =
                MessageClient.get(mSubBiz).fetchLatestConversations(category);
        // A failed call, a null response and an empty session array all become the same 2001
        // error, so an empty server list is reported as an error, not as an empty list.
        if (!result.isSuccess() || result.getResponse() == null
                || CollectionUtils.isEmpty(result.getResponse().sessions)) {
            return Observable.error(new KwaiIMException(2001, "result is null"));
        }
        ImMessage.ChatSession[] chatSessions = result.getResponse().sessions;
        List<KwaiConversation> conversationList = ConversationUtils.getKwaiConversationListFromChatSessions(mSubBiz, chatSessions);
        // Inserts the converted list, passing saveInLocalDb through, before it is handed back, so
        // subscribers see data that has already been written.
        KwaiConversationBiz.get(mSubBiz).bulkInsertKwaiConversation(conversationList, saveInLocalDb);
        return Observable.just(conversationList);
    }

    /**
     * The conversation is checked at call time, and a check failure comes back as
     * Observable.error; the server request runs only at subscription, on the subscriber's thread.
     */
    @SuppressLint("CheckResult")
    public Observable<PageResult<KwaiRemindBody>> fetchRemindBodiesForConversation(
            @NonNull final KwaiConversation conversation, List<Integer> categoryList, long beginTime,
            long endTime, int count, boolean isDesc) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail = "43";
            Object[] objectArray = new Object[]{conversation, categoryList, beginTime, endTime, count, isDesc};
            Object result = PatchProxy.apply(objectArray, this,
                            KwaiConversationManager.class, methodDetail);
            if (result != PatchProxyResult.class) {
                return (Observable<PageResult<KwaiRemindBody>>) result;
            }
        }
        try {
            ConversationUtils.verifyConversation(conversation);
        } catch (MessageSDKException e) {
            return Observable.error(e);
        }
        return Observable.<PageResult<KwaiRemindBody>>fromCallable(() -> {
            ImInternalResult<ImSession.ReminderListResponse> result =
                    MessageClient.get(mSubBiz).fetchRemindBodiesForConversation(conversation,
                            categoryList, beginTime, endTime, count, isDesc);
            final ImSession.ReminderListResponse response = result.getResponse();
            // A failed result or a missing response is rethrown with the server's result code and
            // message, so it reaches onError.
            if (!result.isSuccess() || response == null) {
                throw new FailureException(result.getResultCode(), result.getErrorMsg());
            }
            List<KwaiRemindBody> remindBodyList = new ArrayList<>();
            // Each protobuf reminder is converted against the same conversation; the order from
            // the server is kept.
            for (ImMessage.RemindBody remindBody : response.reminder) {
                remindBodyList.add(KwaiRemindBody.pbConvertToObject(remindBody, conversation));
            }
            // The numeric nextOffset becomes the page cursor string: an offset of 40 is returned
            // as "40", together with the total and hasMore flag from the response.
            return new PageResult<>(remindBodyList,
                    String.valueOf(response.nextOffset), response.total, response.hasMore);
        });
    }

    /**
     * Returns nothing; callers keep using the same list afterwards, so any adjustment made by
     * compatUnsupportedCategoryId applies to that list.
     */
    public final void filterUnsupportedAggregationGate(List<KwaiConversation> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, KwaiConversationManager.class, "27")) {
            return;
        }
        KwaiConversationBiz.get(mSubBiz).compatUnsupportedCategoryId(list);
    }

    /**
     * Maps a positive category that KwaiIMManagerInternal does not support to 0 and passes all
     * others through: an unsupported 5 becomes 0, while 0 and -1 stay as they are.
     */
    public final int getCompatCategoryId(int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail1 = "28";
            Object result2 = PatchProxy.applyOneRefs(category, this,
                    KwaiConversationManager.class, methodDetail1);
            if (result2 != PatchProxyResult.class) {
                return ((Number) result2).intValue();
            }
        }
        return category > 0 && !KwaiIMManagerInternal.getInstance(mSubBiz).isSupportCategoryId(category) ?
                0 : category;
    }

    /**
     * Lazy single lookup. It emits the stored conversation and completes, or fails with
     * MessageException 1004 when none exists for this target and type.
     */
    public Observable<KwaiConversation> getConversation(final String target, final int targetType) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail = "12";
            Object result1 = PatchProxy.
                            applyTwoRefs(target, targetType, this, KwaiConversationManager.class, methodDetail);
            if (result1 != PatchProxyResult.class) {
                return (Observable<KwaiConversation>) result1;
            }
        }
        return Observable.create( emitter -> {
            KwaiConversation conversation = KwaiConversationBiz.get(mSubBiz)
                    .getKwaiConversationCompatUnsupportedCategory(target, targetType);
            if (conversation != null) {
                emitter.onNext(conversation);
                emitter.onComplete();
            } else {
                emitter.onError(new MessageException(1004, "请求的会话不存在,需要先创建.:" + target + " type:" + targetType));
            }
        });
    }

    /**
     * Runs on IM_DB at subscription. A negative category or countLimit ends with an error before
     * any query; a stream already disposed emits nothing at all.
     */
    public Observable<ListPagination<List<KwaiConversation>>> getConversationListByFilter(
            KwaiConversation baseConversation, int category, int countLimit,
            Predicate<KwaiConversation> filter) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail1 = "36";
            Object result2 = PatchProxy.applyFourRefs(baseConversation, category, countLimit, filter,
                            this, KwaiConversationManager.class, methodDetail1);
            if (result2 != PatchProxyResult.class) {
                return (Observable<ListPagination<List<KwaiConversation>>>) result2;
            }
        }
        return Observable.<ListPagination<List<KwaiConversation>>>create(emitter -> {
            if (!emitter.isDisposed()) {
                if (category < 0) {
                    emitter.onError(new Throwable("categoryId is < 0"));
                    return;
                }
                if (countLimit < 0) {
                    emitter.onError(new Throwable("countLimit is < 0"));
                    return;
                }
                ListPagination<List<KwaiConversation>> result = KwaiConversationBiz.get(mSubBiz).getConversationListByFilter(baseConversation, category, countLimit, filter);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(KwaiSchedulers.IM_DB);
    }

    /**
     * Reads only the in-memory cache, with no database access. A category without a manager yields
     * an empty list rather than loading one; loadMoreConversations is the path that creates it.
     */
    public List<KwaiConversation> getConversations(int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail = "11";
            Object result1 = PatchProxy.
                            applyOneRefs(category, this, KwaiConversationManager.class, methodDetail);
            if (result1 != PatchProxyResult.class) {
                return (List<KwaiConversation>) result1;
            }
        }
        if (mConversationResoureManager == null
                || mConversationResoureManager.get(category) == null) {
            return Collections.emptyList();
        }
        return CollectionUtils.copyFrom(mConversationResoureManager.get(category).getConversations());
    }

    /**
     * Builds a new list on each call with key 2 first and key 1 second, both with the false flag;
     * loadMoreConversationList falls back to it when no descriptors are given.
     */
    @NonNull
    public final List<SortDescriptor> getDefaultSortDescriptor() {
        Object result = PatchProxy.apply(null, this, KwaiConversationManager.class, "13");
        if (result != PatchProxyResult.class) {
            return (List<SortDescriptor>) result;
        }
        List<SortDescriptor> sortDescriptorList = new ArrayList<>();
        sortDescriptorList.add(new SortDescriptor(2, false));
        sortDescriptorList.add(new SortDescriptor(1, false));
        return sortDescriptorList;
    }

    /**
     * Synchronous read, so callers must already be off the main thread. It tries the JSON draft in
     * the key-value store first; when that entry is missing or TextUtils.k holds for its value, it
     * falls back to the conversation's old plain-text draft and wraps it in a TextMsg. It returns
     * null when neither source gives a draft.
     */
    public KwaiMsg getDraftMessage(KwaiConversation conversation) {
        Object result = PatchProxy.applyOneRefs(conversation, this,
                KwaiConversationManager.class, "34");
        if (result != PatchProxyResult.class) {
            return (KwaiMsg) result;
        }
        KwaiMsg draftMessage = null;

        KeyValue keyValue = KeyValueTypeBiz.getInstance().getKeyValue(3006,
                String.format(KEY_CONVERSATION_DRAFT, conversation.getTarget(), conversation.getTargetType()));

        // This fallback keeps drafts readable that were stored in the conversation row before the
        // key-value entry was used.
        if (null == keyValue || TextUtils.k(keyValue.getValue())) {
            // check old draft data
            KwaiConversation oldConversation = KwaiConversationBiz.get(mSubBiz)
                    .getKwaiConversation(conversation.getTarget(), conversation.getTargetType());
            if (oldConversation != null && !TextUtils.k(oldConversation.getDraft())) {
                draftMessage = new TextMsg(conversation.getTargetType(), conversation.getTarget(), oldConversation.getDraft());
            }
        } else {
            try {
                // A JSON parse failure is caught and logged below, and the method then returns
                // null instead of throwing.
                draftMessage = GsonUtil.fromJson(keyValue.getValue(), KwaiMsg.class);
                if (draftMessage != null) {
                    // The parsed base KwaiMsg goes through the message processor, which may return
                    // a different message object; that result replaces the parsed one.
                    draftMessage = MessageUtils.getMessageProcessor().getMessage(draftMessage);
                }
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
        return draftMessage;
    }

    /**
     * Wraps getDraftMessage so the lookup runs at subscription, on whatever scheduler the caller
     * chooses.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Observable<KwaiMsg> getDraftMessageObservable(KwaiConversation conversation) {
        String methodDetail = "33";
        Object result1 = PatchProxy.applyOneRefs(conversation, this,
                KwaiConversationManager.class, methodDetail);
        if (result1 != PatchProxyResult.class) {
            return (Observable<KwaiMsg>) result1;
        }
        return Observable.<KwaiMsg>fromCallable(() -> getDraftMessage(conversation));
    }

    /**
     * Queries KwaiConversationBiz directly and bypasses the category cache, so it neither reads
     * nor updates mConversationResoureManager.
     */
    public final List<KwaiConversation> getSortDescriptorConversations(int category,
                                                                  int count, List<SortDescriptor> sortDescriptorList) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail2 = "38";
            Object result3 = PatchProxy.applyThreeRefs(category, count, sortDescriptorList, this,
                            KwaiConversationManager.class, methodDetail2);
            if (result3 != PatchProxyResult.class) {
                return (List<KwaiConversation>) result3;
            }
        }
        return KwaiConversationBiz.get(mSubBiz)
                .getConversationsBySortDescriptor(category, count, sortDescriptorList);
    }

    /**
     * Always builds a new manager and puts it over any existing one for the category, so calling
     * it twice discards the first cache and its loaded pages.
     */
    public final void initSource(int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            if (PatchProxy.applyVoidOneRefs(category, this, KwaiConversationManager.class,
                    "3")) {
                return;
            }
        }
        // Registers the category before the manager is built, so the id stays in
        // mSupportCategoryIds even if construction throws.
        addCategory(category);
        ConversationResourceManager resourceManager
                = new ConversationResourceManager(mSubBiz, category, mSupportConfigSupplier);
        mConversationResoureManager.put(category, resourceManager);
        Logger2.info("KwaiConversationManager initSource, size = "
                + resourceManager.getConversations().size() + ", hash=" + resourceManager);
    }

    /**
     * @param target 指定会话目标与会话类型
     * @return 会话中消息是否完整
     */
    public Observable<Boolean> isMessageIntegrate(@NonNull ChatTarget target) {
        String methodDetail = "41";
        Object result1 = PatchProxy.applyOneRefs(target,
                this, KwaiConversationManager.class, methodDetail);
        if (result1 != PatchProxyResult.class) {
            return (Observable<Boolean>) result1;
        }
        // Nothing runs until subscription. With no known max sequence (maxSeq of 0 or less) there
        // is nothing to be missing, so it emits true. With a sequence but no stored ranges it
        // emits false. Otherwise only the first range decides: for maxSeq 120, the result is
        // whatever that range's isIntegrated(120) returns.
        return Observable.create(emitter -> {
            long maxSeq = MsgSeqInfoCache.getInstance(mSubBiz).getMaxSeq(target.getTarget(), target.getTargetType());
            if (maxSeq <= 0) {
                Logger2.debug(TAG, "isMessageIntegrate maxSeq <= 0");
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            List<SupplementMsgRange> rangeList = SupplementMsgRangeBiz.get(mSubBiz)
                    .getMaxSupplementMsgRange(target.getTargetType(), target.getTarget());
            if (CollectionUtils.isEmpty(rangeList)) {
                emitter.onNext(false);
                emitter.onComplete();
                return;
            }
            SupplementMsgRange range = rangeList.get(0);
            Boolean isIntegrate = range.isIntegrated(maxSeq);
            emitter.onNext(isIntegrate);
            emitter.onComplete();
        });
    }

    /**
     * Reads a page straight from KwaiConversationBiz, not from the cache. It then attaches to each
     * result its draft from getDraftMessage, which is one synchronous key-value lookup per
     * conversation, and its own last message as the loaded value.
     */
    public List<KwaiConversation> loadMoreConversationList(@Nullable KwaiConversation compareConversation,
                                                           int category, int count, List<SortDescriptor> sortDescriptors) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail2 = "15";
            Object result3 = PatchProxy.applyFourRefs(compareConversation, category, count, sortDescriptors,
                            this, KwaiConversationManager.class, methodDetail2);
            if (result3 != PatchProxyResult.class) {
                return (List<KwaiConversation>) result3;
            }
        }
        // sortDescriptors 为空时使用默认排序
        if (CollectionUtils.isEmpty(sortDescriptors)) {
            // Reassigning the parameter means the log line below prints the default descriptors
            // actually used.
            sortDescriptors = getDefaultSortDescriptor();
            Logger2.info(TAG, "loadMoreConversationList sortDescriptors is empty ");
        }

        List<KwaiConversation> result = KwaiConversationBiz.get(mSubBiz).loadMoreConversationList(compareConversation,
                category, count, sortDescriptors);

        for (KwaiConversation conversation : result) {
            conversation.setDraftMessageForLoad(getDraftMessage(conversation));
            conversation.setLastMessageForLoad(conversation.getLastMessage());
        }

        Logger2.info(TAG,
                "loadMoreConversationList category: " + category
                        + " count: " + count
                        + " sortDescriptors: " + sortDescriptors
                        + " compareConversation: " + compareConversation
                        + "\n result: " + result
        );
        return result;
    }

    /**
     * Creates the category's manager on first use, so a category never passed to login still works
     * here; the paging itself is done by the manager.
     */
    public List<KwaiConversation> loadMoreConversations(int category, int count,
                                                        List<SortDescriptor> sortDescriptors)
            throws Exception {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail1 = "14";
            Object result2 = PatchProxy.applyThreeRefs(category, count, sortDescriptors, this,
                            KwaiConversationManager.class, methodDetail1);
            if (result2 != PatchProxyResult.class) {
                return (List<KwaiConversation>) result2;
            }
        }
        // Same lazy creation as loadMoreConversations. The two methods share one manager per
        // category, but each calls its own loader on it.
        if (mConversationResoureManager.get(category) == null) {
            initSource(category);
        }
        return mConversationResoureManager.get(category).loadMoreConversations(count, sortDescriptors);
    }

    public List<KwaiConversation> loadMoreConversationsNew(int category, int count,
                                                           List<SortDescriptor> sortDescriptors) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail1 = "16";
            Object result2 = PatchProxy.applyThreeRefs(category, count, sortDescriptors, this,
                            KwaiConversationManager.class, methodDetail1);
            if (result2 != PatchProxyResult.class) {
                return (List<KwaiConversation>) result2;
            }
        }
        if (mConversationResoureManager.get(category) == null) {
            initSource(category);
        }

        return mConversationResoureManager.get(category).loadMoreConversationsNew(count, sortDescriptors);
    }

    /**
     * Delegates with a null descriptor list, leaving the choice of sort to the manager's isToEnd.
     */
    public boolean loadMoreToEnd(int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail = "17";
            Object result1 = PatchProxy.applyOneRefs(category, this,
                    KwaiConversationManager.class, methodDetail);
            if (result1 != PatchProxyResult.class) {
                return (Boolean) result1;
            }
        }
        return loadMoreToEnd(category, null);
    }

    /**
     * 初始化全部 ConversationResourceManager
     */
    public void login() {
        if (PatchProxy.applyVoid(null, this, KwaiConversationManager.class, "29")) {
            return;
        }
        // Category 0 is built first, then every supported id, and the change listener is
        // registered last so that callbacks arriving right after registration find their caches.
        // Because initSource replaces managers, a second login rebuilds every cache.
        initSource(0);
        if (!CollectionUtils.isEmpty(KwaiIMManagerInternal.getInstance(mSubBiz).getSupportCategoryIds())) {
            // The loop below calls initSource, which calls addCategory on the same id again; since
            // the id is already present, the set is not structurally changed while it is being
            // iterated.
            mSupportCategoryIds.addAll(KwaiIMManagerInternal.getInstance(mSubBiz).getSupportCategoryIds());
            for (Integer categoryId : mSupportCategoryIds) {
                initSource(categoryId);
            }
        }

        MessageSDKClient.registerKwaiConversationChangeListener(mSubBiz, this);
    }

    /**
     * Clears every cache and unregisters from change callbacks; listener lists and
     * mSupportCategoryIds are left as they are, so UI listeners survive a logout.
     */
    public void logout() {
        if (PatchProxy.applyVoid(null, this, KwaiConversationManager.class, "30")) {
            return;
        }
        Logger2.info("KwaiConversationManager logout, clear");
        mConversationResoureManager.clear();
        MessageSDKClient.unregisterKwaiConversationChangeListener(mSubBiz, this);
    }

    /**
     * Runs on the main thread via mHandler. It first posts an aggregation refresh for the raw
     * category, then adjusts the list and category id, starts the folder update, and finally calls
     * the listeners. Only changeType 2 reaches onKwaiConversationChanged and only 3 reaches
     * onKwaiConversationDelete; any other type only updates aggregation and folders.
     */
    public final void notifyConversationChange(int changeType, final int category, final List<KwaiConversation> list) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            if (PatchProxy.applyVoidThreeRefs(changeType, category, list,
                    this, KwaiConversationManager.class, "25")) {
                return;
            }
        }
        Logger2.debug(new LogContext("KwaiConversationManager#notifyConversationChange")
                .message("changeType: " + changeType
                        + ", categoryId: " + category
                        + ", list: " + CollectionUtils.size(list))
        );
        BugFixLogUtils.logList("notifyConversationChange", list);
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                MultiSubBizAggregation.getInstance(mSubBiz).updateConversationList(category);
            }
        });
        if (mKwaiConversationChangeListeners == null) return;

        filterUnsupportedAggregationGate(list);
        int compatCategoryId = getCompatCategoryId(category);

        // The folder update gets the change type converted by ConversationUtils, while the
        // listeners below still compare against the old values 2 and 3.
        notifyConversationFolderChange(ConversationUtils.convertOldTypeToNewType(changeType), list);

        // The lock is held while listeners run, so another thread registering or unregistering
        // waits until all are notified. The lock is reentrant, so a listener may change the list
        // from inside its callback; an index that then runs past the end throws
        // IndexOutOfBoundsException, which is logged, and the loop goes on.
        synchronized (mKwaiConversationChangeListeners) {
            for (int i = 0; i < mKwaiConversationChangeListeners.size(); i++) {
                try {
                    final OnKwaiConversationChangeListener listener =
                            mKwaiConversationChangeListeners.get(i);
                    if (null != listener) {
                        Logger2.verbose("to notify change");
                        if (changeType == 2) {

                            // Each listener gets its own list built by toList, so one listener
                            // changing its list does not affect the next one or the caller's list.
                            listener.onKwaiConversationChanged(compatCategoryId,
                                    Observable.fromIterable(list).toList().blockingGet());
                        } else if (changeType == 3) {
                            listener.onKwaiConversationDelete(compatCategoryId,
                                    Observable.fromIterable(list).toList().blockingGet());
                        }
                    }
                } catch (IndexOutOfBoundsException exception) {
                    Logger2.error(exception);
                }
            }
        }
    }

    /**
     * Notifies with the compatible id; -1 passes through getCompatCategoryId unchanged, so "clear
     * all" reaches listeners as -1.
     */
    public final void notifyConversationClear(int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            if (PatchProxy.applyVoidOneRefs(category, this, KwaiConversationManager.class,
                    "10")) {
                return;
            }
        }
        if (mKwaiConversationChangeListeners == null) return;
        int compatCategoryId = getCompatCategoryId(category);
        synchronized (mKwaiConversationChangeListeners) {
            for (int i = 0; i < mKwaiConversationChangeListeners.size(); i++) {
                try {
                    final OnKwaiConversationChangeListener listener =
                            mKwaiConversationChangeListeners.get(i);
                    if (null != listener) {
                        listener.onKwaiConversationClear(compatCategoryId);
                    }
                } catch (IndexOutOfBoundsException exception) {
                    Logger2.error(exception);
                }
            }
        }
    }

    /**
     * Subscribes on IM_DB and keeps no Disposable; the outcome is only logged, and the caller is
     * not told whether the folder update worked.
     */
    @SuppressLint("CheckResult")
    public final void notifyConversationFolderChange(int changeType, List<KwaiConversation> list) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            if (PatchProxy.applyVoidTwoRefs(changeType, list, this, KwaiConversationManager.class,
                    "26")) {
                return;
            }
        }
        LogContext context = new LogContext("KwaiConversationManager#notifyConversationFolderChange");
        ConversationFolderManager.getInstance(mSubBiz).updateConversationFolderWhenConversationsUpdated(changeType, list)
                .subscribeOn(KwaiSchedulers.IM_DB)
                .subscribe(response -> {
                    Logger2.verbose(context.message("updateConversationFolderWhenConversationsUpdated success"));
                }, exception -> {
                    Logger2.error(context.message(exception), exception);
                });
    }

    /**
     * Entry point for changes from the message client; an empty list is ignored. A category of 0
     * or more updates the cache of the compatible id, creating it if needed, but the original
     * category is sent on, and notifyConversationChange maps it again. For example, unsupported 7
     * updates cache 0, the message carries 7, and listeners receive 0. A negative category is
     * acted on only for deletes; other change types with it are dropped.
     */
    @Override
    public void onKwaiConversationChanged(int changeType, int category, List<KwaiConversation> list) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            if (PatchProxy.applyVoidThreeRefs(changeType, category, list,
                    this, KwaiConversationManager.class, "5")) {
                return;
            }
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        Logger2.info(TAG, "onKwaiConversationChanged"
                + String.format(Locale.US, " changeType = %d, category = %d, conversationList = %d",
                changeType, category, CollectionUtils.size(list)));

        int compatCategoryId = getCompatCategoryId(category);
        if (categoryValid(category)) {
            if (null == mConversationResoureManager.get(compatCategoryId)) {
                initSource(compatCategoryId);
            }
            checkChangeConversationList(mConversationResoureManager.get(compatCategoryId),
                    changeType, list, category);
        } else if (changeType == 3) {
            // 未传入category，执行全部category的删除
            Collection<ConversationResourceManager> resManager = mConversationResoureManager.values();
            Iterator<ConversationResourceManager> iterator = resManager.iterator();
            while (iterator.hasNext()) {
                ConversationResourceManager manager = iterator.next();
                if (checkChangeConversationList(manager, changeType,
                        list, category)) {
                    break;
                }
            }
        }
    }

    /**
     * @param category 会话列表的ID
     */
    @Override
    public void onKwaiConversationClean(int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            if (PatchProxy.applyVoidOneRefs(category, this, KwaiConversationManager.class,
                    "8")) {
                return;
            }
        }
        // -1 clears every cache, keeping the managers in the map, and notifies listeners once with
        // -1. Any other category is cleared and notified only when its manager exists, using the
        // manager's own category.
        if (category == -1) {
            for (ConversationResourceManager manager : mConversationResoureManager.values()) {
                //为-1时，清空所有会话
                manager.clear();
            }
            // 通知上层 UI 清空会话
            notifyConversationClear(-1);
        } else {
            ConversationResourceManager manager = mConversationResoureManager.get(category);
            if (manager != null) {
                manager.clear();
                // 通知上层 UI 清空会话
                notifyConversationClear(manager.getCategory());
            }
        }
    }

    /**
     * Duplicates, judged by equals, are ignored, so a listener registered twice is still called
     * once per change.
     */
    public void registerConversationChangeListener(OnKwaiConversationChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiConversationManager.class, "21")) {
            return;
        }
        if (!mKwaiConversationChangeListeners.contains(listener)) {
            mKwaiConversationChangeListeners.add(listener);
        }
    }

    public void registerConversationExtraChangeListener(OnKwaiConversationExtraChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiConversationManager.class, "23")) {
            return;
        }
        if (!mKwaiConversationExtraChangeListeners.contains(listener)) {
            mKwaiConversationExtraChangeListeners.add(listener);
        }

    }

    /**
     * Uses a new Message each time and posts it to the main-looper handler; changes are therefore
     * delivered asynchronously and in send order.
     */
    public final void sendConversationChangeMessage(int changeType, List<KwaiConversation> list, int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            if (PatchProxy.applyVoidThreeRefs(changeType, list, category,
                    this, KwaiConversationManager.class, "7")) {
                return;
            }
        }
        Message msg = new Message();
        msg.what = MSG_CONVERSATION_CHANGE_CONSUMER;
        msg.arg1 = changeType;
        msg.arg2 = category;
        msg.obj = list;
        mHandler.sendMessage(msg);
    }

    public void unregisterConversationChangeListener(OnKwaiConversationChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiConversationManager.class, "22")) {
            return;
        }
        mKwaiConversationChangeListeners.remove(listener);
    }

    public void unregisterConversationExtraChangeListener(OnKwaiConversationExtraChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiConversationManager.class, "24")) {
            return;
        }
        mKwaiConversationExtraChangeListeners.remove(listener);
    }

    /**
     * 更新某个会话的update time
     *
     * @param target         会话的目标
     * @param targetType     会话的类型
     * @param updatedTime    更新的时间戳
     * @param shouldInvalide 是否需要通知刷新
     * @return 是否更新成功
     */
    public Observable<Boolean> updateConversationUpdateTime(@NonNull String target, int targetType,
                                                            long updatedTime, boolean shouldInvalide) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail = "39";
            Object result = PatchProxy.applyFourRefs(target, targetType, updatedTime, shouldInvalide, this,
                    KwaiConversationManager.class, methodDetail);

            if (result != PatchProxyResult.class) {
                return (Observable<Boolean>) result;
            }
        }
        // Lazy; it fails with 2001 when the conversation is not stored locally. Otherwise it sets
        // the new time and writes the conversation back, passing shouldInvalide and 2 to
        // bulkInsertKwaiConversation, and emits that call's result.
        return Observable.<Boolean>create( emitter -> {
            KwaiConversation selectConversation = KwaiConversationBiz.get(mSubBiz)
                    .getKwaiConversation(target, targetType);
            if (selectConversation == null) {
                emitter.onError(new KwaiIMException(2001, "conversation is null"));
                return;
            }
            selectConversation.setUpdatedTime(updatedTime);
            boolean flag = KwaiConversationBiz.get(mSubBiz)
                    .bulkInsertKwaiConversation(Collections.singletonList(selectConversation), shouldInvalide, 2);
            emitter.onNext(flag);
            emitter.onComplete();
        });
    }

    /**
     * Works in two stages at subscription. It first gets the stored conversation, or creates one
     * on the server with blockingFirst, which blocks the subscribing thread. It then saves or
     * deletes the draft and emits whether that key-value write succeeded.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Observable<Boolean> updateDraftMessage(@NonNull KwaiConversation conversation, KwaiMsg draftMessage) {
        Object result1 = PatchProxy.applyTwoRefs(conversation,
                draftMessage, this, KwaiConversationManager.class, "35");
        if (result1 != PatchProxyResult.class) {
            return (Observable<Boolean>) result1;
        }
        return Observable.<KwaiConversation>fromCallable(() -> {
            // 缓存里找不到则从服务端创建一个
            KwaiConversation kwaiConversation = KwaiConversationBiz.get(mSubBiz)
                    .getKwaiConversation(conversation.getTarget(), conversation.getTargetType());
            if (kwaiConversation != null) {
                return kwaiConversation;
            }
            return MessageClient.get(mSubBiz)
                    .createConversationFromServer(conversation, true)
                    .blockingFirst();
        }).map(kwaiConversation -> {
            boolean success;
            // A non-null draft is stored as JSON and moves the conversation's updated time to the
            // NTP-synced clock; a null draft deletes the key and empties the old draft field but
            // leaves the updated time alone.
            if (draftMessage != null) {
                String draftMessageString = GsonUtil.toJson(draftMessage);
                KeyValue keyValue = new KeyValue(String.format(KEY_CONVERSATION_DRAFT,
                        conversation.getTarget(), conversation.getTargetType()), draftMessageString, 3006);
                success = KeyValueTypeBiz.getInstance().insertKeyValueWithResult(keyValue);

                kwaiConversation.setUpdatedTime(KwaiSignalManager.getInstance().getKwaiLinkClient().getNtpSynchronizedTime());
            } else {
                success = KeyValueTypeBiz.getInstance()
                        .deleteKeyValueWithResult(3006,
                                String.format(KEY_CONVERSATION_DRAFT, conversation.getTarget(),
                                        conversation.getTargetType()));
                kwaiConversation.setDraft("");
            }
            // The conversation row is rewritten only when the key-value step succeeded, so a
            // failed save leaves the cached draft and the stored row unchanged.
            if (success) {
                Logger2.info(TAG, "updateDraftMessage setUpdatedTime: " + kwaiConversation.getUpdatedTime());
                kwaiConversation.setDraftMessageForLoad(draftMessage);
                KwaiConversationBiz.get(mSubBiz).bulkInsertKwaiConversation(Collections.singletonList(kwaiConversation),
                        true);
            }
            return success;
        });
    }

    /**
     * 会话信息包含其它信息，如用户在线状态
     *
     * @param extraInfoConversationMap key 是 categoryid
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void updateExtraInfoConversationMap(Map<Integer, List<KwaiConversation>> extraInfoConversationMap) {
        if (PatchProxy.applyVoidOneRefs(extraInfoConversationMap, this, KwaiConversationManager.class, "32")) {
            return;
        }
        // For each category with a non-empty list, key -1 selects cache 0. A missing manager
        // throws inside the try and is only logged, and the listeners are still notified. They
        // receive getCompatCategoryId of the original key, so -1 reaches them as -1. The update
        // type passed to them is always "online_status".
        for (Integer category : extraInfoConversationMap.keySet()) {
            List<KwaiConversation> conversationList = extraInfoConversationMap.get(category);
            if (CollectionUtils.isEmpty(conversationList)) {
                continue;
            }
            try {
                int key = category == -1 ? 0 : category;
                mConversationResoureManager.get(key)
                        .updateExtraInfoConversations(conversationList);
            } catch (Exception e) {
                Logger2.error(e);
            }
            filterUnsupportedAggregationGate(conversationList);
            int compatCategoryId = getCompatCategoryId(category);
            synchronized (mKwaiConversationExtraChangeListeners) {
                for (int i = 0; i < mKwaiConversationExtraChangeListeners.size(); i++) {
                    try {
                        final OnKwaiConversationExtraChangeListener listener
                                = mKwaiConversationExtraChangeListeners.get(i);
                        // Each callback goes through Preconditions2.runSafely, and the index loop
                        // catches IndexOutOfBoundsException if the list shrinks during the loop.
                        Preconditions2.runSafely(() ->
                                listener.onUpdate(conversationList, "online_status", compatCategoryId));
                    } catch (IndexOutOfBoundsException exception) {
                        Logger2.error(exception);
                    }
                }
            }
        }
    }

    public Observable<Boolean> updateWeightFactorForConversation(List<KwaiConversation> list, int weight) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object result2 = PatchProxy.applyTwoRefs(list, weight, this, KwaiConversationManager.class, "37");

            if (result2 != PatchProxyResult.class) {
                return (Observable<Boolean>) result2;
            }
        }
        // Targets are checked at call time: the first conversation whose target satisfies
        // TextUtils.k ends the call with error 1009 and nothing is written. A null list skips the
        // check and is passed on as is.
        if (list != null) {
            for (KwaiConversation conversation : list) {
                if (TextUtils.k(conversation.getTarget())) {
                    return Observable.error(new KwaiIMException(1009,
                            "conversation id is null or empty"));
                }
            }
        }
        // The weight update runs at subscription and emits the Boolean returned by
        // KwaiConversationBiz.
        return Observable.<Boolean>fromCallable(() ->
                KwaiConversationBiz.get(mSubBiz).updateWeightFactorForConversation(list, weight));
    }

    /**
     * Private, so instances are made only by mDispatcher.create.
     */
    private KwaiConversationManager(String subBiz) {
        mSubBiz = subBiz;
    }

    /**
     * Returns the dispatcher's manager for the given subBiz.
     */
    public static KwaiConversationManager getInstance(String subBiz) {
        String methodDetail = "2";
        Object result1 = PatchProxy.applyOneRefs(
                subBiz, null, KwaiConversationManager.class, methodDetail);
        if (result1 != PatchProxyResult.class) {
            return (KwaiConversationManager) result1;
        }
        return mDispatcher.get(subBiz);
    }

    /**
     * Returns false when the category has no manager, which is the same answer as "not yet at the
     * end", so callers cannot tell the two cases apart.
     */
    public boolean loadMoreToEnd(final int category, final List<SortDescriptor> list) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            String methodDetail1 = "18";
            Object result2 = PatchProxy.applyTwoRefs(category, list, this,
                    KwaiConversationManager.class, methodDetail1);
            if (result2 != PatchProxyResult.class) {
                return (Boolean) result2;
            }
        }
        ConversationResourceManager manager = mConversationResoureManager.get(category);
        if (null == manager) {
            return false;
        }
        return manager.isToEnd(list);
    }

    /**
     * Only negative ids are invalid: 0 counts as valid, -1 does not.
     */
    public final boolean categoryValid(int category) {
        return category >= 0;
    }
}
