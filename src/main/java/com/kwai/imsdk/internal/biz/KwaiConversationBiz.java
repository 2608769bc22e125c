/*
 * Reads and writes the conversation table of one sub-business through greenDAO query builders.
 * Instances come from a per-sub-business dispatcher, and each resolves its DAO from the database
 * manager on every call. List reads page by keyset on priority and update time, highest priority
 * first and then newest first, with an anchor row marking where the next page begins. Writes first
 * look a chat up by target and target type, so a re-written conversation keeps its stored id. When
 * the supported category set is non-empty, read results with other categories are folded to
 * category 0 in memory.
 */
package com.kwai.imsdk.internal.biz;

import android.util.Pair;

import com.kwai.chat.sdk.signal.BizDispatcher;
import app.chat2.ChatTarget2;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.SortDescriptor;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import im.folder.ConversationFolderReference;
import io.reactivex.Observable;
import pagination.ListPagination;

/**
 * The conversation table of one sub-business: lookups by chat, pages ordered for the list, and
 * bulk writes. Every query goes through greenDAO conditions, so values are bound as parameters.
 */
public class KwaiConversationBiz extends BaseBiz<KwaiConversation> {
    /** Target type of the entry that stands for a whole sub-business in an aggregated list. */
    public static final int TARGET_TYPE_SUB_BIZ_AGGREGATE = 7;
    /** {@link SortDescriptor#getField()}: sort by priority. */
    public static final int SORT_FIELD_PRIORITY = 0;
    /** {@link SortDescriptor#getField()}: sort by last update time. */
    public static final int SORT_FIELD_UPDATED_TIME = 1;
    /** {@link SortDescriptor#getField()}: sort by weight factor. */
    public static final int SORT_FIELD_WEIGHT_FACTOR = 2;

    /**
     * get(subBiz) goes through this dispatcher; its create builds an instance for a given
     * sub-business key.
     */
    private static final BizDispatcher<KwaiConversationBiz> mDispatcher = new BizDispatcher<KwaiConversationBiz>() {
        @Override
        public KwaiConversationBiz create(String subBiz) {
            return new KwaiConversationBiz(subBiz);
        }
    };

    private final String mSubBiz;
    /**
     * Category ids this client knows, guarded by synchronizing on the set itself; empty means no
     * folding happens.
     */
    private final Set<Integer> mSupportedCategoryIds = new HashSet<>();

    /**
     * Private so that instances come only through get and the dispatcher.
     */
    private KwaiConversationBiz(String subBiz) {
        mSubBiz = subBiz;
    }

    /**
     * Uses the default sub-business, passed to the dispatcher as null.
     */
    public static KwaiConversationBiz get() {
        return get(null);
    }

    public static KwaiConversationBiz get(String subBiz) {
        return mDispatcher.get(subBiz);
    }

    @Override
    public AbstractDao<KwaiConversation, ?> getDao() {
        // Resolved on every call; no DAO is cached in this object.
        return KwaiIMDatabaseManager.get(mSubBiz).getConversationDao();
    }

    private QueryBuilder<KwaiConversation> query() {
        return getDao().queryBuilder();
    }

    private QueryBuilder<KwaiConversation> chatQuery(String target, int targetType) {
        // A null target is queried as the empty string, so a null and an empty target match the
        // same rows.
        return query().where(KwaiConversationDao.Properties.Target.eq(target == null ? "" : target),
                KwaiConversationDao.Properties.TargetType.eq(targetType));
    }

    // single conversations

    public KwaiConversation getKwaiConversation(String target, int targetType) {
        // limit(1) with no ordering: if a chat has duplicate rows, which one comes back is not
        // fixed.
        return queryData(chatQuery(target, targetType).limit(1));
    }

    /** Like {@link #getKwaiConversation}, with a category this client does not support shown as 0. */
    public KwaiConversation getKwaiConversationCompatUnsupportedCategory(String target, int targetType) {
        KwaiConversation conversation = getKwaiConversation(target, targetType);
        if (conversation != null) {
            // Rewrites the category on the returned object only; nothing is written back to the
            // table.
            compatUnsupportedCategoryId(Collections.singletonList(conversation));
        }
        return conversation;
    }

