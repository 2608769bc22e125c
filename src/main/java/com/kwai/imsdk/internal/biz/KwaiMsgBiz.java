/*
 * Stores, pages through and trims chat messages (KwaiMsg) in a per-subBiz database using greenDAO
 * query builders, with one instance bound to each subBiz string. Most reads start from
 * getTargetBuilder, which scopes a query to one target and targetType, then add seq bounds,
 * placeholder filters, ordering and limits. Writes go through BaseBiz helpers or raw SQL and, when
 * the caller asks, through notifyChange, which tallies unread changes per chat target and posts a
 * KwaiMessageDatabaseChangedEvent on the default EventBus. Old rows are trimmed per target once
 * the table passes a size threshold, and static counters build client sequence ids from wall-clock
 * milliseconds.
 */
package com.kwai.imsdk.internal.biz;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.data.ChatTargetImpl;
import com.kwai.imsdk.internal.data.PlaceHolder;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.event.FakeDeleteMessageEvent;
import com.kwai.imsdk.internal.event.KwaiMessageDatabaseChangedEvent;
import com.kwai.imsdk.internal.message.SendingKwaiMessageCache;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.imsdk.util.DbStatUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import stats.StatUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import manager.AccountManager;

import logging.Logger2;
import logging.LogContext;

import threading.ThreadUtils2;

public class KwaiMsgBiz extends BaseBiz<KwaiMsg> {
    /**
     * Total row count that getAllMessagesCount must exceed before clearMessageCapacityAsyc trims
     * anything; at exactly 100000 rows nothing is deleted.
     */
    public static final long MESSAGE_CLEAR_THRESHOLD = 100_000;
    /**
     * 每个线程最多留多少条记录
     */
    public static final int THREAD_MAX_HOLD_MSG_WHEN_CLEAR_MESSAGE = 30;
    public static final String TAG = "KwaiMsgBiz";
    /**
     * Display order: LocalSortSeq decides first, and Seq and then SentTime only break ties.
     */
    public static final Property[] SHOW_ORDER_BY = new Property[]{KwaiMsgDao.Properties.LocalSortSeq, KwaiMsgDao.Properties.Seq, KwaiMsgDao.Properties.SentTime};
    /**
     * Server-sequence order, with the row Id as tie-breaker for rows sharing a seq; used by paging
     * and by the clear action to pick a stable boundary row.
     */
    public static final Property[] SEQ_ORDER_BY = new Property[]{KwaiMsgDao.Properties.Seq, KwaiMsgDao.Properties.Id};

    /**
     * create builds a KwaiMsgBiz bound to the given subBiz key; the static get methods obtain
     * instances through this dispatcher.
     */
    public static final BizDispatcher<KwaiMsgBiz> mDispatcher = new BizDispatcher<KwaiMsgBiz>() {
        @Override
        public KwaiMsgBiz create(String subBiz) {
            return new KwaiMsgBiz(subBiz);
        }
    };

    /**
     * Uses a null subBiz key.
     */
    public static KwaiMsgBiz get() {
        return get(null);
    }

    public static KwaiMsgBiz get(String subBiz) {
        return mDispatcher.get(subBiz);
    }

    /**
     * mSubBiz picks the database that KwaiIMDatabaseManager.get returns for every DAO and raw call
     * here, and is stamped on messages and posted events.
     */
    public KwaiMsgBiz(String subBiz) {
        super();
        mSubBiz = subBiz;
    }

    /**
     * Goes through the overload at the end of the class, so the rows land in the current account
     * uid's DAO and an insert event is posted.
     */
    public void bulkInsertKwaiMessageDataObj(List<KwaiMsg> messages) {
        bulkInsertKwaiMessageDataObj(messages, true);
    }

    public void bulkInsertKwaiMessageDataObj(String uid, List<KwaiMsg> messages) {
        bulkInsertKwaiMessageDataObj(uid, messages, true);
    }

    /**
     * Writes the rows in one transaction but posts no change event, unlike
     * updateKwaiMessageDataObj.
     */
    public void bulkUpdateKwaiMessageDataObj(List<KwaiMsg> messages) {
        updateInTxData(messages);
    }

    /**
     * 异步清理不必要的消息
     */
    public void clearMessageCapacityAsyc() {
        // Both the count and the trim run off the calling thread; any Throwable is only logged, so
        // the caller never learns whether trimming happened.
        ThreadUtils2.runAsync(()->{
            try {
                long count = getAllMessagesCount();
                if (count > MESSAGE_CLEAR_THRESHOLD) {
                    deleteOldMessagesFromClearAction();
                }
            } catch (Throwable throwable) {
                Logger2.warn(TAG, "clearMessageCapacityAsyc error:" + throwable);
            }
        });

    }

    public void deleteAllMessages() {
        deleteAllData();
    }

    /**
     * With deleteWithEntities the rows are loaded first so they can be filtered and reported as a
     * delete (type 3); otherwise a single DELETE statement runs and no event is posted. Always
     * returns true; a failure surfaces as an exception instead.
     */
    public boolean deleteMessageByTarget(String target, int targetType, boolean excludeSending, boolean deleteWithEntities) {
        if (deleteWithEntities) {
            List<KwaiMsg> msgList = queryDataList(getTargetBuilder(target, targetType));
            if (excludeSending) {
                // Drops from the delete list any message whose clientSeq SendingKwaiMessageCache
                // reports as sending, so it stays in the table and is left out of the event.
                KwaiMsgBiz.removeListData(msgList,
                                 data -> SendingKwaiMessageCache.getInstance().isSendingMsg(data.getClientSeq()));
            }
            deleteInTxData(msgList);
            notifyChange(msgList, 3);
        } else {
            executeDeleteDataWithoutDetachingEntities(getTargetBuilder(target, targetType).buildDelete());
        }
        return true;
    }

