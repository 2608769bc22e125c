package com.kwai.imsdk.internal.biz;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversationDao;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderDao;
import com.kwai.imsdk.model.conversationfolder.KwaiConversationFolderReferenceDao;
import com.kwai.middleware.azeroth.network.EmptyResponse;

import im.folder.ConversationFolder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import log.ImLogger;

import org.greenrobot.greendao.AbstractDao;

/**
 * Storage of the conversation folders (kwai_conversation_folder) of one sub-business, and the
 * offset the next folder sync starts from.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class KwaiIMConversationFolderBiz extends BaseRxBiz<ConversationFolder> {
    public static final String TAG = "KwaiIMConversationFolderBiz";

    /** Folder sync offsets, by sub-business; 0 before the first sync. */
    private static final Map<String, Long> SYNC_OFFSETS = new ConcurrentHashMap<>();

    private KwaiIMConversationFolderBiz(String subBiz) {
        super(subBiz);
    }

    public static final BizDispatcher<KwaiIMConversationFolderBiz> mDispatcher =
            new BizDispatcher<KwaiIMConversationFolderBiz>() {
                @Override
                public KwaiIMConversationFolderBiz create(String subBiz) {
                    return new KwaiIMConversationFolderBiz(subBiz);
                }
            };

    public static KwaiIMConversationFolderBiz get(String subBiz) {
        return mDispatcher.get(subBiz);
    }

    @Override
    public AbstractDao<ConversationFolder, ?> getDataAccessObject() {
        return KwaiIMDatabaseManager.get(mSubBiz).getKwaiIMConversationFolderDao();
    }

    private String offsetKey() {
        return mSubBiz == null ? "" : mSubBiz;
    }

    public Observable<Long> fetchConversationFolderOffset() {
        return Observable.fromCallable(() -> {
            Long offset = SYNC_OFFSETS.get(offsetKey());
            return offset == null ? 0L : offset;
        });
    }

    public Observable<EmptyResponse> updateConversationFolderOffset(long offset) {
        return Observable.fromCallable(() -> {
            SYNC_OFFSETS.put(offsetKey(), offset);
            return new EmptyResponse();
        });
    }

    public Observable<EmptyResponse> cleanConversationFolderOffset() {
        return Observable.fromCallable(() -> {
            SYNC_OFFSETS.remove(offsetKey());
            return new EmptyResponse();
        });
    }

    public Observable<EmptyResponse> insertOrReplaceFolder(ConversationFolder folder) {
        return insertOrReplace(folder);
    }

    public Observable<EmptyResponse> insertOrReplaceFolder(List<ConversationFolder> folders) {
        return insertOrReplaceList(folders);
    }

    @Override
    public Observable<EmptyResponse> deleteAll() {
        return super.deleteAll();
    }

    public Observable<ConversationFolder> queryFolderById(String folderId) {
        return query(getDataAccessObject().queryBuilder()
                .where(KwaiConversationFolderDao.Properties.FolderId.eq(folderId))
                .build());
    }

    /** The folders not marked deleted, highest priority first. */
    public Observable<List<ConversationFolder>> queryAllConversationFolders() {
        return queryList(getDataAccessObject().queryBuilder()
                .where(KwaiConversationFolderDao.Properties.Deleted.eq(false))
                .orderDesc(KwaiConversationFolderDao.Properties.FolderPriority)
                .build());
    }

    public Observable<List<ConversationFolder>> queryFolderListByIds(@NonNull Collection<String> folderIds) {
        return queryList(getDataAccessObject().queryBuilder()
                .where(KwaiConversationFolderDao.Properties.FolderId.in(folderIds),
                        KwaiConversationFolderDao.Properties.Deleted.eq(false))
                .orderDesc(KwaiConversationFolderDao.Properties.FolderPriority)
                .build());
    }

    public Observable<List<ConversationFolder>> queryFoldersByIDs(@NonNull Set<String> folderIds) {
        return queryFolderListByIds(folderIds);
    }

    /** The folders that hold a live reference to the conversation (target, targetType). */
    public Observable<List<ConversationFolder>> queryFolderListContainConversation(String target, int targetType) {
        return Observable.fromCallable(() -> {
            String sql = "SELECT " + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName
                    + " FROM conversation_folder_reference WHERE "
                    + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName + " = ? AND "
                    + KwaiConversationFolderReferenceDao.Properties.ConversationType.columnName + " = ? AND "
                    + KwaiConversationFolderReferenceDao.Properties.Deleted.columnName + " = 0";
            List<String> folderIds = new ArrayList<>();
            try (Cursor cursor = KwaiIMDatabaseManager.get(mSubBiz).rawQuery(sql,
                    new String[]{target, String.valueOf(targetType)}, "conversation_folder_reference", "retrieve")) {
                while (cursor.moveToNext()) {
                    folderIds.add(cursor.getString(0));
                }
            }
            return folderIds;
        }).flatMap(folderIds -> folderIds.isEmpty()
                ? Observable.just(new ArrayList<ConversationFolder>())
                : queryFolderListByIds(folderIds));
    }

    /** Sum of the unread counts of the conversations the folder holds. */
    public Observable<Integer> queryUnreadMessageCountInFolder(@NonNull String folderId) {
        return Observable.fromCallable(() -> queryUnreadCount(folderId, null));
    }

    /**
     * The folders whose conversations have unread messages; conversations of the target types in
     * mutedList are not counted. Each such folder is emitted with its unread count set.
     */
    public Observable<ConversationFolder> fetchUnreadFolder(Set<Integer> mutedList) {
        return queryAllConversationFolders()
                .flatMap(Observable::fromIterable)
                .flatMap(folder -> {
                    int unread = queryUnreadCount(folder.getFolderId(), mutedList);
                    if (unread <= 0) {
                        return Observable.<ConversationFolder>empty();
                    }
                    folder.setUnreadCount(unread);
                    return Observable.just(folder);
                });
    }

    private int queryUnreadCount(String folderId, Set<Integer> mutedTypes) {
        String sql = "SELECT SUM(kwai_conversation." + KwaiConversationDao.Properties.UnreadCount.columnName
                + ") FROM conversation_folder_reference INNER JOIN kwai_conversation ON conversation_folder_reference."
                + KwaiConversationFolderReferenceDao.Properties.ConversationId.columnName + " = kwai_conversation."
                + KwaiConversationDao.Properties.Target.columnName + " AND conversation_folder_reference."
                + KwaiConversationFolderReferenceDao.Properties.ConversationType.columnName + " = kwai_conversation."
                + KwaiConversationDao.Properties.TargetType.columnName + " WHERE conversation_folder_reference."
                + KwaiConversationFolderReferenceDao.Properties.FolderId.columnName + " = ? AND conversation_folder_reference."
                + KwaiConversationFolderReferenceDao.Properties.Deleted.columnName + " = 0";
        List<String> params = new ArrayList<>();
        params.add(folderId);
        if (mutedTypes != null && !mutedTypes.isEmpty()) {
            StringBuilder placeholders = new StringBuilder();
            for (Integer type : mutedTypes) {
                placeholders.append(placeholders.length() == 0 ? "?" : ", ?");
                params.add(String.valueOf(type));
            }
            sql += " AND kwai_conversation." + KwaiConversationDao.Properties.TargetType.columnName
                    + " NOT IN (" + placeholders + ")";
        }
        try (Cursor cursor = KwaiIMDatabaseManager.get(mSubBiz).rawQuery(sql, params.toArray(new String[0]),
                "conversation_folder_reference", "retrieve")) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            ImLogger.error(TAG + " queryUnreadCount: " + e.getMessage(), e);
            return 0;
        }
    }
}