    public KwaiConversation getConversationByJumpCategoryId(int jumpCategory) {
        // Several rows can share a jump category; with no ordering, which one is returned is not
        // fixed.
        return queryData(query().where(KwaiConversationDao.Properties.JumpCategory.eq(jumpCategory)).limit(1));
    }

    public Observable<KwaiConversation> queryConversation(String target, int targetType) {
        // The lookup runs on subscription, not at call time; a missing chat ends the stream with
        // an error rather than emitting anything.
        return Observable.fromCallable(() -> {
            KwaiConversation conversation = getKwaiConversation(target, targetType);
            if (conversation == null) {
                throw new IllegalStateException("no conversation " + targetType + "/" + target);
            }
            return conversation;
        });
    }

    // lists

    /** The stored conversations among targets, keyed by their chat target. */
    public java.util.Map<ChatTarget, KwaiConversation> getKwaiConversations(List<String> targets, int targetType) {
        // LinkedHashMap keeps the order in which the query returned rows.
        java.util.Map<ChatTarget, KwaiConversation> result = new java.util.LinkedHashMap<>();
        // Null or empty input returns an empty map without touching the database.
        if (targets == null || targets.isEmpty()) {
            return result;
        }
        List<KwaiConversation> found = queryDataList(query().where(KwaiConversationDao.Properties.Target.in(targets),
                KwaiConversationDao.Properties.TargetType.eq(targetType)));
        if (found != null) {
            for (KwaiConversation conversation : found) {
                // Keys are rebuilt from the stored row, so a target listed twice in the input
                // yields one entry, and targets with no row are simply absent.
                result.put(new com.kwai.imsdk.internal.data.ChatTargetImpl(conversation.getTargetType(), conversation.getTarget()), conversation);
            }
        }
        return result;
    }

    public Observable<List<KwaiConversation>> queryConversations(Collection<? extends ChatTarget2> targets) {
        // Runs on subscription; chats with no stored row are skipped, so the list can be shorter
        // than the input, while the input order is kept.
        return Observable.fromCallable(() -> findByTargets(targets));
    }

    public Observable<List<KwaiConversation>> queryConversationsInFolder(Collection<? extends ChatTarget2> targets, String folderId) {
        // membership in the folder is kept by the folder references; here the chats are looked up
        return Observable.fromCallable(() -> findByTargets(targets));
    }

    public Observable<List<KwaiConversation>> queryConversationsByConversationFolderReference(List<ConversationFolderReference> references) {
        // One lookup per reference; null references and references without a stored row are
        // dropped, and the rest keep their order.
        return Observable.fromCallable(() -> {
            List<KwaiConversation> result = new ArrayList<>();
            if (references == null) {
                return result;
            }
            for (ConversationFolderReference reference : references) {
                KwaiConversation conversation = reference == null ? null
                        : getKwaiConversation(reference.getConversationId(), reference.getConversationType());
                if (conversation != null) {
                    result.add(conversation);
                }
            }
            return result;
        });
    }

    /** The folder references of every unread conversation whose category is not muted. */
    public Observable<List<ConversationFolderReference>> fetchAllUnreadConversation(Set<Integer> mutedList) {
        return Observable.fromCallable(() -> {
            // Unread means a positive unread count or the mark-unread flag; whereOr groups these
            // two into one condition, and the muted filter below is ANDed on top.
            QueryBuilder<KwaiConversation> builder = query().whereOr(
                    KwaiConversationDao.Properties.UnreadCount.gt(0), KwaiConversationDao.Properties.MarkUnread.eq(true));
            // A null or empty muted set excludes no category, so the notIn condition is built only
            // with values.
            if (mutedList != null && !mutedList.isEmpty()) {
                builder.where(KwaiConversationDao.Properties.Category.notIn(mutedList));
            }
            List<ConversationFolderReference> result = new ArrayList<>();
            for (KwaiConversation conversation : queryDataList(builder)) {
                // Each reference is filled from the row and also carries the loaded conversation
                // itself.
                ConversationFolderReference reference = new ConversationFolderReference();
                reference.setConversationId(conversation.getTarget());
                reference.setConversationType(conversation.getTargetType());
                reference.setConversation(conversation);
                result.add(reference);
            }
            return result;
        });
    }