    /**
     * Posts no change event; false means the transactional delete threw and the error was logged.
     */
    public boolean deleteMessages(List<KwaiMsg> msgList) {
        try {
            deleteInTxData(msgList);
            return true;
        } catch (Exception e) {
            Logger2.exception(TAG, e);
        }
        return false;
    }

    /**
     * Keeps the newest THREAD_MAX_HOLD_MSG_WHEN_CLEAR_MESSAGE rows at or below maxSeq. Example:
     * seqs 1..40 and maxSeq 40, ordered newest first, offset 30 lands on seq 10, so seqs 1..10 are
     * deleted and 11..40 stay.
     */
    public final void deleteMsgByThreadIdFromClearAction(String targetId, int targetType, long maxSeq) {
        try {
            List<KwaiMsg> boundary = queryDataList(getTargetBuilder(targetId, targetType)
                    .where(KwaiMsgDao.Properties.Seq.le(maxSeq))
                    .orderDesc(SEQ_ORDER_BY)
                    .limit(1)
                    .offset(THREAD_MAX_HOLD_MSG_WHEN_CLEAR_MESSAGE));
            // No row at offset 30 means the target holds 30 or fewer such rows, so there is
            // nothing to delete.
            if (boundary.isEmpty()) {
                return;
            }
            // The delete is by seq, not by row, so every row sharing the boundary seq goes with
            // it.
            executeDeleteDataWithoutDetachingEntities(getTargetBuilder(targetId, targetType).where(KwaiMsgDao.Properties.Seq.le(boundary.get(0).getSeq())).buildDelete());
        } catch (Exception e) {
            Logger2.error(TAG, "fail on clear action", e);
        }
    }

