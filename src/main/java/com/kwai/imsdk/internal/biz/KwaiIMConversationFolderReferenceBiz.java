/*
 * Stores and reads the links between conversations and folders for one sub-business database,
 * returning each operation as an RxJava Observable. Plain inserts, deletes and lookups use the
 * greenDAO reference DAO from KwaiIMDatabaseManager for mSubBiz. Counting, paged listing and
 * trimming use raw SQL over conversation_folder_reference. The listing and trimming queries join
 * kwai_conversation on conversation id and type, so rows can be ordered by reference priority and
 * then by conversation update time. Paged queries take the last row of the previous page as an
 * anchor and add a keyset condition that follows that ORDER BY. Every public method first consults
 * PatchProxy and skips its own body when PatchProxy reports that it handled the call.
 */
package com.kwai.imsdk.internal.biz;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderReferenceDao;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import config.ImConfigProvider;

import im.folder.ConversationFolderReference;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import log.ImLogger;
import log.LogContext;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Builds on BaseRxBiz, which supplies mSubBiz and the helpers called here (insertOrReplaceList,
 * queryList, query, queryDataCount and the delete executors); getDataAccessObject supplies the
 * reference DAO that this class's own query builders start from.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class KwaiIMConversationFolderReferenceBiz extends BaseRxBiz<ConversationFolderReference> {
    public static final String TAG = "KwaiIMConversationFolderReferenceBiz";

    /**
     * Private, so within this class new instances come only from mDispatcher.create.
     */
    private KwaiIMConversationFolderReferenceBiz(String subBiz) {
        super(subBiz);
    }

    /**
     * Dispatcher whose create builds an instance bound to the given subBiz; both static get
     * methods resolve instances through it.
     */
    public static final BizDispatcher<KwaiIMConversationFolderReferenceBiz> mDispatcher =
            new BizDispatcher<KwaiIMConversationFolderReferenceBiz>() {
                @Override
                public KwaiIMConversationFolderReferenceBiz create(String subBiz) {
                    // If PatchProxy returns anything other than the PatchProxyResult.class
                    // sentinel, that object is used as the instance and no new one is built.
                    Object result = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
                    if (result != PatchProxyResult.class) {
                        return (KwaiIMConversationFolderReferenceBiz) result;
                    }
                    return new KwaiIMConversationFolderReferenceBiz(subBiz);
                }
            };

    /**
     * Delegates to get(String) with a null subBiz.
     */
    public static KwaiIMConversationFolderReferenceBiz get() {
        Object result = PatchProxy.apply(null, null, KwaiIMConversationFolderReferenceBiz.class, "1");
        if (result != PatchProxyResult.class) {
            return (KwaiIMConversationFolderReferenceBiz) result;
        }
        return get(null);
    }

    /**
     * Goes through mDispatcher.get, which decides when create is called for this subBiz.
     */
    public static KwaiIMConversationFolderReferenceBiz get(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, KwaiIMConversationFolderReferenceBiz.class, "2");
        if (result != PatchProxyResult.class) {
            return (KwaiIMConversationFolderReferenceBiz) result;
        }
        return mDispatcher.get(subBiz);
    }

    @Override
    public AbstractDao<ConversationFolderReference, ?> getDataAccessObject() {
        Object result = PatchProxy.apply(null, this, KwaiIMConversationFolderReferenceBiz.class, "3");
        if (result != PatchProxyResult.class) {
            return (AbstractDao) result;
        }
        // The DAO is looked up from the database manager on every call, using this instance's
        // mSubBiz, so each sub-business works against its own database.
        return KwaiIMDatabaseManager.get(mSubBiz)
                .getKwaiIMConversationFolderReferenceDao();
    }

    /**
     * Delegates the whole list to the inherited insertOrReplaceList helper without filtering or
     * changing the entries.
     */
    public Observable<EmptyResponse> insertOrReplaceFolderReference(List<ConversationFolderReference> conversationFolderReferenceList) {
        Object result = PatchProxy.applyOneRefs(conversationFolderReferenceList, this, KwaiIMConversationFolderReferenceBiz.class, "4");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return insertOrReplaceList(conversationFolderReferenceList);
    }

    public Observable<EmptyResponse> deleteFolderReference(List<ConversationFolderReference> conversationFolderReferenceList) {
        Object result = PatchProxy.applyOneRefs(conversationFolderReferenceList, this, KwaiIMConversationFolderReferenceBiz.class, "5");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }

        // Each reference is matched on folder id, conversation id and conversation type together,
        // not on an entity key, so references built by the query methods here, which set only
        // those fields and a few data columns, still delete the right rows. Every per-reference
        // delete is its own Observable and flatMap merges them, so their results can interleave;
        // an empty list gives an Observable that completes without emitting.
        return Observable.fromIterable(conversationFolderReferenceList)
                .flatMap(reference ->
                        executeDeleteDataWithoutDetachingEntities(getDataAccessObject().queryBuilder()
                                .where(KwaiConversationFolderReferenceDao.Properties.FolderId.eq(reference.getFolderId()),
                                        KwaiConversationFolderReferenceDao.Properties.ConversationId.eq(reference.getConversationId()),
                                        KwaiConversationFolderReferenceDao.Properties.ConversationType.eq(reference.getConversationType()))
                                .buildDelete()));

    }

    @Override
    public Observable<EmptyResponse> deleteAll() {
        Object result = PatchProxy.apply(null, this, KwaiIMConversationFolderReferenceBiz.class, "6");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // Only adds the PatchProxy check before the inherited table-wide delete.
        return super.deleteAll();
    }

    /**
     * Counts non-deleted references whose folder id equals the argument and emits that number
     * once.
     */
    public Observable<Integer> queryConversationCountInConversationFolder(@NonNull String conversationFolderId) {
        Object result = PatchProxy.applyOneRefs(conversationFolderId, this, KwaiIMConversationFolderReferenceBiz.class, "7");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return Observable.create(emitter -> {
            // This query does not join kwai_conversation, so a reference whose conversation row is
            // missing is still counted, unlike in the paged queries. The folder id is bound as a ?
            // argument rather than joined into the text.
            String sql = "SELECT COUNT(" + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName + ") FROM "
                    + "conversation_folder_reference" + " WHERE "
                    + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName + " = ? AND conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.Deleted.columnName + " = 0";

            ImLogger.debug("queryConversationCountInConversationFolder, sql: " + sql);
            // Try-with-resources closes the cursor on both success and failure; any exception is
            // logged and passed to onError, so subscribers see a failed stream instead of a thrown
            // exception.
            try (Cursor cursor = KwaiIMDatabaseManager.get(mSubBiz)
                    .rawQuery(sql, new String[]{conversationFolderId}, "conversation_folder_reference", "retrieve")) {

                // An aggregate COUNT without GROUP BY always yields exactly one row, so moving to
                // the first row lands on the result; a folder with no rows gives 0.
                cursor.moveToFirst();
                emitter.onNext(cursor.getInt(0));
                emitter.onComplete();
            } catch (Exception e) {
                ImLogger.error(e.getMessage(), e);
                emitter.onError(e);
            }
        });

    }

    /**
     * Returns at most limit references in the folder, highest priority first. A null
     * pageDataAnchor asks for the first page; otherwise pass the last reference of the previous
     * page, with its conversation attached, to get the page after it.
     */
    public Observable<List<ConversationFolderReference>> queryConversationFolderReferenceInFolder(@NonNull String conversationFolderId, int limit, ConversationFolderReference pageDataAnchor) {
        if (PatchProxy.isSupport(KwaiIMConversationFolderReferenceBiz.class)) {
            Object result = PatchProxy.applyThreeRefs(conversationFolderId, limit, pageDataAnchor, this, KwaiIMConversationFolderReferenceBiz.class, "8");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }

        LogContext logContext = new LogContext("ConversationFolderReferenceDatabaseController#queryConversationFolderReferenceInFolder");
        // Work is split in two stages: create builds the SQL text and emits it, and map runs it.
        // Neither stage sets a scheduler, so the database read happens on whichever thread
        // subscribes.
        return Observable.<String>create(emitter -> {
            // The inner join keeps only references whose conversation id and type match a
            // kwai_conversation row, so references without a stored conversation never appear. The
            // five selected columns are read back by index in the map stage, so their order here
            // must stay in step with it.
            String sql = "SELECT conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName + ", conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.ConversationType.columnName + ", conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + ", conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.Extra.columnName
                    + ", conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.Tag.columnName
                    + " FROM conversation_folder_reference INNER JOIN "
                    + "kwai_conversation" + " ON conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName + " = kwai_conversation."
                    + KwaiConversationDao.Properties.Target.columnName + " AND conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.ConversationType.columnName + " = kwai_conversation."
                    + KwaiConversationDao.Properties.TargetType.columnName + " WHERE conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName + " = ? AND conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.Deleted.columnName + " = 0";

            // Keyset condition matching the ORDER BY below. Example: anchor priority 5 and
            // conversation updated time 1000 with both flags set gives rows with priority < 5, or
            // priority = 5 and updated time < 1000, which is exactly what follows the anchor in
            // descending order.
            if (pageDataAnchor != null) {
                long priority = pageDataAnchor.getPriority();
                KwaiConversation conversation = pageDataAnchor.getConversation();
                if (pageDataAnchor.hasPriority() && pageDataAnchor.isConversationUpdated()) {
                    sql += " AND (" + "conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " < " + priority
                            + " OR (conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " = " + priority + " AND kwai_conversation." + KwaiConversationDao.Properties.UpdatedTime.columnName + " < " + conversation.getUpdatedTime() + "))";
                } else if (pageDataAnchor.hasPriority()) {
                    // With only a priority, every remaining row of priority 5 is skipped and
                    // paging continues from priority 4 and below.
                    sql += " AND " + "conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " < " + priority;
                } else if (pageDataAnchor.isConversationUpdated()) {
                    // With only an updated time, the page is limited to rows with the anchor's
                    // exact priority and an older update time. With neither flag the anchor adds
                    // no condition and the first page is returned again.
                    sql += " AND " + "conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " = " + priority
                            + " AND kwai_conversation." + KwaiConversationDao.Properties.UpdatedTime.columnName + " < " + conversation.getUpdatedTime();

                }
            }

            // Priority descending, then conversation update time descending; limit is written
            // straight into the text, so limit 20 appends LIMIT 20.
            sql += " ORDER BY conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName
                    + " DESC, kwai_conversation." + KwaiConversationDao.Properties.UpdatedTime.columnName + " DESC  LIMIT " + limit;

            ImLogger.info(logContext.message(" sql: " + sql));

            emitter.onNext(sql);
            emitter.onComplete();
        }).map(sql -> {
            // An empty result gives an empty list, not an error.
            List<ConversationFolderReference> conversationFolderReferenceList = new ArrayList<>();
            try (Cursor cursor = KwaiIMDatabaseManager.get(mSubBiz)
                    .rawQuery(sql, new String[]{conversationFolderId}, "conversation_folder_reference", "retrieve")) {

                // Column indexes 0 to 4 follow the SELECT order: conversation id, type, priority,
                // extra and tag.
                while (cursor.moveToNext()) {
                    String conversationId = cursor.getString(0);
                    int conversationType = cursor.getInt(1);
                    long priority = cursor.getLong(2);
                    byte[] extra = cursor.getBlob(3);
                    String tag = cursor.getString(4);
                    ConversationFolderReference conversationFolderReference = new ConversationFolderReference();
                    // Folder id comes from the argument, since the WHERE clause fixes it. Deleted
                    // is set to false because only rows with deleted = 0 were selected.
                    conversationFolderReference.setFolderId(conversationFolderId);
                    conversationFolderReference.setPriority(priority);
                    conversationFolderReference.setDeleted(false);
                    conversationFolderReference.setExtra(extra);
                    conversationFolderReference.setTag(tag);
                    conversationFolderReference.setConversationId(conversationId);
                    conversationFolderReference.setConversationType(conversationType);
                    conversationFolderReferenceList.add(conversationFolderReference);
                }
            } catch (Exception e) {
                ImLogger.error(logContext.error(e), e);
                // Rethrowing inside map turns the failure into an onError for the subscriber after
                // it has been logged.
                throw e;
            }
            return conversationFolderReferenceList;
        });
    }

    /**
     * Same paging and ordering as the folder query, but rows are selected by tag, so a page can
     * hold references from several folders.
     */
    public Observable<List<ConversationFolderReference>> queryConversationFolderReferenceInTag(@NonNull String tag, int limit, ConversationFolderReference pageDataAnchor) {
        if (PatchProxy.isSupport(KwaiIMConversationFolderReferenceBiz.class)) {
            Object result = PatchProxy.applyThreeRefs(tag, limit, pageDataAnchor, this, KwaiIMConversationFolderReferenceBiz.class, "9");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }

        LogContext logContext = new LogContext("ConversationFolderReferenceDatabaseController#queryConversationFolderReferenceInFolder");
        return Observable.<String>create(emitter -> {
            // Selects folder id in the fifth column where the folder query selects tag, because
            // here the tag is the fixed value and the folder varies per row.
            String sql = "SELECT conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName + ", conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.ConversationType.columnName + ", conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + ", conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.Extra.columnName
                    + ", conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName
                    + " FROM conversation_folder_reference INNER JOIN "
                    + "kwai_conversation" + " ON conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName + " = kwai_conversation."
                    + KwaiConversationDao.Properties.Target.columnName + " AND conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.ConversationType.columnName + " = kwai_conversation."
                    + KwaiConversationDao.Properties.TargetType.columnName + " WHERE conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.Tag.columnName + " = ? AND conversation_folder_reference."
                    + KwaiConversationFolderReferenceDao.Properties.Deleted.columnName + " = 0";

            // Same three anchor cases as in the folder query; for example, an anchor with priority
            // 3 only yields rows with priority < 3.
            if (pageDataAnchor != null) {
                long priority = pageDataAnchor.getPriority();
                KwaiConversation conversation = pageDataAnchor.getConversation();
                if (pageDataAnchor.hasPriority() && pageDataAnchor.isConversationUpdated()) {
                    sql += " AND (" + "conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " < " + priority
                            + " OR (conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " = " + priority + " AND kwai_conversation." + KwaiConversationDao.Properties.UpdatedTime.columnName + " < " + conversation.getUpdatedTime() + "))";
                } else if (pageDataAnchor.hasPriority()) {
                    sql += " AND " + "conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " < " + priority;
                } else if (pageDataAnchor.isConversationUpdated()) {
                    sql += " AND " + "conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " = " + priority
                            + " AND kwai_conversation." + KwaiConversationDao.Properties.UpdatedTime.columnName + " < " + conversation.getUpdatedTime();

                }
            }

            sql += " ORDER BY conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName
                    + " DESC, kwai_conversation." + KwaiConversationDao.Properties.UpdatedTime.columnName + " DESC  LIMIT " + limit;

            ImLogger.info(logContext.message(" sql: " + sql));

            emitter.onNext(sql);
            emitter.onComplete();
        }).map(sql -> {
            List<ConversationFolderReference> conversationFolderReferenceList = new ArrayList<>();
            try (Cursor cursor = KwaiIMDatabaseManager.get(mSubBiz)
                    .rawQuery(sql, new String[]{tag}, "conversation_folder_reference", "retrieve")) {

                while (cursor.moveToNext()) {
                    String conversationId = cursor.getString(0);
                    int conversationType = cursor.getInt(1);
                    long priority = cursor.getLong(2);
                    byte[] extra = cursor.getBlob(3);
                    // Read per row, since references sharing one tag can belong to different
                    // folders.
                    String folderId = cursor.getString(4);
                    ConversationFolderReference conversationFolderReference = new ConversationFolderReference();
                    conversationFolderReference.setFolderId(folderId);
                    conversationFolderReference.setPriority(priority);
                    conversationFolderReference.setDeleted(false);
                    conversationFolderReference.setExtra(extra);
                    // Tag comes from the argument, matching the WHERE clause, so it is not read
                    // from the cursor.
                    conversationFolderReference.setTag(tag);
                    conversationFolderReference.setConversationId(conversationId);
                    conversationFolderReference.setConversationType(conversationType);
                    conversationFolderReferenceList.add(conversationFolderReference);
                }
            } catch (Exception e) {
                ImLogger.error(logContext.error(e), e);
                throw e;
            }
            return conversationFolderReferenceList;
        });
    }

    public Observable<List<ConversationFolderReference>> queryAllVisibleConversationFolderReferenceInFolder(@NonNull String conversationFolderId) {
        Object result = PatchProxy.applyOneRefs(conversationFolderId, this, KwaiIMConversationFolderReferenceBiz.class, "10");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // Chained where calls are combined with AND: rows in this folder that are not marked
        // deleted. There is no join with kwai_conversation and no ORDER BY, so results are not
        // filtered by conversation existence and their order is not fixed by this builder.
        QueryBuilder<ConversationFolderReference> queryBuilder = getDataAccessObject().queryBuilder()
                .where(KwaiConversationFolderReferenceDao.Properties.FolderId.eq(conversationFolderId))
                .where(KwaiConversationFolderReferenceDao.Properties.Deleted.eq(false));
        return queryList(queryBuilder.build());
    }


    /**
     * Looks up one reference by folder id, conversation id and conversation type.
     */
    public Observable<ConversationFolderReference> queryConversationFolderReference(
            @NonNull String conversationFolderId, @NonNull String conversationId, int conversationType) {
        if (PatchProxy.isSupport(KwaiIMConversationFolderReferenceBiz.class)) {
            Object result = PatchProxy.applyThreeRefs(conversationFolderId, conversationId, conversationType, this, KwaiIMConversationFolderReferenceBiz.class, "11");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        // Unlike the visible-list query there is no deleted filter, so a reference marked deleted
        // is returned as well.
        QueryBuilder<ConversationFolderReference> queryBuilder = getDataAccessObject().queryBuilder()
                .where(KwaiConversationFolderReferenceDao.Properties.FolderId.eq(conversationFolderId))
                .where(KwaiConversationFolderReferenceDao.Properties.ConversationId.eq(conversationId))
                .where(KwaiConversationFolderReferenceDao.Properties.ConversationType.eq(conversationType));

        return query(queryBuilder.build());
    }

    public void clearReferenceCapacityAsync() {
        if (PatchProxy.applyVoid(null, this, KwaiIMConversationFolderReferenceBiz.class, "12")) {
            return;
        }

        // Upper bound on stored references, read from configuration on each call.
        int limit = ImConfigProvider.getInstance().getConversationFolderReferenceLimit();
        // Fire-and-forget trim on the IM_DB scheduler. The inherited row count is compared with
        // the limit; for example, limit 1000 with 1001 rows runs deleteOverLimitReference(1000),
        // while 1000 rows yields an empty Observable and deletes nothing.
        queryDataCount().flatMap(ref -> {
            Observable<Object> observable;
            if (ref > limit) {
                observable = Observable.fromCallable(() -> {
                    deleteOverLimitReference(limit);
                    return new Object();
                });
            } else {
                observable = Observable.empty();
            }
            return observable;
        }).subscribeOn(KwaiSchedulers.IM_DB)
                .subscribe();
    }

    // Keeps only the first {limit} references ordered by priority and conversation update time.
    public final void deleteOverLimitReference(int limit) {
        // Runs synchronously on the calling thread; clearReferenceCapacityAsync calls it from the
        // IM_DB scheduler.
        if (PatchProxy.isSupport(KwaiIMConversationFolderReferenceBiz.class)
                && PatchProxy.applyVoidOneRefs(limit, this, KwaiIMConversationFolderReferenceBiz.class, "13")) {
            return;
        }

        // The inner query ranks joined rows by priority and then update time and keeps the top
        // limit. Each row is identified by conversation id and folder id joined with a comma, so
        // conversation type is not part of the match. Rows marked deleted are ranked too, and rows
        // with no matching kwai_conversation row are never in the kept set, so they are removed.
        String sql = "DELETE FROM conversation_folder_reference WHERE ("
                + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName + " || ',' || "
                + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName + ") NOT IN "
                + "( SELECT " + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName + " || ',' || "
                + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName
                + " FROM ( SELECT conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName
                + ","
                + "conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName
                + " FROM conversation_folder_reference"
                + " INNER JOIN kwai_conversation"
                + " ON conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName + " = kwai_conversation." + KwaiConversationDao.Properties.Target.columnName
                + " AND conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.ConversationType.columnName + " = kwai_conversation." + KwaiConversationDao.Properties.TargetType.columnName
                + " ORDER BY conversation_folder_reference." + KwaiConversationFolderReferenceDao.Properties.Priority.columnName + " DESC, "
                + "kwai_conversation." + KwaiConversationDao.Properties.UpdatedTime.columnName
                + " DESC LIMIT " + limit + " ) )";
        // Executed directly as a raw statement, bypassing the DAO, so entities greenDAO already
        // has in memory are not updated by this delete.
        KwaiIMDatabaseManager.get(mSubBiz)
                .execSQL(sql, "conversation_folder_reference", "delete");

    }
}