    public List<KwaiConversation> fetchMarkedUnreadConversationsInCategory(int category) {
        return queryDataList(query().where(KwaiConversationDao.Properties.Category.eq(category),
                KwaiConversationDao.Properties.MarkUnread.eq(true)));
    }

    public List<KwaiConversation> getConversationsGePriority(int category, int priority, int count) {
        // ge keeps rows with exactly the given priority. A negative count becomes limit 0, so
        // nothing is returned.
        return queryDataList(query().where(KwaiConversationDao.Properties.Category.eq(category),
                KwaiConversationDao.Properties.Priority.ge(priority))
                .orderDesc(KwaiConversationDao.Properties.Priority, KwaiConversationDao.Properties.UpdatedTime)
                .limit(Math.max(count, 0)));
    }

    public List<KwaiConversation> getConversationsCompatUnsupportedCategoryId(int category, int priority, int count) {
        // Folding happens after the query, so rows that matched the requested category can come
        // back with category 0 when that category is not supported.
        List<KwaiConversation> list = getConversationsGePriority(category, priority, count);
        compatUnsupportedCategoryId(list);
        return list;
    }

    /**
     * The page after (lastPriority, lastTime) in list order: higher priority first, then newer
     * first. The anchor row itself may be part of the page.
     */
    public List<KwaiConversation> getConversationsOrderByShow(int category, int lastPriority, long lastTime, int limitSize) {
        QueryBuilder<KwaiConversation> builder = query();
        // Keyset condition: lower priority, or equal priority with time up to lastTime. Because le
        // is inclusive, the anchor and its ties reappear. Example with anchor (5, 1000): (5,
        // 1000), (5, 900) and (4, 2000) pass; (5, 1001) and (6, 0) do not.
        builder.where(KwaiConversationDao.Properties.Category.eq(category),
                builder.or(KwaiConversationDao.Properties.Priority.lt(lastPriority),
                        builder.and(KwaiConversationDao.Properties.Priority.eq(lastPriority),
                                KwaiConversationDao.Properties.UpdatedTime.le(lastTime))));
        return queryDataList(builder.orderDesc(KwaiConversationDao.Properties.Priority, KwaiConversationDao.Properties.UpdatedTime)
                .limit(Math.max(limitSize, 0)));
    }

    /**
     * Conversations of a category filtered by priority and/or update time; each condition is a
     * bound and whether rows must be above it (true) or below it.
     */
    public List<KwaiConversation> getConversationByConditions(int categoryId, int countLimit,
            Pair<Integer, Boolean> priorityCondition, Pair<Long, Boolean> updateTimeCondition, boolean descending) {
        QueryBuilder<KwaiConversation> builder = query().where(KwaiConversationDao.Properties.Category.eq(categoryId));
        // A null pair and a pair with a null bound both add no condition.
        if (priorityCondition != null && priorityCondition.first != null) {
            // A true flag selects gt; false or null selects lt. The bound itself is excluded
            // either way. Example: (10, true) keeps priority 11 and above.
            builder.where(Boolean.TRUE.equals(priorityCondition.second)
                    ? KwaiConversationDao.Properties.Priority.gt(priorityCondition.first)
                    : KwaiConversationDao.Properties.Priority.lt(priorityCondition.first));
        }
        if (updateTimeCondition != null && updateTimeCondition.first != null) {
            builder.where(Boolean.TRUE.equals(updateTimeCondition.second)
                    ? KwaiConversationDao.Properties.UpdatedTime.gt(updateTimeCondition.first)
                    : KwaiConversationDao.Properties.UpdatedTime.lt(updateTimeCondition.first));
        }
        // Both sort keys switch direction together; there is no mixed order.
        if (descending) {
            builder.orderDesc(KwaiConversationDao.Properties.Priority, KwaiConversationDao.Properties.UpdatedTime);
        } else {
            builder.orderAsc(KwaiConversationDao.Properties.Priority, KwaiConversationDao.Properties.UpdatedTime);
        }
        return queryDataList(builder.limit(Math.max(countLimit, 0)));
    }