    public final void deleteOldMessagesFromClearAction() {
        Cursor cursor = null;
        try {
            // Lists each target holding more than THREAD_MAX_HOLD_MSG_WHEN_CLEAR_MESSAGE rows,
            // with its highest seq. Each such target then keeps only its newest
            // THREAD_MAX_HOLD_MSG_WHEN_CLEAR_MESSAGE rows.
            String sql =
                    "select target,targetType, maxSeq from (select target,targetType ,count(*) as msgCount ,max(seq) as maxSeq from  kwai_message  group by target ) where  msgCount>" + THREAD_MAX_HOLD_MSG_WHEN_CLEAR_MESSAGE + ";";
            // Runs directly on the subBiz database; the table name and "delete" travel alongside
            // the SQL to rawQuery.
            cursor =
                    KwaiIMDatabaseManager.get(mSubBiz).rawQuery(
                            sql, null, "kwai_message", "delete");
            if (cursor != null && cursor.moveToFirst()) {
                // Columns are read by position and must stay in the select order target,
                // targetType, maxSeq.
                deleteMsgByThreadIdFromClearAction(cursor.getString(0),
                        cursor.getInt(1),
                        cursor.getLong(2));
                do {
                    deleteMsgByThreadIdFromClearAction(cursor.getString(0),
                            cursor.getInt(1),
                            cursor.getLong(2));
                } while (cursor.moveToNext());
            }
        } catch (Throwable throwable) {
            Logger2.exception(TAG, throwable);
        } finally {
            // Closed in finally so the cursor is released whether the loop ends normally or
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Keeps only real messages that are also flagged visible in the conversation list; used for
     * the newest-messages query below.
     */
    public final WhereCondition excludePlaceHolderAndInvisibleInConversationListCondition(QueryBuilder<KwaiMsg> queryBuilder) {
        return queryBuilder.and(excludePlaceHolderCondition(queryBuilder),
                KwaiMsgDao.Properties.InvisibleInConversationList.eq(false));
    }

    /**
     * Returns an OR condition to nest inside where or and. Example: msgType 99 and 200 pass, while
     * 100 and 150 are filtered out.
     */
    public final WhereCondition excludePlaceHolderCondition(QueryBuilder<KwaiMsg> queryBuilder) {
        // placeholder messages use types 100..199
        return queryBuilder.or(KwaiMsgDao.Properties.MsgType.lt(100),
                KwaiMsgDao.Properties.MsgType.gt(199));
    }

    /**
     * Does not remove rows: each match becomes msgType 100 with a PlaceHolder spanning its own
     * seq, so reads that exclude placeholders hide it while the seq chain used for continuity
     * checks stays unbroken.
     */
    public boolean fakeDeleteMessages(String target, int targetType, List<Long> clientSeq, boolean notifyChange) {
        Logger2.info(TAG, "fakeDeleteMessages clientSeq: " + clientSeq);
        // clientSeq values are matched only within this target; unknown ones are ignored.
        List<KwaiMsg> msgList =
                queryDataList(getTargetBuilder(target, targetType).where(KwaiMsgDao.Properties.ClientSeq.in(clientSeq))
                        .orderDesc(SHOW_ORDER_BY));
        if (!msgList.isEmpty()) {
            for (KwaiMsg kwaiMsg : msgList) {
                kwaiMsg.setMsgType(100);
                kwaiMsg.setPlaceHolder(new PlaceHolder(kwaiMsg.getSeq(), kwaiMsg.getSeq()));
            }
        }
        // Runs even when nothing matched: the empty update is a no-op, but FakeDeleteMessageEvent
        // is still posted and true returned. false only follows a failed update.
        try {
            updateInTxData(msgList);
            if (notifyChange) {
                notifyChange(msgList, 2);
            }
            EventBus.getDefault().post(new FakeDeleteMessageEvent(target, targetType).setSubBiz(mSubBiz));
            return true;
        } catch (Exception e) {
            Logger2.exception(TAG, e);
        }
        return false;
    }

    /**
     * Loads up to count rows below fromSeq, newest first, then keeps only the leading run without
     * seq gaps. Example: seqs 10, 9, 7 give 10 and 9 (accListNum 2), then the gap from 9 to 7
     * stops the scan, so [10, 9] is returned.
     */
    public List<KwaiMsg> fetchLocalOldMessage(String target, int targetType, long fromSeq, int count) {
        QueryBuilder<KwaiMsg> queryBuilder = getTargetBuilder(target, targetType);
        queryBuilder.where(KwaiMsgDao.Properties.Seq.lt(fromSeq));
        List<KwaiMsg> msgList = queryDataList(queryBuilder.orderDesc(SEQ_ORDER_BY).limit(count));
        // Zero or one row needs no gap check and is returned as loaded.
        if (msgList.isEmpty() || msgList.size() <= 1) {
            return msgList;
        }
        // Counts rows kept so far; each passing step admits row i+1, so it starts at 1 for row 0.
        int accListNum = 1;
        for (int i = 0; i < msgList.size() - 1; i++) {
            if (msgList.get(i).getSeq() - msgList.get(i + 1).getSeq() == 1) {
                accListNum++;
                continue;
            }
            //判断是否是占位符消息
            if (msgList.get(i).getPlaceHolder() != null && msgList.get(i).getPlaceHolder().getMinSeq() - msgList.get(i + 1).getSeq() == 1) {
                //防止中间插一条占位符的情况
                if (i - 1 >= 0 && msgList.get(i - 1).getSeq() - msgList.get(i).getPlaceHolder().getMaxSeq() != 1) {
                    break;
                }
                accListNum++;
            } else {
                break;
            }
        }
        // The result is a subList view over the loaded list, not a separate copy.
        return msgList.subList(0, accListNum);
    }

    /**
     * Mutates and returns the same builder. Only a descending load with a positive seq gets an
     * upper bound; every other case becomes seq >= seq, so a descending load with seq 0 turns into
     * seq >= 0.
     */
    public final QueryBuilder<KwaiMsg> geOrLeThan(QueryBuilder<KwaiMsg> queryBuilder, long seq, boolean isDesc) {
        QueryBuilder<KwaiMsg> queryBuilderTmp;
        if (isDesc && seq > 0) {
            queryBuilderTmp = queryBuilder.where(KwaiMsgDao.Properties.Seq.le(seq));
        } else {
            queryBuilderTmp = queryBuilder.where(KwaiMsgDao.Properties.Seq.ge(seq));
        }
        return queryBuilderTmp;
    }
    public long getAllMessagesCount() {
        return queryDataCount();
    }

    /**
     * Counts others' unread-affecting, non-placeholder messages with seq in (afterSeq, beforeSeq].
     * Example: afterSeq 10 and beforeSeq 15 cover seqs 11 through 15.
     */
    public long getConversationReadCount(@NonNull String target, int targetType, long beforeSeq, long afterSeq) {
        QueryBuilder<KwaiMsg> queryBuilder = getTargetBuilder(target, targetType);
        return queryDataCount(queryBuilder.where(KwaiMsgDao.Properties.Target.eq(target),
                KwaiMsgDao.Properties.TargetType.eq(targetType), excludePlaceHolderCondition(queryBuilder),
                KwaiMsgDao.Properties.Sender.notEq(AccountManager.getUid()), KwaiMsgDao.Properties.Seq.le(beforeSeq),
                KwaiMsgDao.Properties.Seq.gt(afterSeq), KwaiMsgDao.Properties.ImpactUnread.eq(1)));
    }

    @Override
    public AbstractDao<KwaiMsg, ?> getDao() {
        // Fetched on every call, so each query uses the database of this instance's subBiz.
        return KwaiIMDatabaseManager.get(mSubBiz).getMessageDao();
    }

    @Nullable
    public KwaiMsg getKwaiMessageDataByClientSeq(String target, int targetType, long clientSeq) {
        QueryBuilder<KwaiMsg> queryBuilder = getTargetBuilder(target, targetType);
        List<KwaiMsg> msgList = queryDataList(queryBuilder.where(KwaiMsgDao.Properties.ClientSeq.eq(clientSeq)).orderDesc(
                KwaiMsgDao.Properties.ClientSeq).limit(1));
        if (msgList.size() > 0) {
            return msgList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Rows whose clientSeq is in the list, highest clientSeq first; values with no match are
     * skipped.
     */
    public List<KwaiMsg> getKwaiMessageDataByClientSeqList(String target, int targetType, List<Long> clientSeqs) {
        QueryBuilder<KwaiMsg> queryBuilder = getTargetBuilder(target, targetType);
        return queryDataList(queryBuilder.where(KwaiMsgDao.Properties.ClientSeq.in(clientSeqs))
                .orderDesc(KwaiMsgDao.Properties.ClientSeq));
    }

    /**
     * Matches a stored row on seq, clientSeq and sender at once; returns at most one row, or an
     * empty list after logging a failure. updateLocalInfo relies on this lookup.
     */
    public List<KwaiMsg> getKwaiMessageDataByIndex(long messageSeqId, long clientSeqId, String target, int targetType, String sender) {
        try {
            return queryDataList(getTargetBuilder(target, targetType)
                    .where(KwaiMsgDao.Properties.Seq.eq(messageSeqId),
                            KwaiMsgDao.Properties.ClientSeq.eq(clientSeqId),
                            KwaiMsgDao.Properties.Sender.eq(sender))
                    .limit(1)
                    .build());
        } catch (Exception e) {
            Logger2.exception(TAG, e);
        }
        return Collections.emptyList();
    }

    @Nullable
    public KwaiMsg getKwaiMessageDataBySeq(String target, int targetType, long seqId) {
        QueryBuilder<KwaiMsg> queryBuilder = getTargetBuilder(target, targetType);
        List<KwaiMsg> msgList =
                queryDataList(queryBuilder.where(KwaiMsgDao.Properties.Seq.eq(seqId)).orderDesc(KwaiMsgDao.Properties.Seq).limit(1));
        if (!CollectionUtils.isEmpty(msgList)) {
            return msgList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Rows whose seq is in the list, highest seq first.
     */
    public List<KwaiMsg> getKwaiMessageDataBySeqList(String target, int targetType, List<Long> seqs) {
        QueryBuilder<KwaiMsg> queryBuilder = getTargetBuilder(target, targetType);
        return queryDataList(queryBuilder.where(KwaiMsgDao.Properties.Seq.in(seqs))
                .orderDesc(KwaiMsgDao.Properties.Seq));
    }

    /**
     * @param maxSeq 起始id， 如果非零使用这个id， 则使用message的seqId去查询
     * @return kwaiMessageList 消息列表
     */
    public List<KwaiMsg> getKwaiMessageDataObj(String target, int targetType, long maxSeq, int numberPerPage, boolean loadOldData,
                                               Property... orderBy) {

        // The first query hides placeholders so a page starts at real messages; the retries below
        // use fresh builders without that filter, so they return placeholders too.
        QueryBuilder<KwaiMsg> queryBuilder = getTargetBuilder(target, targetType);

        queryBuilder.where(excludePlaceHolderCondition(queryBuilder));

        geOrLeThan(queryBuilder, maxSeq, loadOldData);

        List<KwaiMsg> list =
                queryDataList(
                        (loadOldData ? queryBuilder.orderDesc(orderBy)
                                : queryBuilder.orderAsc(orderBy))
                                .limit(numberPerPage));

        // With no real message in range, the query is repeated with placeholders allowed and no
        // explicit ordering, capped at numberPerPage.
        if (list.isEmpty()) {
            queryBuilder = getTargetBuilder(target, targetType);
            geOrLeThan(queryBuilder, maxSeq, loadOldData);

            return queryDataList(queryBuilder.limit(numberPerPage));
        }

        // The page counts as anchored when its first row is maxSeq itself or its direct neighbour.
        // Example: loading older from maxSeq 50, a first row at seq 49 qualifies.
        boolean containStart = false;
        if (loadOldData) {
            containStart = maxSeq == list.get(0).getSeq()
                    || maxSeq == list.get(0).getSeq() + 1;
        } else {
            containStart = maxSeq == list.get(0).getSeq()
                    || maxSeq == list.get(0).getSeq() - 1;
        }

        if (containStart) {

            // Fast path: an anchored, full and gap-free page is returned as loaded.
            if (list.size() >= numberPerPage && isContinuityMessageList(list)) {
                return list;
            }
        }

        // Otherwise every row between maxSeq and the last fetched seq is considered, placeholders
        // included. Example: older from 50 with the page ending at seq 30 gives seq BETWEEN 30 AND
        // 50, inclusive.
        queryBuilder = getTargetBuilder(target, targetType);
        if (maxSeq > 0) {
            if (loadOldData) {
                queryBuilder.where(KwaiMsgDao.Properties.Seq.between(list.get(list.size() - 1).getSeq(), maxSeq));
            } else {
                queryBuilder.where(KwaiMsgDao.Properties.Seq.between(maxSeq, list.get(list.size() - 1).getSeq()));
            }
        } else {
            // Without a positive maxSeq there is no anchor: older loads take everything from the
            // last fetched seq upward, newer loads the span of the fetched page.
            if (loadOldData) {
                queryBuilder.where(KwaiMsgDao.Properties.Seq.between(list.get(list.size() - 1).getSeq(), Long.MAX_VALUE));
            } else {
                queryBuilder.where(KwaiMsgDao.Properties.Seq.between(list.get(0).getSeq(),
                        list.get(list.size() - 1).getSeq()));
            }
        }

        // The order calls mutate queryBuilder, so the list returned below keeps seq order; it has
        // no limit and may hold more than numberPerPage rows.
        if (queryDataCount(
                loadOldData ? queryBuilder.orderDesc(SEQ_ORDER_BY) :
                        queryBuilder.orderAsc(SEQ_ORDER_BY)) >= numberPerPage) {

            return queryDataList(queryBuilder);
        } else {
            // Too few rows in that span: one plain bounded page in seq order is taken instead,
            // from maxSeq if positive, else the top of the table for older loads or the first
            // fetched seq for newer loads.
            queryBuilder = getTargetBuilder(target, targetType);
            queryBuilder.where(loadOldData ? KwaiMsgDao.Properties.Seq.le(maxSeq > 0 ? maxSeq : Long.MAX_VALUE) :
                    KwaiMsgDao.Properties.Seq.ge(maxSeq > 0 ? maxSeq : list.get(0).getSeq()));
        }

        return queryDataList((loadOldData ? queryBuilder.orderDesc(SEQ_ORDER_BY) :
                queryBuilder.orderAsc(SEQ_ORDER_BY))
                        .limit(numberPerPage));
    }

    /**
     * Passes maxSeq -1, which makes the full overload skip its seq bound.
     */
    public List<KwaiMsg> getKwaiMessageDataObjByMsgType(String target, int targetType, List<Integer> messageType,
                                                        int numberPerPage,
                                                        Property[] orderBy, boolean desc) {
        return getKwaiMessageDataObjByMsgType(target, targetType, -1, messageType, numberPerPage, orderBy, desc);
    }

    /**
     * Newest messages in display order that are neither placeholders nor hidden from the
     * conversation list.
     */
    public List<KwaiMsg> getKwaiMessageDataObjExcludePlaceHolderAndInvisibleInConversationListMsg(String target,
                                                                                                  int targetType,
                                                                                                  int numberPerPage) {
        QueryBuilder<KwaiMsg> queryBuilder = getTargetBuilder(target, targetType);
        return queryDataList(queryBuilder.where(excludePlaceHolderAndInvisibleInConversationListCondition(queryBuilder))
                .orderDesc(SHOW_ORDER_BY)
                .limit(numberPerPage));
    }

    /**
     * The where text is inserted into the SQL as-is, combined with placeholder exclusion and seq
     * <= seq, newest first in display order.
     */
    public List<KwaiMsg> getKwaiMessageDataObjWhere(String target, int targetType, String where, long seq, int count) {
        QueryBuilder<KwaiMsg> queryBuilder = getTargetBuilder(target, targetType);
        return queryDataList(queryBuilder.where(new WhereCondition.StringCondition(where),
                excludePlaceHolderCondition(queryBuilder), KwaiMsgDao.Properties.Seq.le(seq))
                .orderDesc(SHOW_ORDER_BY).limit(count));
    }

    /**
     * Unlike getKwaiMessageDataObjWhere this keeps placeholders.
     */
    public List<KwaiMsg> getKwaiMessageLeSeq(String target, int targetType, long seq, int count) {
        return queryDataList(getTargetBuilder(target, targetType).where(KwaiMsgDao.Properties.Seq.le(seq))
                .orderDesc(SHOW_ORDER_BY)
                .limit(count));
    }

    /**
     * BETWEEN includes both ends; rows come highest seq first.
     */
    public List<KwaiMsg> getKwaiMessageinSeqInterval(String target, int targetType, long startId, long endId) {
        QueryBuilder<KwaiMsg> queryBuilder = getTargetBuilder(target, targetType);
        return queryDataList(queryBuilder.where(KwaiMsgDao.Properties.Seq.between(startId, endId))
                .orderDesc(KwaiMsgDao.Properties.Seq)
                .build());
    }

    /**
     * Builds an IN condition on any given property within the target; a failure is logged and
     * yields an empty list.
     */
    public List<KwaiMsg> getMessagePropertyIn(String target, int targetType, Collection<Long> ids, Property property) {
        try {
            QueryBuilder<KwaiMsg> queryBuilder = getTargetBuilder(target, targetType);
            return queryDataList(queryBuilder.where(property.in(ids))
                    .build());
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return Collections.emptyList();
    }

    /**
     * Not limited to one conversation; matches full-text-search row ids and returns the most
     * recently sent first.
     */
    public List<KwaiMsg> getMessagesByRowId(@NonNull List<Long> rowIds) {
        QueryBuilder<KwaiMsg> queryBuilder = getDao().queryBuilder();
        return queryDataList(queryBuilder.where(KwaiMsgDao.Properties.FtsRowId.in(rowIds))
                .orderDesc(KwaiMsgDao.Properties.SentTime)
                .build());
    }

    /**
     * Spans every conversation in this subBiz database.
     */
    public List<KwaiMsg> getMessagesByType(@NonNull List<Integer> msgType) {
        QueryBuilder<KwaiMsg> queryBuilder = getDao().queryBuilder();
        return queryDataList(queryBuilder.where(KwaiMsgDao.Properties.MsgType.in(msgType))
                .build());
    }

    /**
     * Every call builds a new builder, so callers can keep adding conditions without affecting
     * other queries.
     */
    public QueryBuilder<KwaiMsg> getTargetBuilder(String target, int targetType) {
        return getDao().queryBuilder()
                .where(KwaiMsgDao.Properties.Target.eq(target),
                        KwaiMsgDao.Properties.TargetType.eq(targetType));
    }

    /**
     * Adds one to the target's count, starting at 1 when the target has no entry yet.
     */
    public final void handleInsertUnreadMsg(HashMap<ChatTarget, Integer> unreadUpdateMap, ChatTarget chatTarget) {
        Integer count = unreadUpdateMap.get(chatTarget);
        if (count != null) {
            unreadUpdateMap.put(chatTarget, count + 1);
        } else {
            unreadUpdateMap.put(chatTarget, 1);
        }
    }

    /**
     * 用于处理重复消息表对应关系，找到自身的对应key，并且处理db层面的替换操作
     *
     * @param incomingMsg 真正落库的消息
     */
    public void handleInvisibleReplaceMessage(KwaiMsg incomingMsg, boolean isNotifyDataChanged) {
        try {
            // Looks up the stored row with the same target and seq; with none, nothing is written
            // or posted.
            KwaiMsg msg = getKwaiMessageDataBySeq(incomingMsg.getTarget(), incomingMsg.getTargetType(), incomingMsg.getSeq());
            if (msg == null) {
                return;
            }

            //先处理ID，等同于在DB层面替换
            incomingMsg.setId(msg.getId());
            // The stored sender is kept over the incoming one.
            incomingMsg.setSender(msg.getSender());
            // A stored row that counted toward unread has both copies set to -1, so the incoming
            // row is written that way.
            if (msg.isImpactUnread()) {
                incomingMsg.setImpactUnread(-1);
                msg.setImpactUnread(-1);
            }
            //更新数据并且通知上层UI
            updateData(incomingMsg);
            if (isNotifyDataChanged) {
                // The stored copy, not incomingMsg, is reported as a delete (type 3); its
                // impactUnread, now -1 if it counted, is what handleUpdateAndDeleteUnreadMsg would
                // add for it.
                notifyChange(Collections.singletonList(msg),
                        3);
            }
        } catch (Exception e) {
            Logger2.exception(TAG, e);
        }
    }

    /**
     * Adds the message's impactUnread to the target's running total, or the replaced message's
     * value when it was replaced. Example: total 2 and impact -1 leave 1.
     */
    public final void handleUpdateAndDeleteUnreadMsg(HashMap<ChatTarget, Integer> unreadUpdateMap, KwaiMsg message, ChatTarget chatTarget) {
        Integer count = unreadUpdateMap.get(chatTarget);
        if (count == null) {
            count = 0;
        }

        int impactUnreadCount =
                message.hasBeenReplaced() ? message.getReplacedMsgImpactUnread() : message.getImpactUnread();
        unreadUpdateMap.put(chatTarget, count + impactUnreadCount);

        int changedUnreadCount = message.getChangedUnreadCount();

        Logger2.info(TAG, "changedUnreadCount: " + changedUnreadCount + " impactUnreadCount: " +
                impactUnreadCount);

        // A mismatch with getChangedUnreadCount is only reported to statistics; the map still uses
        // impactUnreadCount.
        if (changedUnreadCount != impactUnreadCount) {
            StatisticsManager.getInstance(mSubBiz)
                    .reportUnreadCountIllegal(message.getMsgType(),
                            changedUnreadCount,
                            impactUnreadCount,
                            message.getSeq(),
                            message.getClientSeq());
        }
    }

    /**
     * Passes a null uid, so the row goes through insertOrReplaceData; the one-row storage stat is
     * reported here instead of inside the delegate.
     */
    public long insertKwaiMessageDataObj(KwaiMsg messageData, boolean notifyChange) {
        long start = StatUtils.elapsedRealtime();
        long msgId = insertKwaiMessageDataObj(messageData, null, notifyChange);
        StatisticsManager.getInstance(mSubBiz)
                .reportDbStorage(
                        1, start);
        return msgId;
    }

    /**
     * Expects rows in descending seq order. Adjacent seqs may differ by 0 or 1, or row i may be a
     * placeholder whose minSeq is 0 or 1 above the next seq. Example: [10, 10, 9] passes, [10, 8]
     * fails, and a placeholder at 10 with minSeq 9 followed by 8 passes. Null or empty gives
     * false, one row true.
     */
    public boolean isContinuityMessageList(List<KwaiMsg> msgList) {
        if (msgList == null || msgList.size() == 0) {
            return false;
        } else if (msgList.size() == 1) {
            return true;
        } else {
            boolean isContinuity = true;
            for (int i = 0; i < msgList.size() - 1; i++) {
                if (msgList.get(i).getSeq() - msgList.get(i + 1).getSeq() == 1
                        || msgList.get(i).getSeq() - msgList.get(i + 1).getSeq() == 0
                        || msgList.get(i).getPlaceHolder() != null &&
                        (msgList.get(i).getPlaceHolder().getMinSeq() - msgList.get(i + 1).getSeq() == 1 ||
                                msgList.get(i).getPlaceHolder().getMinSeq() - msgList.get(i + 1).getSeq() == 0)) {
                    continue;
                } else {
                    isContinuity = false;
                }
            }
            return isContinuity;
        }
    }

    /**
     * Counts toward the biz unread tally only when the seq is beyond the conversation's biz read
     * seq; a missing conversation gives false.
     */
    public final boolean isImpactBizUnreadCount(KwaiMsg message, KwaiConversation conversation) {
        return conversation != null ? message.getSeq() > conversation.getBizReadSeqId() : false;
    }

    public boolean markKwaiMessageAsRead(String target, int targetType, long maxSeqId, boolean notifyChange) {
        try {
            // The notifying path loads only rows still at readStatus 1 with seq <= maxSeqId, sets
            // them to 0 in one transaction and posts an update (type 2).
            if (notifyChange) {
                QueryBuilder<KwaiMsg> queryBuilder = getTargetBuilder(target, targetType);
                List<KwaiMsg> msgList =
                        queryDataList(queryBuilder.where(KwaiMsgDao.Properties.Seq.le(maxSeqId),
                                KwaiMsgDao.Properties.ReadStatus.eq(1)));
                for (KwaiMsg msg : msgList) {
                    msg.setSubBiz(mSubBiz);
                    msg.setReadStatus(0);
                }
                updateInTxData(msgList);
                notifyChange(msgList, 2);
            } else {
                // The silent path issues one raw UPDATE on every row of the target up to maxSeqId,
                // whatever its current status, and posts no event.
                Map<String, String> values = new HashMap<>();
                values.put("readStatus", String.valueOf(0));

                StringBuilder sb = new StringBuilder();
                sb.append("targetType").append("=?")
                        .append(" AND ")
                        .append("target").append("=?")
                        .append(" AND ")
                        .append("seq").append("<=?");

                // The argument order targetType, target, seq must match the order of the three
                // placeholders built above.
                KwaiIMDatabaseManager.get(mSubBiz)
                        .updateRaw("kwai_message", values, sb.toString(),
                                new String[]{
                                        String.valueOf(targetType), target, String.valueOf(maxSeqId)
                                });
            }
            return true;
        } catch (Exception e) {
            Logger2.exception(TAG, e);
        }
        return false;
    }

    public boolean markUnsentKwaiMessageAsSent(String target, int targetType, long clientSeq, long seq,
                                               long sentTime, int accountType, int priority, int category,
                                               byte[] contentBytes) {
        // Finds the newest row in display order with this clientSeq whose outboundStatus is 2.
        List<KwaiMsg> list =
                queryDataList(getTargetBuilder(target, targetType)
                        .where(KwaiMsgDao.Properties.ClientSeq.eq(clientSeq),
                                KwaiMsgDao.Properties.OutboundStatus.eq(2))
                        .orderDesc(SHOW_ORDER_BY)
                        .limit(1));
        if (!list.isEmpty()) {
            KwaiMsg msg = list.get(0);
            msg.setOutboundStatus(1);
            msg.setSeq(seq);
            msg.setSentTime(sentTime);
            msg.setPriority(priority);
            msg.setCategoryId(category);
            // Empty or null content bytes keep the stored content, and an accountType of 0 keeps
            // the stored account type.
            if (contentBytes != null && contentBytes.length != 0) {
                msg.setContentBytes(contentBytes);
            }
            if (accountType != 0) {
                msg.setAccountType(accountType);
            }
            try {
                // The stored row is deleted and the modified entity reinserted, then reported as
                // an update (type 2). false means no matching row or a logged failure.
                deleteInTxData(list);
                insertOrReplaceData(msg);
                notifyChange(Collections.singletonList(msg), 2);
                return true;
            } catch (Exception ex) {
                Logger2.exception(TAG, ex);
            }
        }
        return false;
    }

    public final void notifyChange(List<KwaiMsg> messages, int type) {
        LogContext context = new LogContext("KwaiMsgBiz#notifyChange");
        // Pre-sizes the maps at 1.5 times the message count.
        int fixSize = (int) (messages.size() * 1.5);
        HashSet<ChatTarget> changedTargetSet = new HashSet<>();
        HashMap<ChatTarget, Integer> targetUnreadCountMap = new HashMap<>(fixSize);
        HashMap<ChatTarget, Integer> targetBizUnreadCountMap = new HashMap<>(fixSize);
        for (KwaiMsg message : messages) {
            ChatTargetImpl chatTarget = new ChatTargetImpl(message.getTargetType(), message.getTarget());
            changedTargetSet.add(chatTarget);
            // Looks up the conversation for each message to decide biz-unread impact, so a large
            // batch means one conversation read per message.
            boolean isBizMsg = isImpactBizUnreadCount(message, KwaiConversationBiz.get(mSubBiz).getKwaiConversation(message.getTarget(),
                    message.getTargetType()));
            // Messages that skip unread bookkeeping still mark their target as changed.
            if (!message.needUpdateUnreadCount()) {
                continue;
            }

            // 1: insert, 2: update, 3: delete
            switch (type) {
                case 1:
                    // Insert adds 1 per unread-affecting message. Example: three such inserts to
                    // one target with seqs 4, 6 and 7 and a biz read seq of 5 give an unread count
                    // of 3 and a biz count of 2.
                    if (message.isImpactUnread()) {
                        handleInsertUnreadMsg(targetUnreadCountMap, chatTarget);
                        if (isBizMsg) {
                            handleInsertUnreadMsg(targetBizUnreadCountMap, chatTarget);
                        }
                    }
                    break;
                case 2:
                case 3:
                    if (message.isUnRead()) {
                        handleUpdateAndDeleteUnreadMsg(targetUnreadCountMap, message, chatTarget);
                    }
                    // Update and delete add each message's impactUnread; the biz map is adjusted
                    // whenever the seq passes the biz read seq, even when the message is not
                    // unread.
                    if (isBizMsg) {
                        handleUpdateAndDeleteUnreadMsg(targetBizUnreadCountMap, message, chatTarget);
                    }
                    break;
                default:
                    break;
            }
        }
        KwaiMessageDatabaseChangedEvent event = new KwaiMessageDatabaseChangedEvent(type);
        // The event carries the caller's list as given.
        event.setChangedMessageList(messages);
        event.setChangedTargetSet(changedTargetSet);
        event.setTargetUnreadCountMap(targetUnreadCountMap);
        event.setTargetBizUnreadCountMap(targetBizUnreadCountMap);
        event.setSubBiz(mSubBiz);
        EventBus.getDefault().post(event);
        Logger2.debug(context.mark("postKwaiMessageDatabaseChangedEvent") + " event: " + type + ", " + CollectionUtils.size(messages));
    }

    @VisibleForTesting
    public Observable<List<KwaiMsg>> queryMessagesByConversation(@NonNull String target, int targetType) {
        // The query runs when this method is called; Observable.just only wraps the finished list,
        // so subscribing does not query again.
        List<KwaiMsg> result = queryDataList(getDao().queryBuilder()
                .where(KwaiMsgDao.Properties.Target.eq(target),
                        KwaiMsgDao.Properties.TargetType.eq(targetType))
                .build()
                .forCurrentThread());
        return Observable.just(result);
    }

    public boolean updateKwaiMessageDataObj(KwaiMsg messageData) {
        // Posts an update event.
        return updateKwaiMessageDataObj(messageData, true);
    }

    /**
     * For each incoming message, copies localExtra from the stored row with the same seq,
     * clientSeq, target and sender, so a later insert-or-replace keeps it; one lookup per message.
     */
    public final void updateLocalInfo(@NonNull List<KwaiMsg> messageList) {
        for (KwaiMsg message : messageList) {
            List<KwaiMsg> existing = KwaiMsgBiz.get(mSubBiz)
                    .getKwaiMessageDataByIndex(message.getSeq(),
                            message.getClientSeq(),
                            message.getTarget(),
                            message.getTargetType(),
                            message.getSender());
            if (!CollectionUtils.isEmpty(existing)) {
                message.setLocalExtra(existing.get(0).getLocalExtra());
            }
        }
    }

    public List<KwaiMsg> getKwaiMessageDataObjByMsgType(String target, int targetType, long maxSeq,
                                                        List<Integer> messageType,
                                                        int numberPerPage,
                                                        Property[] orderBy, boolean desc) {
        QueryBuilder<KwaiMsg> builder = getTargetBuilder(target, targetType)
                .where(KwaiMsgDao.Properties.MsgType.in(messageType));
        // A negative maxSeq leaves the seq range open, so the overload above gets every matching
        // type.
        if (maxSeq >= 0) {
            if (desc) {
                builder.where(KwaiMsgDao.Properties.Seq.le(maxSeq));
            } else {
                builder.where(KwaiMsgDao.Properties.Seq.ge(maxSeq));
            }
        }
        if (desc) {
            builder.orderDesc(orderBy);
        } else {
            builder.orderAsc(orderBy);
        }
        return queryDataList(builder.limit(numberPerPage));
    }

    public boolean updateKwaiMessageDataObj(KwaiMsg messageData, boolean notifyChange) {
        try {
            // Stamps subBiz before writing; failures are logged and yield false.
            messageData.setSubBiz(mSubBiz);
            updateData(messageData);
            if (notifyChange) {
                notifyChange(Collections.singletonList(messageData), 2);
            }
            return true;
        } catch (Exception e) {
            Logger2.exception(TAG, e);
        }
        return false;
    }

    public void bulkInsertKwaiMessageDataObj(String uid, List<KwaiMsg> messages, boolean notifyChange) {
        // An empty uid writes nothing and posts nothing.
        if (TextUtils.isEmpty(uid)) {
            Logger2.warn(TAG, "bulkInsertOrUpdateKwaiMsgList failed uid is empty");
            return;
        }
        try {
            Logger2.info(TAG, "bulkInsertOrUpdateKwaiMsgList size: " + messages.size());
            // now times the whole call, including updateLocalInfo; start times only the database
            // write reported to statistics.
            long now = StatUtils.elapsedRealtime();
            updateLocalInfo(messages);
            long start = StatUtils.elapsedRealtime();
            DbStatUtils.insertOrReplaceEntities(KwaiIMDatabaseManager.get(mSubBiz).getMessageDao(uid), messages);

            StatisticsManager.getInstance(mSubBiz)
                    .reportDbStorage(messages.size(), start);
            if (notifyChange) {
                // Reported as inserts (type 1) even when rows were replaced.
                notifyChange(messages, 1);
            }

            Logger2.info(TAG, "bulkInsertKwaiMessageDataObj cost: " + (StatUtils.elapsedRealtime() - now));
        } catch (Exception e) {
            // Errors are logged, not rethrown, so the caller gets no failure signal.
            Logger2.error(TAG, "bulkInsertKwaiMessageDataObj failed", e);
        }
    }

    public long insertKwaiMessageDataObj(KwaiMsg messageData, String uid, boolean notifyChange) {
        try {
            messageData.setSubBiz(mSubBiz);
            // Without a uid the default DAO is used; with one, that uid's DAO, plus a storage-time
            // report.
            if (TextUtils.isEmpty(uid)) {
                insertOrReplaceData(messageData);
            } else {
                long now = StatUtils.elapsedRealtime();
                DbStatUtils.insertOrReplaceEntity(KwaiIMDatabaseManager.get(mSubBiz).getMessageDao(uid), messageData);
                StatisticsManager.getInstance(mSubBiz)
                        .reportDbStorage(
                                1, now);
            }
            if (notifyChange) {
                notifyChange(Collections.singletonList(messageData), 1);
            }
            // Returns the entity's Id as it stands after the write, or -1 after a logged failure.
            return messageData.getId();
        } catch (Exception e) {
            Logger2.exception(TAG + "#insertKwaiMessageDataObj", e);
        }
        return -1;
    }

    public void bulkInsertKwaiMessageDataObj(List<KwaiMsg> messages, boolean notifyChange) {
        // Binds the current account's uid.
        bulkInsertKwaiMessageDataObj(AccountManager.getUid(), messages, notifyChange);
    }

    public long insertKwaiMessageDataObj(KwaiMsg messageData) {
        return insertKwaiMessageDataObj(messageData, true);
    }

    /**
     * Reseeds the shared generator with a fresh client seq id and returns one above it. Example: a
     * seq id of 50042 yields 50043.
     */
    public static long getNewId() {
        newIdGenerator.set(getNewClientSeqId());
        return newIdGenerator.incrementAndGet();
    }

    /**
     * Synchronized across the class. The value is milliseconds times RANDOM_TAIL plus a tail
     * counter running 1 to 10000. Example: 5 ms with tail at 41 gives 5 × 10000 + 42 = 50042.
     */
    public static synchronized long getNewClientSeqId() {
        long curSec = System.currentTimeMillis();
        if (time.get() < curSec) {
            time.set(curSec);
        }
        // When the tail has reached RANDOM_TAIL it restarts at 0, so the next value ends in 1.
        if (tail.get() == RANDOM_TAIL) {
            tail.set(0);
        }

        return curSec * RANDOM_TAIL + tail.incrementAndGet();
    }

    /**
     * Multiplier for the milliseconds and the wrap point of tail.
     */
    public static final int RANDOM_TAIL = 10000;
    /**
     * Shared by every instance; overwritten on each getNewId call.
     */
    public static final AtomicLong newIdGenerator = new AtomicLong(0);
    public static final AtomicInteger tail = new AtomicInteger(0);
    public static final AtomicLong time = new AtomicLong(0);

    public final String mSubBiz;

    /**
     * Removes in place every element the predicate accepts, so the list must be mutable. Null or
     * empty lists are left alone, null elements are skipped, and an element whose test throws is
     * logged and kept.
     */
    public static <T> void removeListData(List<T> list, Predicate<T> predicate) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<T> itemsToBeRemoved = new ArrayList<>();

        for (T data : list) {
            try {
                if (data != null) {
                    if (predicate.test(data)) {
                        itemsToBeRemoved.add(data);
                    }
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }

        // removeAll drops every element equal to a collected one, including equal elements the
        // predicate never accepted.
        list.removeAll(itemsToBeRemoved);
    }
}