    public List<KwaiConversation> getConversationsLtUpdatedTime(int category, int jumpCategory, long updatedTime, int count) {
        // Category or jump category, ANDed with a strict time bound, newest first; a row updated
        // exactly at updatedTime is excluded.
        return queryDataList(query().whereOr(KwaiConversationDao.Properties.Category.eq(category),
                        KwaiConversationDao.Properties.JumpCategory.eq(jumpCategory))
                .where(KwaiConversationDao.Properties.UpdatedTime.lt(updatedTime))
                .orderDesc(KwaiConversationDao.Properties.UpdatedTime).limit(Math.max(count, 0)));
    }

    public List<KwaiConversation> getConversationsGtUpdatedTime(int category, int jumpCategory, long updatedTime) {
        // No limit: every newer row of the category or jump category is returned.
        return queryDataList(query().whereOr(KwaiConversationDao.Properties.Category.eq(category),
                        KwaiConversationDao.Properties.JumpCategory.eq(jumpCategory))
                .where(KwaiConversationDao.Properties.UpdatedTime.gt(updatedTime))
                .orderDesc(KwaiConversationDao.Properties.UpdatedTime));
    }

    public List<KwaiConversation> getConversationsBySortDescriptor(int category, int count, List<SortDescriptor> sortDescriptors) {
        QueryBuilder<KwaiConversation> builder = query().where(KwaiConversationDao.Properties.Category.eq(category));
        // Without descriptors the default show order applies (see applySort).
        applySort(builder, sortDescriptors);
        return queryDataList(builder.limit(Math.max(count, 0)));
    }

    /** The next page after compareConversation in the order the sort descriptors give. */
    public List<KwaiConversation> loadMoreConversationList(KwaiConversation compareConversation, int category, int count,
            List<SortDescriptor> sortDescriptors) {
        QueryBuilder<KwaiConversation> builder = query().where(KwaiConversationDao.Properties.Category.eq(category));
        // A null anchor gives the first page.
        if (compareConversation != null) {
            // With no descriptors the anchor is placed in show order; with descriptors the filter
            // is only update time strictly below the anchor's, whatever fields the descriptors
            // sort by.
            builder.where(sortDescriptors == null || sortDescriptors.isEmpty()
                    ? afterInShowOrder(builder, compareConversation)
                    : KwaiConversationDao.Properties.UpdatedTime.lt(compareConversation.getUpdatedTime()));
        }
        applySort(builder, sortDescriptors);
        return queryDataList(builder.limit(Math.max(count, 0)));
    }

    public ListPagination<List<KwaiConversation>> getConversationListByFilter(KwaiConversation baseConversation, int category,
            int countLimit, Object filter) {
        QueryBuilder<KwaiConversation> builder = query().where(KwaiConversationDao.Properties.Category.eq(category));
        if (baseConversation != null) {
            // Strictly after the anchor, so unlike getConversationsOrderByShow the anchor row is
            // not repeated.
            builder.where(afterInShowOrder(builder, baseConversation));
        }
        // one row more than asked tells whether another page follows
        List<KwaiConversation> rows = queryDataList(builder.orderDesc(KwaiConversationDao.Properties.Priority,
                KwaiConversationDao.Properties.UpdatedTime).limit(Math.max(countLimit, 0) + 1));
        ListPagination<List<KwaiConversation>> page = new ListPagination<>();
        // Example: countLimit 20 queries 21 rows; 21 back sets hasMore and keeps the first 20,
        // while 15 back leaves hasMore false and returns all 15.
        page.hasMore = rows.size() > countLimit;
        // The subList is copied into a new list, so the page does not keep a view over the query
        // result.
        page.data = page.hasMore ? new ArrayList<>(rows.subList(0, countLimit)) : rows;
        if (!page.data.isEmpty()) {
            // The offset is the last kept row's update time as text; an empty page leaves it
            // unset.
            page.offset = String.valueOf(page.data.get(page.data.size() - 1).getUpdatedTime());
        }
        return page;
    }

    private static WhereCondition afterInShowOrder(QueryBuilder<KwaiConversation> builder, KwaiConversation anchor) {
        // Strictly after the anchor in show order: lower priority, or same priority and older.
        // Example with anchor (5, 1000): (5, 999) and (4, 5000) pass, (5, 1000) does not.
        return builder.or(KwaiConversationDao.Properties.Priority.lt(anchor.getPriority()),
                builder.and(KwaiConversationDao.Properties.Priority.eq(anchor.getPriority()),
                        KwaiConversationDao.Properties.UpdatedTime.lt(anchor.getUpdatedTime())));
    }

    private static void applySort(QueryBuilder<KwaiConversation> builder, List<SortDescriptor> sortDescriptors) {
        // Default order: priority, then update time, both descending.
        if (sortDescriptors == null || sortDescriptors.isEmpty()) {
            builder.orderDesc(KwaiConversationDao.Properties.Priority, KwaiConversationDao.Properties.UpdatedTime);
            return;
        }
        for (SortDescriptor descriptor : sortDescriptors) {
            // Field 0 maps to priority, 2 to weight factor, and any other value, 1 included, to
            // update time.
            Property property = descriptor.getField() == SORT_FIELD_PRIORITY ? KwaiConversationDao.Properties.Priority
                    : descriptor.getField() == SORT_FIELD_WEIGHT_FACTOR ? KwaiConversationDao.Properties.WeightFactor
                    : KwaiConversationDao.Properties.UpdatedTime;
            // Descriptors are applied in list order, so the first one is the primary sort key.
            if (descriptor.isAscending()) {
                builder.orderAsc(property);
            } else {
                builder.orderDesc(property);
            }
        }
    }

    // counts

    public long getConversationCountByCategory(int category) {
        // Counted in SQL without loading rows.
        return query().where(KwaiConversationDao.Properties.Category.eq(category)).count();
    }

    public int getAllConversationsCount() {
        return (int) getDao().count();
    }

    public int getAllConversationUnreadCount(int category) {
        int total = 0;
        // Rows are loaded and summed here so muted conversations can be skipped; rows only marked
        // unread, with a zero count, add nothing.
        for (KwaiConversation conversation : queryDataList(query().where(
                KwaiConversationDao.Properties.Category.eq(category), KwaiConversationDao.Properties.UnreadCount.gt(0)))) {
            if (!conversation.isMute()) {
                total += conversation.getUnreadCount();
            }
        }
        return total;
    }

    // writes

    public boolean bulkInsertKwaiConversation(List<KwaiConversation> conversations, boolean insertOrReplace) {
        if (conversations == null || conversations.isEmpty()) {
            // An empty or null list counts as success.
            return true;
        }
        // No transaction wraps the loop here: a failure midway leaves earlier rows written and
        // returns false.
        try {
            for (KwaiConversation conversation : conversations) {
                // Existing rows are found by target and target type, not by id.
                KwaiConversation stored = getKwaiConversation(conversation.getTarget(), conversation.getTargetType());
                if (stored != null) {
                    // Without replace, a chat already stored is left as it is.
                    if (!insertOrReplace) {
                        continue;
                    }
                    // Taking the stored id makes the write overwrite that row instead of adding a
                    // second row for the same chat.
                    conversation.setId(stored.getId());
                }
                insertOrReplaceData(conversation);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean bulkInsertKwaiConversation(List<KwaiConversation> conversations, boolean insertOrReplace, int changeType) {
        return bulkInsertKwaiConversation(conversations, insertOrReplace);
    }

    public Boolean updateKwaiConversation(KwaiConversation conversation) {
        // Null gives false; otherwise an upsert through the bulk path with replace on.
        return conversation != null && bulkInsertKwaiConversation(Collections.singletonList(conversation), true);
    }

    public boolean updateWeightFactorForConversation(List<KwaiConversation> conversations, long weightFactor) {
        if (conversations == null) {
            return false;
        }
        List<KwaiConversation> stored = new ArrayList<>();
        for (KwaiConversation conversation : conversations) {
            // Writes go to the freshly loaded row, so its other stored fields keep their stored
            // values; the caller's object gets the new weight too.
            KwaiConversation row = getKwaiConversation(conversation.getTarget(), conversation.getTargetType());
            if (row != null) {
                row.setWeightFactor(weightFactor);
                conversation.setWeightFactor(weightFactor);
                stored.add(row);
            }
        }
        // Chats with no stored row are skipped; if none are stored, the empty list still returns
        // true.
        return bulkInsertKwaiConversation(stored, true);
    }

    public boolean deleteKwaiConversation(String target, int targetType) {
        // Deletes every row of the chat, duplicates included; false only when none exist.
        List<KwaiConversation> rows = queryDataList(chatQuery(target, targetType));
        if (rows.isEmpty()) {
            return false;
        }
        deleteInTxData(rows);
        return true;
    }

    public boolean deleteKwaiConversation(List<KwaiConversation> conversations) {
        if (conversations == null || conversations.isEmpty()) {
            return false;
        }
        boolean deleted = false;
        for (KwaiConversation conversation : conversations) {
            if (conversation != null) {
                // True when at least one chat had a row to delete; null entries are skipped.
                deleted |= deleteKwaiConversation(conversation.getTarget(), conversation.getTargetType());
            }
        }
        return deleted;
    }

    public void deleteAllKwaiConversation() {
        getDao().deleteAll();
    }

    public void deleteAllSubBizAggregate() {
        // This bulk delete bypasses the entity cache, so detachAll follows to drop cached entities
        // of rows that no longer exist.
        query().where(KwaiConversationDao.Properties.TargetType.eq(TARGET_TYPE_SUB_BIZ_AGGREGATE)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        getDao().detachAll();
    }

    public void deleteSubBizAggregate(String subBiz) {
        // Aggregate entries are stored with the sub-business name as their target.
        deleteKwaiConversation(subBiz, TARGET_TYPE_SUB_BIZ_AGGREGATE);
    }

    public void deleteUnsupportedSubBizAggregate(Set<String> supportSubBizIds) {
        QueryBuilder<KwaiConversation> builder = query().where(KwaiConversationDao.Properties.TargetType.eq(TARGET_TYPE_SUB_BIZ_AGGREGATE));
        // With a null or empty set every aggregate is deleted; otherwise aggregates of supported
        // sub-businesses survive. Example: set {a} keeps aggregate a and removes b and c.
        if (supportSubBizIds != null && !supportSubBizIds.isEmpty()) {
            builder.where(KwaiConversationDao.Properties.Target.notIn(supportSubBizIds));
        }
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
        // Clears the entity cache after the bulk delete, as in deleteAllSubBizAggregate.
        getDao().detachAll();
    }

    // categories

    /** Puts conversations of categories this client does not know into the default category 0. */
    public void compatUnsupportedCategoryId(List<KwaiConversation> conversations) {
        if (conversations == null) {
            return;
        }
        // Locked on the set so this pass does not overlap with other code holding the same lock.
        synchronized (mSupportedCategoryIds) {
            // With no supported ids recorded, nothing is changed.
            if (mSupportedCategoryIds.isEmpty()) {
                return;
            }
            for (KwaiConversation conversation : conversations) {
                if (conversation != null && !mSupportedCategoryIds.contains(conversation.getCategory())) {
                    // Changes the passed objects in memory only; the table is not updated.
                    conversation.setCategory(0);
                }
            }
        }
    }

    private List<KwaiConversation> findByTargets(Collection<? extends ChatTarget2> targets) {
        List<KwaiConversation> result = new ArrayList<>();
        if (targets == null) {
            return result;
        }
        for (ChatTarget2 target : targets) {
            // Null targets and chats without a stored row are skipped; the result keeps the input
            // order.
            KwaiConversation conversation = target == null ? null : getKwaiConversation(target.getTarget(), target.getTargetType());
            if (conversation != null) {
                result.add(conversation);
            }
        }
        return result;
    }

    /**
     * The unread count of the category including sub-business aggregates; aggregated sessions are
     * stored as conversations of the category here, so this is the plain category count.
     */
    public int getAllConversationUnreadCountIncludeCategoryAggregate(int category) {
        return getAllConversationUnreadCount(category);
    }
}
