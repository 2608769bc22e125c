/*
 * Keeps one user's conversation folders, and the records of which conversations sit in which
 * folder, in step with the server, and tells registered listeners what changed. Each public
 * mutating call checks its input, calls the remote folder API, writes the server's answer to the
 * local folder and reference stores, reloads conversations and folder counts, and then notifies
 * listeners. The change codes used are 0 for created folders or added references, 1 for folders
 * whose attributes or contents changed, and 2 for deleted folders or removed references. Full sync
 * pages through the server using a stored offset. Pushed update bytes reuse the same handlers for
 * folder basics, removed references and added references. Results come back as RxJava Observables;
 * only the push handler subscribes by itself, on the IM database scheduler.
 */
package manager;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.chat2.ChatTarget2;

import im.attachment2.ConversationFolderApi;

import com.kuaishou.im.cloud.data.update.nano.ImDataUpdate;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiIMConversationFolderBiz;
import com.kwai.imsdk.internal.biz.KwaiIMConversationFolderReferenceBiz;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.listener.OnKwaiConversationFolderChangeListener;
import com.kwai.imsdk.listener.OnKwaiSyncConversationFolderListener;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.velbeno.utility.TextUtils;

import converter.FolderConverter;
import converter.FolderReferenceConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import logging.LogContext;
import logging.Logger2;

import im.folder.ConversationFolder;
import im.folder.ConversationFolderReference;

import pagination.ListPagination;

/**
 * 会话文件夹业务
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ConversationFolderManager {

  /**
   * Every LogContext here is named by appending the method name to this prefix, e.g. TAG_PREFIX +
   * "syncFolders", so log lines of one operation share a tag.
   */
  public static final String TAG_PREFIX = "KwaiIMConversationFolderManager#";

  /**
   * Upper bound on how many folder ids go into one queryFoldersByIDs call.
   * handleConversationFolderIDSet handles a set of exactly 999 ids in one unit and splits any
   * larger set into batches of this size.
   */
  public static final int MAX_BATCH_SIZE = 999;

  // userId -> ConversationFolderManager
  public static final BizDispatcher<ConversationFolderManager> INSTANCES = new BizDispatcher<ConversationFolderManager>() {
    // Factory that INSTANCES uses to build the manager for a user id. getInstance goes through
    // INSTANCES.get and does not call the constructor directly.
    @Override
    public ConversationFolderManager create(String userId) {
      return new ConversationFolderManager(userId);
    }
  };
  /**
   * 当前用户 id，每个 user 持有一个 KwaiIMConversationFolderManager 实例，
   * 使用单例获取直接调用 getInstance(userId) 即可
   *
   * @see #getInstance(String)
   */
  public final String userId;
  /**
   * Local store for this user's folder rows, the stored sync offset and the unread message count
   * per folder.
   */
  public final KwaiIMConversationFolderBiz folderBiz;
  /**
   * Local store of folder-to-conversation reference rows. Every write path here updates it from
   * the server answer before listeners hear about the change.
   */
  public final KwaiIMConversationFolderReferenceBiz referenceBiz;
  /**
   * Remote folder API. Each public mutating method calls it first and touches local storage only
   * in the flatMap after it emits, so a server failure leaves local rows as they were.
   */
  public final ConversationFolderApi imApi;
  /**
   * Set by syncFolders before the stream is subscribed. It is cleared at the end of each applied
   * sync page and on a sync error. While it is set, syncFolders returns one EmptyResponse and does
   * not start another run.
   */
  public boolean syncing = false;
  /**
   * Copy-on-write sets let a listener be added or removed while a notify loop is iterating. A
   * listener registered twice is kept once.
   */
  public final Set<OnKwaiConversationFolderChangeListener> folderListeners = new CopyOnWriteArraySet<>();
  /**
   * Receives only sync start and completion callbacks; the folder and reference change events go
   * to folderListeners.
   */
  public final Set<OnKwaiSyncConversationFolderListener> syncListeners = new CopyOnWriteArraySet<>();
  /**
   * False until the first sync round of this instance has read the offset. That round then starts
   * from 0 whatever offset is stored; the flag is never reset.
   */
  public boolean offsetResetDone = false;

  /**
   * Resolves the folder store, reference store and remote API once per instance. The conversation
   * store is instead looked up through KwaiConversationBiz.get(userId) at each use.
   */
  public ConversationFolderManager(String userId) {
    this.userId = userId;
    this.folderBiz = KwaiIMConversationFolderBiz.get(userId);
    this.referenceBiz = KwaiIMConversationFolderReferenceBiz.get(userId);
    this.imApi = ConversationFolderApi.get(userId);
  }

  /**
   * Returns the manager that INSTANCES holds for this user id; a new one comes from the create
   * factory above.
   */
  public static ConversationFolderManager getInstance(String userId) {
    return INSTANCES.get(userId);
  }

  /**
   * 注册会话文件夹事件监听
   *
   * @param listener -
   */
  public void addConversationFolderChangeListener(OnKwaiConversationFolderChangeListener listener) {
    folderListeners.add(listener);
  }

  /**
   * 反注册会话文件夹事件监听
   *
   * @param listener -
   */
  public void removeConversationFolderChangeListener(OnKwaiConversationFolderChangeListener listener) {
    folderListeners.remove(listener);
  }

  /**
   * 注册会话文件夹同步监听
   *
   * @param listener -
   */
  public void addSyncConversationFolderListener(OnKwaiSyncConversationFolderListener listener) {
    syncListeners.add(listener);
  }

  /**
   * 反注册会话文件夹同步监听
   *
   * @param listener -
   */
  public void removeSyncConversationFolderListener(OnKwaiSyncConversationFolderListener listener) {
    syncListeners.remove(listener);
  }

  /**
   * 拉取所有会话文件夹
   *
   * @return -
   */
  public Observable<List<ConversationFolder>> fetchFolderList() {
    LogContext log = new LogContext(TAG_PREFIX + "fetchFolderList");
    Logger2.info(log.begin());

    // Reads every stored folder and fills in its conversation and unread counts. flatMap merges
    // the count lookups as they finish, so the list order need not match the order of the store
    // query. Any failure is logged and passed on to the subscriber.
    return folderBiz.queryAllConversationFolders()
        .flatMap(Observable::fromIterable)
        .flatMap(this::fillFolderCounts)
        .toList().toObservable()
        .doOnError(e -> logFolderListError(log, e));
  }

  public static void logFolderListError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * 拉取包含指定会话的文件夹
   *
   * @param conversation -
   * @return -
   */
  public Observable<List<ConversationFolder>> fetchFolderListContainConversation(KwaiConversation conversation) {
    LogContext log = new LogContext(TAG_PREFIX + "fetchFolderListContainConversation");
    Logger2.info(log.begin());
    // verifyConversation signals a rejected conversation by throwing MessageSDKException.
    // Returning it as Observable.error keeps the failure inside the stream, so callers do not need
    // their own try/catch.
    try {
      ConversationUtils.verifyConversation(conversation);
    } catch (MessageSDKException e) {
      return Observable.error(e);
    }
    // Folders are matched by the conversation's target id and target type. Each folder then gets
    // its counts filled in the same way as in fetchFolderList.
    return folderBiz.queryFolderListContainConversation(conversation.getTarget(), conversation.getTargetType())
        .flatMap(Observable::fromIterable)
        .flatMap(this::fillFolderCounts)
        .toList().toObservable()
        .doOnError(e -> logContainError(log, e));
  }

  public static void logContainError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * 创建会话文件夹
   *
   * @param name                会话文件夹名称
   * @param icon                -
   * @param bgColor             -
   * @param conversationTargets 创建会话文件夹时可添加的会话列表
   * @return -
   */
  public Observable<ConversationFolder> createFolder(
      @NonNull String name, @Nullable byte[] icon, @Nullable String bgColor,
      @Nullable List<KwaiConversation> conversationTargets) {
    LogContext log = new LogContext(TAG_PREFIX + "createFolder");
    Logger2.info(log.begin());
    // Only the name is required. Icon, background colour and initial conversations may be null and
    // go to the server unchanged. An empty or null name fails with 1009, the code every argument
    // check in this class uses.
    if (android.text.TextUtils.isEmpty(name)) {
      return Observable.error(new KwaiIMException(1009,
          "Conversation folder name is null or empty"));
    }

    // The server creates the folder first. Only its answer is stored locally and reported, so a
    // failed request leaves no local folder behind.
    return imApi.createFolder(name, icon, bgColor, conversationTargets)
        .flatMap(this::handleCreateFolderResponse)
        .doOnError(e -> logCreateFolderError(log, e));
  }

  public static void logCreateFolderError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * Wraps the response's sessionFolderInfo in a one-item stream. RxJava 2 rejects a null item, so
   * a response without folder info ends in an error, which is logged here and passed on.
   */
  public final Observable<ConversationFolder> handleCreateFolderResponse(
      ImSessionFolder.SessionFolderCreateResponse response) {
    LogContext log = new LogContext(TAG_PREFIX + "handleCreateFolderResponse");
    Logger2.info(log.begin());

    return Observable.<ImSessionFolder.SessionFolderInfo>create(emitter -> emitFolderInfo(response, emitter))
        .flatMap(sessionFolder -> handleFolderInfo(log, sessionFolder))
        .doOnError(e -> logCreateError(log, e));
  }

  /**
   * Emits exactly one item and then completes, so the flatMap in handleCreateFolderResponse runs
   * once per response.
   */
  public static void emitFolderInfo(ImSessionFolder.SessionFolderCreateResponse response,
      ObservableEmitter<ImSessionFolder.SessionFolderInfo> emitter) {
    emitter.onNext(response.sessionFolderInfo);
    emitter.onComplete();
  }

  public static void logCreateError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * Turns the server's folder info into a local folder plus its initial references, stores them,
   * and reports the creation with change 0.
   */
  private Observable<ConversationFolder> handleFolderInfo(LogContext log, ImSessionFolder.SessionFolderInfo info) {
    ImSessionFolder.SessionReference[] sessionReferences = info.sessionReference;
    ConversationFolder folder = null;
    List<ConversationFolderReference> referenceList;
    // References are built only when the response lists at least one. Each is stamped with the new
    // folder's id from sessionFolderBasic, so every stored reference points at the folder being
    // created.
    if (sessionReferences != null && sessionReferences.length > 0) {
      referenceList = new ArrayList<>(info.sessionReference.length);
      for (ImSessionFolder.SessionReference reference : info.sessionReference) {
        ConversationFolderReference model = FolderReferenceConverter.fromProto(reference);
        model.setFolderId(info.sessionFolderBasic.sessionFolderId);
        referenceList.add(model);
      }
    } else {
      referenceList = null;
    }
    ImSessionFolder.SessionFolderBasic sessionFolderBasic = info.sessionFolderBasic;
    if (sessionFolderBasic != null) {
      folder = FolderConverter.fromProto(sessionFolderBasic);
    }
    Logger2.info(log.message("referenceList.size: "
        + (referenceList == null ? "null" : String.valueOf(referenceList.size()))));
    ConversationFolder createdFolder = folder;
    // With references, their conversations are loaded first so the reference event carries
    // conversations. Without references, only the folder row is written, its counts filled, and
    // the folder reported.
    if (!CollectionUtils.isEmpty(referenceList)) {
      return fetchConversationsByConversationFolderReference(referenceList)
          .flatMap(fetchedReferences -> saveCreatedFolder(createdFolder, referenceList, fetchedReferences));
    }
    return folderBiz.insertOrReplaceFolder(createdFolder)
        .flatMap(response -> fillFolderAfterInsert(createdFolder, response))
        .map(this::notifyInsertedFolderCreated);
  }

  /**
   * The reference event with change 0 is sent before either write starts. Folder and references
   * are then written in parallel. merge emits once per finished write, so counts may be filled
   * twice, and lastElement keeps only the final result for the single creation event.
   */
  private Observable<ConversationFolder> saveCreatedFolder(ConversationFolder folder,
      List<ConversationFolderReference> references, List<ConversationFolderReference> fetchedReferences) {
    notifyConversationFolderReferenceChange(0, fetchedReferences);
    return Observable.merge(folderBiz.insertOrReplaceFolder(folder), referenceBiz.insertOrReplaceFolderReference(references))
        .flatMap(response -> fillFolderAfterSave(folder, response))
        .lastElement().toObservable()
        .map(this::notifyFolderCreated);
  }

  private Observable<ConversationFolder> fillFolderAfterSave(ConversationFolder folder, EmptyResponse response) {
    return fillFolderCounts(folder);
  }

  private ConversationFolder notifyFolderCreated(ConversationFolder folder) {
    notifyConversationFolderChange(0, Collections.singletonList(folder));
    return folder;
  }

  private Observable<ConversationFolder> fillFolderAfterInsert(ConversationFolder folder, EmptyResponse response) {
    return fillFolderCounts(folder);
  }

  private ConversationFolder notifyInsertedFolderCreated(ConversationFolder folder) {
    notifyConversationFolderChange(0, Collections.singletonList(folder));
    return folder;
  }

  /**
   * 删除会话文件夹
   *
   * @param folderId 待删除的会话文件夹 id
   * @return -
   */
  public Observable<EmptyResponse> deleteFolder(String folderId) {
    LogContext log = new LogContext(TAG_PREFIX + "deleteFolder");
    Logger2.info(log.begin());
    if (android.text.TextUtils.isEmpty(folderId)) {
      return Observable.error(new KwaiIMException(
          1009, "folder id is null or empty"));
    }

    // Steps run in order: server delete, load the stored folder, mark it deleted and report change
    // 2, then remove the folder's visible references and report them with change 2. If the local
    // lookup fails, a placeholder with an empty id skips the folder step, but reference removal
    // still runs.
    return imApi.deleteFolder(folderId)
        .flatMap(response -> queryFolderForDelete(folderId, log, response))
        .flatMap(response -> deleteFolderRefs(folderId, response))
        .doOnError(e -> logDeleteError(log, e));
  }

  public static void logDeleteError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * 更新会话文件夹属性值
   *
   * @param properties 待更新的属性字段
   * @param folder     待更新的目标会话文件夹
   * @return -
   */
  public Observable<ConversationFolder> updateFolder(List<Integer> properties, ConversationFolder folder) {
    LogContext log = new LogContext(TAG_PREFIX + "updateFolder");
    Logger2.info(log.begin());

    // Four checks, each failing with 1009: a non-empty property list, a folder, its id and its
    // name. The name is needed even when only colour or icon are listed.
    if (CollectionUtils.isEmpty(properties)) {
      return Observable.error(new KwaiIMException(
          1009, "conversation folder prperties is null or emptyp"));
    }

    if (folder == null) {
      return Observable.error(new KwaiIMException(
          1009, "folder to update is null"));
    }

    if (android.text.TextUtils.isEmpty(folder.getFolderId())) {
      return Observable.error(
          new KwaiIMException(
              1009,
              "folder id is null"
          )
      );
    }

    if (android.text.TextUtils.isEmpty(folder.getName())) {
      return Observable.error(
          new KwaiIMException(
              1009,
              "folder name is null"
          )
      );
    }

    // After the server accepts the change, the stored copy of the folder is reloaded and only the
    // listed properties are copied onto it, so other stored fields keep their values. If filling
    // counts fails, the caller's folder object is emitted instead, and listeners still get change
    // 1.
    return imApi.updateFolder(properties, folder)
        .flatMap(response -> queryFolderToUpdate(folder, properties, response))
        .flatMap(folderDb -> fillUpdatedFolderCounts(log, folder, folderDb))
        .map(updatedFolder -> finishFolderUpdate(log, updatedFolder))
        .doOnError(e -> logUpdateError(log, e));
  }

  /**
   * The server response is not read. The stored folder is reloaded by id so the edit starts from
   * local data rather than from the caller's object.
   */
  private Observable<ConversationFolder> queryFolderToUpdate(ConversationFolder folder, List<Integer> properties,
      ImSessionFolder.SessionFolderUpdateResponse response) {
    return folderBiz.queryFolderById(folder.getFolderId())
        .flatMap(folderDb -> applyFolderProperties(properties, folder, folderDb));
  }

  private Observable<ConversationFolder> applyFolderProperties(List<Integer> properties, ConversationFolder folder,
      ConversationFolder folderDb) {
    // Property codes: 1 copies the name, 2 the background colour, 3 the icon URL. Any other code
    // is ignored. Name and colour become empty strings when null; the icon URL is copied as it is.
    // Example: properties [2, 3] replace colour and icon and keep the stored name.
    for (int index = 0; index < properties.size(); index++) {
      int property = properties.get(index);
      if (property != 1) {
        if (property != 2) {
          if (property == 3) {
            folderDb.setIconUrl(folder.getIconUrl());
          }
        } else {
          folderDb.setBgColor(TextUtils.emptyIfNull(folder.getBgColor()));
        }
      } else {
        folderDb.setName(TextUtils.emptyIfNull(folder.getName()));
      }
    }
    // The edited stored folder replaces its row. The same object is passed on so counts are filled
    // on what was just written.
    return folderBiz.insertOrReplaceFolder(folderDb)
        .map(response -> returnUpdatedFolder(folderDb, response));
  }

  public static ConversationFolder returnUpdatedFolder(ConversationFolder folder, EmptyResponse response) {
    return folder;
  }

  private Observable<ConversationFolder> fillUpdatedFolderCounts(LogContext log, ConversationFolder folder,
      ConversationFolder folderDb) {
    // A count failure does not fail the update. onFillUpdatedFolderError logs it and substitutes
    // the folder the caller passed in.
    return fillFolderCounts(folderDb)
        .onErrorReturn(e -> onFillUpdatedFolderError(log, folder, e));
  }

  public static ConversationFolder onFillUpdatedFolderError(LogContext log, ConversationFolder folder, Throwable e) {
    Logger2.error(log.failure(e), e);
    return folder;
  }

  private ConversationFolder finishFolderUpdate(LogContext log, ConversationFolder folder) {
    notifyConversationFolderChange(1, Collections.singletonList(folder));
    Logger2.info(log.end());
    return folder;
  }

  public static void logUpdateError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * 同步并获取用户配置的所有会话文件夹信息
   * 只需关注同步事件通知，见 {@link #addSyncConversationFolderListener}
   *
   * @return -
   */
  public Observable<EmptyResponse> syncFolders() {
    // A call made while syncing is set gets one EmptyResponse at once. It does not wait for the
    // running sync; only sync listeners learn when that sync ends.
    if (syncing) {
      return Observable.just(new EmptyResponse());
    }
    // syncing is set before anyone subscribes. Only the end of a page or a sync error clears it,
    // so the returned stream has to be subscribed.
    syncing = true;
    LogContext log = new LogContext(TAG_PREFIX + "syncFolders");
    Logger2.info(log.begin());
    // Sync listeners hear the start as soon as this method is called, before the offset is read.
    notifySyncStart();

    // Each round reads the stored offset (0 if the read fails, and 0 on this instance's first
    // round), fetches one server page, applies it and stores the new offset. repeat(20)
    // resubscribes the whole round, so the next round reads that stored offset. takeUntil passes
    // each page on and completes after the first page whose notFullFetch is false. Example: pages
    // reporting true, true, false make three rounds and emit three EmptyResponse items.
    return folderBiz.fetchConversationFolderOffset()
        .map(this::adjustSyncOffset)
        .onErrorReturn(e -> defaultOffsetOnError(log, e))
        .flatMap(imApi::syncFolders)
        .flatMap(this::handleConversationFolderSyncResponse)
        // 最多重复 20 次，直到服务端返回已全量拉取
        .lastOrError().toObservable().repeat(20L)
        .takeUntil(response -> {
          return isSyncFinished(response);
        })
        .map(ConversationFolderManager::emptySyncResult)
        .doOnError(e -> handleSyncError(log, e))
        .doOnComplete(() -> handleSyncSuccess(log));
  }

  /**
   * A failed offset read is logged and sync starts from offset 0 instead of failing.
   */
  public static Long defaultOffsetOnError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
    return 0L;
  }

  public static boolean isSyncFinished(ImSessionFolder.SessionFolderSyncResponse response) {
    Logger2.info("notFullFetch " + response.notFullFetch + ", offset: " + response.syncCookie.syncOffset);
    return !response.notFullFetch;
  }

  public static EmptyResponse emptySyncResult(ImSessionFolder.SessionFolderSyncResponse response) {
    return new EmptyResponse();
  }

  /**
   * Only the first call on this instance replaces the offset with 0. Later rounds, and later
   * syncFolders calls on the same instance, resume from the stored offset.
   */
  public final Long adjustSyncOffset(Long offset) {
    if (!offsetResetDone) {
      offsetResetDone = true;
      // 重置同步点到 0
      return 0L;
    }
    return offset;
  }

  private void handleSyncSuccess(LogContext log) {
    Logger2.info(log.end());
    notifySyncComplete(0, "Sync conversation folder successfully");
  }

  /**
   * Clears syncing so a new sync can start, then reports the failure to sync listeners. A
   * KwaiIMException keeps its own error code; any other throwable is reported as -1 with its
   * message.
   */
  private void handleSyncError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
    syncing = false;
    if (e instanceof KwaiIMException) {
      int code = ((KwaiIMException) e).getErrorCode();
      String msg = e.getMessage();
      notifySyncComplete(code, msg);
    } else {
      notifySyncComplete(-1, e.getMessage());
    }
  }

  /**
   * Null entries are skipped. Each callback is wrapped in try/catch, so a listener that throws is
   * logged and the remaining listeners still get the start event.
   */
  public final void notifySyncStart() {
    if (!CollectionUtils.isEmpty(syncListeners)) {
      for (OnKwaiSyncConversationFolderListener listener : syncListeners) {
        if (listener != null) {
          try {
            listener.onSyncConversationFolderStart();
          } catch (Exception e) {
            Logger2.error(e.getMessage());
          }
        }
      }
    }
  }

  /**
   * Same guard as notifySyncStart: a throwing listener is logged and does not stop the others from
   * getting the completion code and message.
   */
  public final void notifySyncComplete(int code, String message) {
    if (!CollectionUtils.isEmpty(syncListeners)) {
      for (OnKwaiSyncConversationFolderListener listener : syncListeners) {
        if (listener != null) {
          try {
            listener.onSyncConversationFolderComplete(code, message);
          } catch (Exception e) {
            Logger2.error(e.getMessage());
          }
        }
      }
    }
  }

  /**
   * Applies one sync page in a fixed order: an optional wipe of local folder data, folder basics,
   * removed references, added references, then the new offset. Wiping first lets a page with
   * clearLocalData rebuild from its own contents. Removals run before additions, so a reference
   * listed in both ends up stored.
   */
  public final Observable<ImSessionFolder.SessionFolderSyncResponse> handleConversationFolderSyncResponse(
      ImSessionFolder.SessionFolderSyncResponse response) {
    LogContext log = new LogContext(TAG_PREFIX + "handleConversationFolderSyncResponse");
    Logger2.info(log.begin());

    return Observable.just(response)
        .flatMap(this::clearLocalDataIfNeeded)
        .flatMap(empty -> handleSyncedFolderBasic(log, response, empty))
        .flatMap(empty -> handleSyncedRemoved(log, response, empty))
        .flatMap(empty -> handleSyncedAdded(log, response, empty))
        .flatMap(empty -> updateSyncOffset(log, response, empty))
        .flatMap(empty -> finishSyncResponse(log, response, empty))
        .doOnError(e -> logSyncResponseError(log, e));
  }

  private Observable<EmptyResponse> clearLocalDataIfNeeded(ImSessionFolder.SessionFolderSyncResponse response) {
    if (response.clearLocalData) {
      return cleanLocalData();
    }
    return Observable.just(new EmptyResponse());
  }

  private Observable<EmptyResponse> handleSyncedFolderBasic(LogContext log,
      ImSessionFolder.SessionFolderSyncResponse response, EmptyResponse empty) {
    Logger2.info(log.message("folderBasic: " + response.sessionFolderBasic.length));
    if (!CollectionUtils.isEmpty(response.sessionFolderBasic)) {
      return handleConversationFolderBasic(response.sessionFolderBasic);
    }
    return Observable.just(new EmptyResponse());
  }

  private Observable<EmptyResponse> handleSyncedRemoved(LogContext log,
      ImSessionFolder.SessionFolderSyncResponse response, EmptyResponse empty) {
    Logger2.info(log.message("removed: " + response.removed.length));
    if (!CollectionUtils.isEmpty(response.removed)) {
      return handleConversationFolderDeletedList(response.removed);
    }
    return Observable.just(new EmptyResponse());
  }

  private Observable<EmptyResponse> handleSyncedAdded(LogContext log,
      ImSessionFolder.SessionFolderSyncResponse response, EmptyResponse empty) {
    Logger2.info(log.message("added: " + response.added.length));
    if (!CollectionUtils.isEmpty(response.added)) {
      return handleConversationFolderAddedList(response.added);
    }
    return Observable.just(new EmptyResponse());
  }

  private Observable<EmptyResponse> updateSyncOffset(LogContext log,
      ImSessionFolder.SessionFolderSyncResponse response, EmptyResponse empty) {
    Logger2.info(log.message("new offset: " + response.syncCookie.syncOffset));
    // A failed offset write is logged and ignored. The next round then reads the older stored
    // offset again.
    return folderBiz.updateConversationFolderOffset(response.syncCookie.syncOffset)
        .onErrorReturn(e -> onUpdateOffsetError(log, e));
  }

  public static EmptyResponse onUpdateOffsetError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
    return new EmptyResponse();
  }

  private Observable<ImSessionFolder.SessionFolderSyncResponse> finishSyncResponse(LogContext log,
      ImSessionFolder.SessionFolderSyncResponse response, EmptyResponse empty) {
    // syncing is cleared after every applied page, not only after the last round.
    syncing = false;
    Logger2.info(log.message("notFullFetch: " + response.notFullFetch));
    Logger2.info(log.message("offset: " + response.syncCookie.syncOffset));
    return Observable.just(response);
  }

  public static void logSyncResponseError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * Parses the pushed bytes as a folder data update. An exception thrown from parseFrom inside
   * Observable.create reaches the subscriber as an error, which the push handler logs.
   */
  public static void parseUpdateData(byte[] update, ObservableEmitter<ImDataUpdate.SessionFolderDataUpdate> emitter) throws Exception {
    ImDataUpdate.SessionFolderDataUpdate sessionFolderDataUpdate = ImDataUpdate.SessionFolderDataUpdate.parseFrom(update);
    emitter.onNext(sessionFolderDataUpdate);
    emitter.onComplete();
  }

  /**
   * 处理服务端推送的会话文件夹变更
   *
   * @param update 推送数据
   */
  @SuppressLint("CheckResult")
  public void handleConversationFolderUpdatePush(byte[] update) {
    LogContext log = new LogContext(TAG_PREFIX + "handleConversationFolderUpdatePush");
    Logger2.info(log.begin());
    // Subscribes by itself on the IM database scheduler, so the caller gets no result and cannot
    // cancel it. Each of the three stages recovers from its own error and passes the update on, so
    // a failed basics step does not stop removals or additions. Only a parse error ends the run
    // early.
    Observable.<ImDataUpdate.SessionFolderDataUpdate>create(emitter ->
        parseUpdateData(update, emitter)
    )
        .flatMap(dataUpdate -> handleBasicUpdate(log, dataUpdate))
        .flatMap(dataUpdate -> handleRemovedUpdate(log, dataUpdate))
        .flatMap(dataUpdate -> handleAddedUpdate(log, dataUpdate))
        .subscribeOn(KwaiSchedulers.IM_DB)
        .subscribe(
            dataUpdate -> logUpdatePushComplete(log, dataUpdate),
            e -> logUpdatePushError(log, e));
  }

  public static void logUpdatePushComplete(LogContext log, ImDataUpdate.SessionFolderDataUpdate dataUpdate) {
    Logger2.info(log.end());
  }

  public static void logUpdatePushError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  public static ImDataUpdate.SessionFolderDataUpdate onErrorUpdateData(LogContext log, ImDataUpdate.SessionFolderDataUpdate sessionFolderDataUpdate, Throwable e) {
    Logger2.error(log.failure(e), e);
    return sessionFolderDataUpdate;
  }

  /**
   * Stores and reports folder basics from the push. On failure it logs and passes the original
   * update on, so the next stage still runs.
   */
  private Observable<ImDataUpdate.SessionFolderDataUpdate> handleBasicUpdate(LogContext log, ImDataUpdate.SessionFolderDataUpdate dataUpdate) {
    if (!CollectionUtils.isEmpty(dataUpdate.sessionFolderBasic)) {
      return handleConversationFolderBasic(dataUpdate.sessionFolderBasic)
          .map(empty -> returnUpdateAfterBasic(dataUpdate, empty))
          .onErrorReturn(e -> onErrorUpdateData(log, dataUpdate, e));
    }
    return Observable.just(dataUpdate);
  }

  public static ImDataUpdate.SessionFolderDataUpdate returnUpdateAfterBasic(ImDataUpdate.SessionFolderDataUpdate dataUpdate, EmptyResponse empty) {
    return dataUpdate;
  }

  private Observable<ImDataUpdate.SessionFolderDataUpdate> handleRemovedUpdate(LogContext log, ImDataUpdate.SessionFolderDataUpdate dataUpdate) {
    ImSessionFolder.SessionReferenceUpdateItem[] removed = dataUpdate.removed;
    if (removed.length > 0) {
      return handleConversationFolderDeletedList(removed)
          .map(empty -> returnUpdateAfterRemoved(dataUpdate, empty))
          .onErrorReturn(e -> onErrorRemovedUpdate(log, dataUpdate, e));
    }
    return Observable.just(dataUpdate);
  }

  public static ImDataUpdate.SessionFolderDataUpdate onErrorRemovedUpdate(LogContext log, ImDataUpdate.SessionFolderDataUpdate dataUpdate, Throwable e) {
    Logger2.error(log.failure(e), e);
    return dataUpdate;
  }

  public static ImDataUpdate.SessionFolderDataUpdate returnUpdateAfterRemoved(ImDataUpdate.SessionFolderDataUpdate dataUpdate, EmptyResponse empty) {
    return dataUpdate;
  }

  private Observable<ImDataUpdate.SessionFolderDataUpdate> handleAddedUpdate(LogContext log, ImDataUpdate.SessionFolderDataUpdate dataUpdate) {
    if (!CollectionUtils.isEmpty(dataUpdate.added)) {
      return handleConversationFolderAddedList(dataUpdate.added)
          .map(empty -> returnUpdateAfterAdd(dataUpdate, empty))
          .onErrorReturn(e -> onErrorAddedUpdate(log, dataUpdate, e));
    }
    return Observable.just(dataUpdate);
  }

  public static ImDataUpdate.SessionFolderDataUpdate onErrorAddedUpdate(LogContext log, ImDataUpdate.SessionFolderDataUpdate dataUpdate, Throwable e) {
    Logger2.error(log.failure(e), e);
    return dataUpdate;
  }

  public static ImDataUpdate.SessionFolderDataUpdate returnUpdateAfterAdd(ImDataUpdate.SessionFolderDataUpdate dataUpdate, EmptyResponse empty) {
    return dataUpdate;
  }

  /**
   * 分页拉取指定会话文件夹下的会话
   *
   * @param folderId 拉取的会话文件夹 id
   * @param count    分页大小
   * @param start    起始会话信息
   * @return 分页结果，{@code hasMore == true} 表示还有下一页
   */
  public Observable<ListPagination<List<ConversationFolderReference>>> fetchConversationsInFolder(@NonNull String folderId, int count, ConversationFolderReference start) {
    LogContext log = new LogContext(TAG_PREFIX + "fetchConversationsInFolder");
    if (android.text.TextUtils.isEmpty(folderId)) {
      String message = "Conversation id is null or empty";
      Logger2.error(log.message(message));
      return Observable.error(new KwaiIMException(1009, message));
    }
    // Reads one page of references that follow start, then attaches conversations. hasMore is only
    // a size check: with count 20, a page of 20 gives true even when nothing follows, and a page
    // of 13 gives false.
    return referenceBiz.queryConversationFolderReferenceInFolder(folderId, count, start)
        .flatMap(referenceList -> queryConversationsByRefs(count, referenceList));
  }

  private ObservableSource<ListPagination<List<ConversationFolderReference>>> queryConversationsByRefs(
      int count, List<ConversationFolderReference> referenceList) {
    // Several references to the same conversation collapse into one target, so each conversation
    // is queried once. With no references, an empty page with hasMore false is returned without
    // querying the conversation store.
    Set<ChatTarget2> targets = new HashSet<>();
    for (ConversationFolderReference reference : referenceList) {
      targets.add(new ChatTarget2(reference.getConversationId(), reference.getConversationType()));
    }
    if (targets.isEmpty()) {
      ListPagination<List<ConversationFolderReference>> pagination = new ListPagination<>();
      pagination.data = new ArrayList<>();
      pagination.hasMore = false;
      return Observable.just(pagination);
    }
    // Each loaded conversation is tried against every reference and set on those with the same id
    // and type. A reference whose conversation was not found keeps whatever conversation it had.
    // The page data is the reference list, not the conversation list.
    return KwaiConversationBiz.get(userId).queryConversations(targets)
        .flatMap(Observable::fromIterable)
        .map(conversation -> applyReferences(referenceList, conversation))
        .toList()
        .flatMapObservable(conversationList -> buildPageResult(referenceList, count, conversationList));
  }

  private KwaiConversation applyReferences(List<ConversationFolderReference> referenceList, KwaiConversation conversation) {
    for (ConversationFolderReference reference : referenceList) {
      bindConversationToReference(conversation, reference);
    }
    return conversation;
  }

  public static ObservableSource<ListPagination<List<ConversationFolderReference>>> buildPageResult(List<ConversationFolderReference> referenceList, int count, List<KwaiConversation> conversationList) {
    ListPagination<List<ConversationFolderReference>> pagination = new ListPagination<>();
    pagination.data = referenceList;
    // Same size rule as described in fetchConversationsInFolder; the number of conversations
    // loaded does not affect hasMore.
    pagination.hasMore = referenceList.size() >= count;
    return Observable.just(pagination);
  }

  /**
   * 分页拉取标签下的会话信息
   *
   * @param tagId 拉取的标签 id
   * @param count 分页大小
   * @param start 起始会话信息
   * @return 分页结果
   */
  public Observable<ListPagination<List<ConversationFolderReference>>> fetchConversationsInTag(@NonNull String tagId, int count, ConversationFolderReference start) {
    LogContext log = new LogContext(TAG_PREFIX + "fetchConversationsInTag");
    if (android.text.TextUtils.isEmpty(tagId)) {
      String message = "Conversation id is null or empty";
      Logger2.error(log.message(message));
      return Observable.error(new KwaiIMException(1009, message));
    }

    // Paging and conversation binding work as in fetchConversationsInFolder, but references are
    // selected by tag id. An empty tag id fails with 1009.
    return referenceBiz.queryConversationFolderReferenceInTag(tagId, count, start)
        .flatMap(referenceList -> queryConversationsByTags(count, referenceList));

  }

  private ObservableSource<ListPagination<List<ConversationFolderReference>>> queryConversationsByTags(int count, List<ConversationFolderReference> referenceList) {

    Set<ChatTarget2> chatTargetSet = new HashSet<>();

    for (ConversationFolderReference reference : referenceList) {
      chatTargetSet.add(
          new ChatTarget2(
              reference.getConversationId(),
              reference.getConversationType()
          )
      );
    }

    if (chatTargetSet.isEmpty()) {
      ListPagination<List<ConversationFolderReference>> pagination = new ListPagination<>();
      pagination.data = new ArrayList<>();
      pagination.hasMore = false;
      return Observable.just(pagination);
    }
    return KwaiConversationBiz.get(userId).queryConversations(chatTargetSet)
        .flatMap(Observable::fromIterable)
        .map(conversation -> applyReferencesToConv(referenceList, conversation))
        .toList().flatMapObservable(
            kwaiConversations -> buildTagPageResult(
                referenceList,
                count,
                kwaiConversations
            )
        );
  }

  private KwaiConversation applyReferencesToConv(List<ConversationFolderReference> references, KwaiConversation conversation) {
    for (ConversationFolderReference reference : references) {
      bindConversationToReference(conversation, reference);
    }
    return conversation;
  }

  public static ObservableSource<ListPagination<List<ConversationFolderReference>>> buildTagPageResult(List<ConversationFolderReference> referenceList, int count, List<KwaiConversation> conversationList) {
    ListPagination<List<ConversationFolderReference>> pagination = new ListPagination<>();
    pagination.data = referenceList;
    pagination.hasMore = referenceList.size() >= count;
    return Observable.just(pagination);
  }

  /**
   * 获取包含未读会话的会话文件夹
   *
   * @param mutedList 静音黑名单
   * @return -
   */
  public Observable<ConversationFolder> fetchUnreadFolder(Set<Integer> mutedList) {
    // Delegates to the folder store for this user id. mutedList is passed through as given.
    return KwaiIMConversationFolderBiz.get(userId).fetchUnreadFolder(mutedList);
  }

  /**
   * 获取所有未读会话的会话文件夹关系
   *
   * @param mutedList 静音黑名单
   * @return -
   */
  public Observable<List<ConversationFolderReference>> fetchAllUnreadConversation(Set<Integer> mutedList) {
    return KwaiConversationBiz.get(userId).fetchAllUnreadConversation(mutedList);
  }

  /**
   * 从会话列表中筛选出在指定会话文件夹中的会话
   *
   * @param conversations 待筛选的会话列表
   * @param folderId      会话文件夹 id
   * @return 在会话文件夹中的会话列表
   */
  public Observable<List<KwaiConversation>> filterConversationsInFolder(List<KwaiConversation> conversations, String folderId) {
    LogContext log = new LogContext(TAG_PREFIX + "filterConversationsInFolder");
    // All-or-nothing checks: an empty list, any null conversation or any empty target id fails the
    // whole call with 1009 before any store is queried.
    if (CollectionUtils.isEmpty(conversations)) {
      return Observable.error(new KwaiIMException(1009,
          "conversation list is null or empty"));
    }
    // Duplicate conversations collapse into one target, so the result never contains a
    // conversation more than the store returns it.
    Set<ChatTarget2> targets = new HashSet<>();
    for (KwaiConversation conversation : conversations) {
      if (conversation == null) {
        return Observable.error(new KwaiIMException(1009,
            "conversation is null"));
      }
      if (TextUtils.isEmpty(conversation.getTarget())) {
        return Observable.error(new KwaiIMException(1009,
            "conversation id is null or empty"));
      }
      targets.add(new ChatTarget2(conversation.getTarget(), conversation.getTargetType()));
    }

    return KwaiConversationBiz.get(userId).queryConversationsInFolder(targets, folderId)
        .flatMap(Observable::fromIterable)
        .toList().toObservable()
        .doOnError(e -> logDefaultError(log, e));
  }

  public static void logDefaultError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e));
  }

  /**
   * 添加会话到文件夹中
   *
   * @param conversation     待添加的会话
   * @param folderIds        待添加会话的目标文件夹
   * @return -
   */
  public Observable<EmptyResponse> addConversationToFolders(KwaiConversation conversation, List<String> folderIds) {
    LogContext log = new LogContext(TAG_PREFIX + "addConversationToFolders");
    // Checks run in order and stop at the first failure, each with 1009: conversation present,
    // non-empty target id, non-empty folder id list.
    if (conversation == null) {
      return Observable.error(new KwaiIMException(1009,
          "conversation is null"));
    }

    if (TextUtils.isEmpty(conversation.getTarget())) {
      return Observable.error(new KwaiIMException(1009,
          "conversation id is null or empty"));
    }

    if (CollectionUtils.isEmpty(folderIds)) {
      return Observable.error(new KwaiIMException(1009,
          "folder id list is null or empty"));
    }

    return imApi.addConversationToFolders(conversation, folderIds)
        .flatMap(response -> handleBatchAddResponse(folderIds, response))
        .doOnError(e -> onErrorRefConversationAdd(log, e));
  }

  /**
   * Pairs the server's references with the requested folder ids by position: the reference at
   * index i is stored as belonging to folderIds[i]. The loop therefore needs the response to list
   * one reference per folder id, in the same order. An empty response list changes nothing locally
   * and emits one EmptyResponse.
   */
  private Observable<EmptyResponse> handleBatchAddResponse(List<String> folderIds,
      ImSessionFolder.SessionFolderBatchAddRefResponse response) {
    if (!CollectionUtils.isEmpty(response.sessionReference)) {
      List<ConversationFolderReference> references = new ArrayList<>(response.sessionReference.length);
      for (int index = 0; index < folderIds.size(); index++) {
        ConversationFolderReference reference = FolderReferenceConverter.fromProto(response.sessionReference[index]);
        reference.setFolderId(folderIds.get(index));
        reference.setDeleted(false);
        references.add(reference);
      }
      // zip waits for the stored references (with conversations) and the refreshed folders (with
      // counts). It then reports references with change 0 before folders with change 1.
      return Observable.zip(handleConversationReferenceModelList(references), fetchFoldersByIds(folderIds),
          (referenceList, folders) -> notifyAddedToFolders(referenceList, folders));
    }
    return Observable.just(new EmptyResponse());
  }

  private EmptyResponse notifyAddedToFolders(List<ConversationFolderReference> references, List<ConversationFolder> folders) {
    notifyConversationFolderReferenceChange(0, references);
    notifyConversationFolderChange(1, folders);
    return new EmptyResponse();
  }

  public static void onErrorRefConversationAdd(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * Sets the conversation only when both target id and target type match; otherwise the reference
   * is left as it was. This lets callers try every conversation against every reference.
   */
  public final void bindConversationToReference(KwaiConversation conversation, ConversationFolderReference reference) {
    if (reference.getConversationId().equals(conversation.getTarget())
        && reference.getConversationType() == conversation.getTargetType()) {
      reference.setConversation(conversation);
    }
  }

  /**
   * 从会话文件夹中移除指定会话
   *
   * @param conversation 待移除的会话
   * @param folderIds    移除该会话的目标会话文件夹
   * @return -
   */
  public Observable<EmptyResponse> removeConversationFromFolders(KwaiConversation conversation, List<String> folderIds) {
    LogContext log = new LogContext(TAG_PREFIX + "removeConversationFromFolders");
    if (conversation == null) {
      return Observable.error(new KwaiIMException(1009,
          "conversation is null"));
    }

    if (TextUtils.isEmpty(conversation.getTarget())) {
      return Observable.error(new KwaiIMException(1009,
          "conversation id is null or empty"));
    }

    if (CollectionUtils.isEmpty(folderIds)) {
      return Observable.error(new KwaiIMException(1009,
          "folder id list is null or empty"));
    }

    return imApi.removeConversationFromFolders(conversation, folderIds)
        .flatMap(response -> handleBatchDeleteResponse(folderIds, conversation, response))
        .doOnError(e -> logRemoveRefError(log, e));
  }

  private Observable<EmptyResponse> handleBatchDeleteResponse(List<String> folderIds, KwaiConversation conversation,
      ImSessionFolder.SessionFolderBatchDeleteRefResponse response) {
    // The response body is not read. One deleted reference is built per requested folder id from
    // the conversation's target and type, removed locally, and reported with change 2, followed by
    // the refreshed folders with change 1.
    List<ConversationFolderReference> references = new ArrayList<>(folderIds.size());
    for (int index = 0; index < folderIds.size(); index++) {
      ConversationFolderReference reference = new ConversationFolderReference();
      reference.setConversationId(conversation.getTarget());
      reference.setConversationType(conversation.getTargetType());
      reference.setFolderId(folderIds.get(index));
      reference.setDeleted(true);
      references.add(reference);
    }
    return Observable.zip(handleConversationReferenceModelList(references), fetchFoldersByIds(folderIds),
        (referenceList, folders) -> notifyRemovedFromFolders(referenceList, folders));
  }

  private EmptyResponse notifyRemovedFromFolders(List<ConversationFolderReference> references, List<ConversationFolder> folders) {
    notifyConversationFolderReferenceChange(2, references);
    notifyConversationFolderChange(1, folders);
    return new EmptyResponse();
  }

  public static void logRemoveRefError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * 添加会话至会话文件夹中
   *
   * @param conversations    .
   * @param targetFolderId   .
   * @return -
   */
  public Observable<EmptyResponse> addConversationsToFolder(
      List<KwaiConversation> conversations, String targetFolderId) {
    LogContext log = new LogContext(TAG_PREFIX + "addConversationsToFolder");
    Logger2.info(log.begin());

    if (CollectionUtils.isEmpty(conversations)) {
      return Observable.error(new KwaiIMException(1009,
          "conversation to be added to folder is empty or null"));
    }

    if (TextUtils.isEmpty(targetFolderId)) {
      return Observable.error(new KwaiIMException(1009,
          "folder to add conversations is empty or null"));
    }

    return imApi.addConversationsToFolder(conversations, targetFolderId)
        .flatMap(response -> addReferencesToFolder(conversations, targetFolderId, log, response))
        .doOnError(e -> logAddToFolderError(log, e));
  }

  public static void logAddToFolderError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * Uses the server's references when there are any, stamping the target folder id and attaching
   * the matching input conversation by id and type. If the server lists none, one reference with
   * priority 0 is built per input conversation.
   */
  private Observable<EmptyResponse> addReferencesToFolder(List<KwaiConversation> conversations, String folderId,
      LogContext log, ImSessionFolder.SessionFolderAddRefResponse response) {
    List<ConversationFolderReference> models = new ArrayList<>(conversations.size());
    if (!CollectionUtils.isEmpty(response.sessionReference)) {
      for (ImSessionFolder.SessionReference reference : response.sessionReference) {
        ConversationFolderReference model = FolderReferenceConverter.fromProto(reference);
        model.setFolderId(folderId);
        model.setDeleted(false);
        models.add(model);
        for (KwaiConversation conversation : conversations) {
          if (conversation.getTarget()
              .equals(model.getConversationId())
              && conversation.getTargetType() == model.getConversationType()) {
            model.setConversation(conversation);
            break;
          }
        }
        models.add(model);
      }
    } else {
      for (KwaiConversation conversation : conversations) {
        ConversationFolderReference model = new ConversationFolderReference();
        model.setFolderId(folderId);
        model.setDeleted(false);
        model.setPriority(0L);
        model.setConversationId(conversation.getTarget());
        model.setConversationType(conversation.getTargetType());
        models.add(model);
      }
    }

    // After storing, each reference's conversation is reloaded; if that fails, the conversation
    // attached above is kept. distinct drops repeated references, and listeners get change 0. Then
    // the target folder is reloaded with counts and reported with change 1.
    return referenceBiz.insertOrReplaceFolderReference(models)
        .flatMap(output -> emitAddedReferences(models, output))
        .flatMap(model -> queryAddedConversation(log, model))
        .distinct()
        .toList()
        .flatMapObservable(this::notifyAddedReferences)
        .flatMap(output -> queryFolderAfterAdd(folderId, output))
        .flatMap(this::fillFolderCounts)
        .map(folder -> finishAddToFolder(log, folder));
  }

  public static ObservableSource<ConversationFolderReference> emitAddedReferences(List<ConversationFolderReference> models, EmptyResponse output) {
    return Observable.fromIterable(models);
  }

  private Observable<ConversationFolderReference> queryAddedConversation(LogContext log, ConversationFolderReference model) {
    return KwaiConversationBiz.get(userId).queryConversation(model.getConversationId(), model.getConversationType())
        .onErrorReturn(e -> onQueryAddedConversationError(log, model, e))
        .map(conversation -> bindReferenceConversation(model, log, conversation));
  }

  /**
   * Falls back to the conversation already attached to the reference, so a failed reload still
   * yields a reference to report.
   */
  public static KwaiConversation onQueryAddedConversationError(LogContext log, ConversationFolderReference model, Throwable e) {
    Logger2.error(log.failure(e));
    return model.getConversation();
  }

  public static ConversationFolderReference bindReferenceConversation(ConversationFolderReference model, LogContext log, KwaiConversation conversation) {
    model.setConversation(conversation);
    Logger2.info(log.message("conversation: " + conversation) + "\nreference: " + model);
    return model;
  }

  private Observable<EmptyResponse> notifyAddedReferences(List<ConversationFolderReference> references) {
    notifyConversationFolderReferenceChange(0, references);
    return Observable.just(new EmptyResponse());
  }

  private Observable<ConversationFolder> queryFolderAfterAdd(String folderId, EmptyResponse output) {
    return folderBiz.queryFolderById(folderId);
  }

  private EmptyResponse finishAddToFolder(LogContext log, ConversationFolder folder) {
    notifyConversationFolderChange(1, Collections.singletonList(folder));
    Logger2.info(log.end());
    return new EmptyResponse();
  }

  /**
   * 从会话文件夹中移除会话列表
   *
   * @param conversations    .
   * @param targetFolderId   .
   * @return -
   */
  public Observable<EmptyResponse> removeConversationsFromFolder(
      List<KwaiConversation> conversations, String targetFolderId) {
    LogContext log = new LogContext(TAG_PREFIX + "removeConversationsFromFolder");
    Logger2.info(log.begin());

    if (CollectionUtils.isEmpty(conversations)) {
      return Observable.error(new KwaiIMException(1009,
          "conversation to be removed from folder is empty or null"));
    }

    if (TextUtils.isEmpty(targetFolderId)) {
      return Observable.error(new KwaiIMException(1009,
          "folder to remove conversations is empty or null"));
    }

    return imApi
        .removeConversationsFromFolder(conversations, targetFolderId)
        .flatMap(response -> deleteReferencesFromFolder(conversations, targetFolderId, log, response))
        .doOnError(e -> logRemoveFromFolderError(log, e));
  }

  public static void logRemoveFromFolderError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * 将会话从一个会话文件夹移动至另一个会话文件夹
   *
   * @param conversations .
   * @param fromFolderId  .
   * @param toFolderId    .
   * @return -
   */
  public Observable<EmptyResponse> moveConversationsToFolder(
      List<KwaiConversation> conversations, String fromFolderId, String toFolderId) {
    LogContext log = new LogContext(TAG_PREFIX + "moveConversationsToFolder");
    Logger2.info(log.begin());
    if (CollectionUtils.isEmpty(conversations)) {
      return Observable.error(new KwaiIMException(1009,
          "conversation to be moved is empty or null"));
    }

    if (TextUtils.isEmpty(fromFolderId)) {
      return Observable.error(new KwaiIMException(1009,
          "folder to move from is empty or null"));
    }

    if (TextUtils.isEmpty(toFolderId)) {
      return Observable.error(new KwaiIMException(1009,
          "folder to move to is empty or null"));
    }
    return imApi.moveConversationsToFolder(conversations, fromFolderId, toFolderId)
        .flatMap(
            response -> moveReferences(
                conversations, toFolderId, fromFolderId, log, response))
        .doOnError(e -> logMoveError(log, e));
  }

  public static void logMoveError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * Each moved conversation yields a pair of references: a deleted one in the source folder and a
   * live one in the destination. When the server lists references, both halves come from the same
   * server reference and share its priority. Otherwise both use priority 0 and the input
   * conversation.
   */
  private Observable<EmptyResponse> moveReferences(List<KwaiConversation> conversations, String toFolderId,
      String fromFolderId, LogContext log, ImSessionFolder.SessionFolderMoveRefResponse response) {
    List<ConversationFolderReference> removedReferences = new ArrayList<>(conversations.size());
    List<ConversationFolderReference> addedReferences = new ArrayList<>(conversations.size());
    if (!CollectionUtils.isEmpty(response.sessionReference)) {
      for (ImSessionFolder.SessionReference reference : response.sessionReference) {
        ConversationFolderReference added = FolderReferenceConverter.fromProto(reference);
        added.setFolderId(toFolderId);
        added.setDeleted(false);
        addedReferences.add(added);
        ConversationFolderReference removed = FolderReferenceConverter.fromProto(reference);
        removed.setFolderId(fromFolderId);
        removed.setDeleted(true);
        removedReferences.add(removed);
        // Matches the input conversation by the server reference's chat target id and type, and
        // attaches it to both halves of the pair.
        for (KwaiConversation conversation : conversations) {
          if (conversation.getTarget().equals(reference.chatTarget.targetId)
              && conversation.getTargetType() == reference.chatTarget.targetType) {
            added.setConversation(conversation);
            removed.setConversation(conversation);
            break;
          }
        }
      }
    } else {
      for (KwaiConversation conversation : conversations) {
        ConversationFolderReference removed = new ConversationFolderReference();
        ConversationFolderReference added = new ConversationFolderReference();
        added.setFolderId(toFolderId);
        added.setDeleted(false);
        added.setPriority(0L);
        added.setConversationId(conversation.getTarget());
        added.setConversationType(conversation.getTargetType());
        added.setConversation(conversation);
        addedReferences.add(added);
        removed.setFolderId(fromFolderId);
        removed.setDeleted(true);
        removed.setPriority(0L);
        removed.setConversationId(conversation.getTarget());
        removed.setConversationType(conversation.getTargetType());
        removed.setConversation(conversation);
        removedReferences.add(removed);
      }
    }
    // Order: remove the source references, insert the destination ones, reload each destination
    // reference's conversation, report removals with change 2 and then additions with change 0,
    // and finally report both folders with change 1.
    return referenceBiz.deleteFolderReference(removedReferences)
        .flatMap(empty -> insertMovedReferences(addedReferences, empty))
        .flatMap(empty -> emitMovedReferences(addedReferences, empty))
        .flatMap(model -> queryMovedConversation(log, addedReferences, model))
        .toList()
        .flatMapObservable(movedReferences -> notifyMovedReferences(removedReferences, addedReferences, log, movedReferences))
        .flatMap(empty -> fetchMovedFolders(fromFolderId, toFolderId, empty))
        .map(this::notifyMovedFolders);
  }

  private Observable<EmptyResponse> insertMovedReferences(List<ConversationFolderReference> references, EmptyResponse empty) {
    return referenceBiz.insertOrReplaceFolderReference(references);
  }

  public static ObservableSource<ConversationFolderReference> emitMovedReferences(List<ConversationFolderReference> references, EmptyResponse empty) {
    return Observable.fromIterable(references);
  }

  /**
   * The reloaded conversation is set on this reference and also on every other destination
   * reference with the same id and type.
   */
  private Observable<ConversationFolderReference> queryMovedConversation(LogContext log,
      List<ConversationFolderReference> references, ConversationFolderReference model) {
    return KwaiConversationBiz.get(userId).queryConversation(model.getConversationId(), model.getConversationType())
        .onErrorReturn(e -> onQueryMovedConversationError(log, model, e))
        .map(conversation -> attachMovedConversation(references, model, conversation));
  }

  public static KwaiConversation onQueryMovedConversationError(LogContext log, ConversationFolderReference model, Throwable e) {
    Logger2.error(log.failure(e), e);
    return model.getConversation();
  }

  private ConversationFolderReference attachMovedConversation(List<ConversationFolderReference> references,
      ConversationFolderReference model, KwaiConversation conversation) {
    for (ConversationFolderReference reference : references) {
      bindConversationToReference(conversation, reference);
    }
    model.setConversation(conversation);
    return model;
  }

  /**
   * Copies the conversations from the destination references onto the matching source references,
   * so removal events carry conversations too. Each source reference is tried against every
   * destination reference: moving 3 conversations makes 9 match checks.
   */
  private Observable<EmptyResponse> notifyMovedReferences(List<ConversationFolderReference> removedReferences,
      List<ConversationFolderReference> addedReferences, LogContext log,
      List<ConversationFolderReference> movedReferences) {
    List<ConversationFolderReference> references = new ArrayList<>(removedReferences.size());
    for (ConversationFolderReference removed : removedReferences) {
      for (ConversationFolderReference added : addedReferences) {
        bindConversationToReference(added.getConversation(), removed);
      }
      references.add(removed);
    }
    notifyConversationFolderReferenceChange(2, references);
    notifyConversationFolderReferenceChange(0, movedReferences);
    Logger2.info(log.end());
    return Observable.just(new EmptyResponse());
  }

  /**
   * Reloads the source and destination folders together with their counts, so one change-1 event
   * covers both.
   */
  private Observable<List<ConversationFolder>> fetchMovedFolders(String fromFolderId, String toFolderId, EmptyResponse empty) {
    List<String> folderIds = new ArrayList<>();
    folderIds.add(fromFolderId);
    folderIds.add(toFolderId);
    return fetchFoldersByIds(folderIds);
  }

  private EmptyResponse notifyMovedFolders(List<ConversationFolder> folders) {
    notifyConversationFolderChange(1, folders);
    return new EmptyResponse();
  }

  /**
   * 排序会话文件夹
   *
   * @param order 会话文件夹 id 列表
   */
  public Observable<List<ConversationFolder>> sortFolders(@NonNull List<String> order) {
    LogContext log = new LogContext(TAG_PREFIX + "#sortFolders");
    // An empty order fails with 1009. The server's sorted folders are saved, then all stored
    // folders are reread, given counts, and reported as one list with change 1; that list is also
    // the result. An empty server list fails with 1007.
    if (CollectionUtils.isEmpty(order)) {
      return Observable.error(new KwaiIMException(1009,
          "folder id list is null or empty"));
    }
    return imApi.sortFolders(order)
        .flatMap(this::sortFoldersInternal)
        .flatMap(Observable::fromIterable)
        .flatMap(this::fillFolderCounts)
        .toList()
        .flatMapObservable(this::notifyFolderSorted)
        .doOnError(e -> logSortError(log, e));
  }

  /**
   * 更新会话的 extra 信息
   *
   * @return 处理结果事件
   */
  public Observable<EmptyResponse> updateConversationExtra(
      @NonNull KwaiConversation conversation, byte[] extra) {
    LogContext log = new LogContext(TAG_PREFIX + "updateConversationExtra");
    Logger2.info(log.begin());
    // A null conversation fails with 1009. Otherwise any MessageSDKException from
    // verifyConversation becomes the stream error.
    if (conversation == null) {
      return Observable.error(new KwaiIMException(1009,
          "conversation is null"));
    }
    try {
      ConversationUtils.verifyConversation(conversation);
    } catch (MessageSDKException e) {
      return Observable.error(e);
    }

    // After the server accepts the change, the stored conversation is reloaded, given the new
    // extra, and written back. The emitted EmptyResponse does not depend on the boolean the local
    // write returns.
    return imApi.updateConversationExtra(conversation, extra)
        .flatMap(response -> queryConversationAfterExtra(log, conversation, response))
        .flatMap(conversation2 -> applyConversationExtra(extra, log, conversation2))
        .doOnError(e -> logExtraError(log, e));
  }

  /**
   * 会话更新时同步更新其所在会话文件夹中的会话关系，并通知变化
   *
   * @param changeType    变化类型
   * @param conversations 被更新的会话
   * @return -
   */
  public Observable<EmptyResponse> updateConversationFolderWhenConversationsUpdated(int changeType, @NonNull List<KwaiConversation> conversations) {
    LogContext log = new LogContext(TAG_PREFIX + "updateConversationFolderWhenConversationsUpdated");
    Logger2.info(log.begin());
    Logger2.info(log.message("changeType: " + changeType + ", conversations: " + conversations));

    // Maps a folder id to the updated conversations in that folder. One map is shared by all
    // lookups, which run one after another, and is passed on once after the last lookup finishes.
    Map<String, List<KwaiConversation>> map = new HashMap<>();
    // Example: c1 in folders F1 and F2, and c2 in F1, give the map {F1: [c1, c2], F2: [c1]}. With
    // an empty conversation list, lastElement has nothing to pass on, so no reference is touched
    // and no listener is called.
    return Observable.fromIterable(conversations)
        .concatMap(conversation -> collectFolderIdsForConversation(map, conversation))
        .lastElement().toObservable()
        .flatMap(folderMap -> dealFolderReferences(log, changeType, conversations, folderMap))
        .doOnError(e -> logUpdateFolderError(log, e));
  }

  public static void logUpdateFolderError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e));
  }

  /**
   * toList emits even when the conversation is in no folder, so every conversation produces one
   * map emission and the concatMap chain reaches the last one.
   */
  private ObservableSource<Map<String, List<KwaiConversation>>> collectFolderIdsForConversation(
      Map<String, List<KwaiConversation>> map, KwaiConversation conversation) {
    return folderBiz.queryFolderListContainConversation(conversation.getTarget(), conversation.getTargetType())
        .flatMap(Observable::fromIterable)
        .map(folder -> collectConversations(map, conversation, folder))
        .toList().map(folders -> returnMap(map, folders))
        .toObservable();
  }

  public static Map<String, List<KwaiConversation>> returnMap(Map<String, List<KwaiConversation>> map, List<ConversationFolder> folders) {
    return map;
  }

  /**
   * Adds the conversation under the folder id, starting a new list when the id is absent or mapped
   * to null.
   */
  public static ConversationFolder collectConversations(Map<String, List<KwaiConversation>> map, KwaiConversation conversation, ConversationFolder folder) {
    if (!map.containsKey(folder.getFolderId()) || map.get(folder.getFolderId()) == null) {
      List<KwaiConversation> list = new ArrayList<>();
      list.add(conversation);
      map.put(folder.getFolderId(), list);
    } else {
      map.get(folder.getFolderId()).add(conversation);
    }
    return folder;
  }

  /**
   * Builds one reference per folder and conversation pair; the example above gives three. Each is
   * replaced by its stored row when the lookup succeeds, and the built one is kept when it fails.
   * All are marked deleted when changeType is 2 and live otherwise.
   */
  private ObservableSource<EmptyResponse> dealFolderReferences(LogContext log, int changeType, List<KwaiConversation> conversations, Map<String, List<KwaiConversation>> folderMap) {
    Set<String> folderIdSet = folderMap.keySet();
    Logger2.info(log.message("start to deal folder references"));
    List<ConversationFolderReference> references = new ArrayList<>();
    for (Map.Entry<String, List<KwaiConversation>> entry : folderMap.entrySet()) {
      for (KwaiConversation conversation : entry.getValue()) {
        ConversationFolderReference reference = new ConversationFolderReference();
        reference.setFolderId(entry.getKey());
        reference.setConversationId(conversation.getTarget());
        reference.setConversationType(conversation.getTargetType());
        references.add(reference);
      }
    }
    Logger2.info(log.message("references: " + references));
    return Observable.fromIterable(references)
        .flatMap(reference -> queryConversationFolderRef(log, reference))
        .map(reference -> markReferenceChange(changeType, reference))
        .toList()
        .flatMapObservable(modelList -> updateFolderReferences(changeType, conversations, log, modelList))
        .flatMap(empty -> handleChangedFolderIds(folderIdSet, empty));
  }

  /**
   * changeType 2 deletes the rows; any other value inserts or replaces them. The references then
   * get their conversation from the input list and are reported with that changeType. After that,
   * every affected folder is reloaded and reported with change 1.
   */
  private ObservableSource<EmptyResponse> updateFolderReferences(int changeType, List<KwaiConversation> conversations, LogContext log, List<ConversationFolderReference> modelList) {
    Observable<EmptyResponse> result = changeType == 2
        ? referenceBiz.deleteFolderReference(modelList)
        : referenceBiz.insertOrReplaceFolderReference(modelList);
    return result
        .flatMap(empty -> emitFromList(modelList, empty))
        .flatMap(reference -> bindConversation(conversations, reference))
        .toList()
        .flatMapObservable(conversationReferenceList -> onReferencesChanged(log, changeType, conversationReferenceList));
  }

  public static ObservableSource<ConversationFolderReference> emitFromList(List<ConversationFolderReference> out, EmptyResponse empty) {
    return Observable.fromIterable(out);
  }

  /**
   * Stops at the first conversation whose target and type equal the reference's; a reference
   * without a match is passed on unchanged.
   */
  public static ObservableSource<ConversationFolderReference> bindConversation(List<KwaiConversation> conversations, ConversationFolderReference reference) {
    for (KwaiConversation conversation : conversations) {
      if (conversation.getTarget().equals(reference.getConversationId()) && conversation.getTargetType() == reference.getConversationType()) {
        reference.setConversation(conversation);
        break;
      }
    }
    return Observable.just(reference);
  }

  private ObservableSource<EmptyResponse> onReferencesChanged(LogContext log, int changeType, List<ConversationFolderReference> conversationReferenceList) {
    Logger2.info(log.message("changeType: " + changeType + ", references: " + conversationReferenceList));
    notifyConversationFolderReferenceChange(changeType, conversationReferenceList);
    return Observable.just(new EmptyResponse());
  }

  private ObservableSource<EmptyResponse> handleChangedFolderIds(Set<String> folderIdSet, EmptyResponse empty) {
    return handleConversationFolderIDSet(folderIdSet);
  }

  private Observable<ConversationFolderReference> queryConversationFolderRef(LogContext log, ConversationFolderReference reference) {
    return referenceBiz.queryConversationFolderReference(reference.getFolderId(), reference.getConversationId(), reference.getConversationType())
        .onErrorReturn(e -> onErrorReference(log, reference, e));
  }

  public static ConversationFolderReference onErrorReference(LogContext log, ConversationFolderReference reference, Throwable e) {
    Logger2.error(log.failure(e), e);
    return reference;
  }

  public static ConversationFolderReference markReferenceChange(int changeType, ConversationFolderReference reference) {
    reference.setDeleted(changeType == 2);
    return reference;
  }

  /**
   * 通知会话文件夹变化
   *
   * @param changeType 具体变化方式
   * @param folders    变化的会话文件夹
   */
  public final void notifyConversationFolderChange(int changeType, List<ConversationFolder> folders) {
    // An empty or null list returns without calling any listener. Unlike the sync notifications, a
    // listener exception is not caught here; inside the Rx callbacks that call this, it becomes a
    // stream error.
    LogContext log = new LogContext(TAG_PREFIX + "notifyConversationFolderChange");
    Logger2.info(log.message("changeType: " + changeType + ", folders: " + folders));
    if (CollectionUtils.isEmpty(folders)) {
      return;
    }
    Logger2.info(log.message(folders.toString()));

    Logger2.info(log.message("listeners.size: " + folderListeners.size()));
    for (OnKwaiConversationFolderChangeListener listener : folderListeners) {
      Logger2.info(log.message("listener: " + listener));
      if (listener != null) {
        listener.onKwaiIMConversationFolderChanged(changeType, folders);
      }
    }
  }

  /**
   * 通知会话文件夹中的会话变化
   *
   * @param changeType 具体变化方式
   * @param references {@link ConversationFolderReference} 的列表
   */
  public final void notifyConversationFolderReferenceChange(int changeType, List<ConversationFolderReference> references) {
    // Same rules as notifyConversationFolderChange: nothing is sent for an empty or null list,
    // null listeners are skipped, and exceptions are not caught.
    LogContext log = new LogContext(TAG_PREFIX + "notifyConversationFolderReferenceChange");
    Logger2.info(log.begin());
    Logger2.info(log.message("changeType: " + changeType));
    if (CollectionUtils.isEmpty(references)) {
      return;
    }
    Logger2.info(log.message(references.toString()));

    for (OnKwaiConversationFolderChangeListener listener : folderListeners) {
      if (listener != null) {
        listener.onKwaiIMConversationsInFolderChanged(changeType, references);
      }
    }
  }

  // 填充会话文件夹中的会话数和未读消息数
  public final Observable<ConversationFolder> fillFolderCounts(ConversationFolder folder) {
    // Runs the conversation-count and unread-count queries together and writes both into the given
    // folder object, which is changed in place and emitted. zip needs one value from each query;
    // if either fails, the result fails.
    return Observable.zip(
        referenceBiz.queryConversationCountInConversationFolder(folder.getFolderId()),
        folderBiz.queryUnreadMessageCountInFolder(folder.getFolderId()),
        (conversationCount, unreadMsgCount) -> setFolderCounts(folder, conversationCount,
            unreadMsgCount));
  }

  public static ConversationFolder setFolderCounts(ConversationFolder folder, Integer conversationCount, Integer unreadMsgCount) {
    folder.setConversationCount(conversationCount);
    folder.setUnreadCount(unreadMsgCount);
    return folder;
  }

  /**
   * A folder that arrives already marked deleted has its visible references removed and reported.
   * If that fails, the folder is still passed on so the remaining folders are processed.
   */
  private Observable<ConversationFolder> clearFolderIfDeleted(
      LogContext log, ConversationFolder folder) {
    if (folder.isDeleted()) {
      return deleteFolderReferenceInFolder(folder.getFolderId())
          .map(response -> passThroughFolder(folder, response))
          .onErrorReturn(e -> onErrorKeepFolder(log, folder, e));
    } else {
      return Observable.just(folder);
    }
  }

  public static ConversationFolder onErrorKeepFolder(LogContext log, ConversationFolder folder, Throwable e) {
    Logger2.error(log.failure(e), e);
    return folder;
  }

  public static ConversationFolder passThroughFolder(ConversationFolder folder, EmptyResponse p) {
    return folder;
  }

  private Observable<EmptyResponse> queryFolderForDelete(String folderId, LogContext log, ImSessionFolder.SessionFolderDeleteResponse result) {
    return folderBiz.queryFolderById(folderId)
        .onErrorReturn(e -> defaultFolderOnError(log, e))
        .flatMap(this::markFolderDeleted);
  }

  /**
   * Builds a folder with an empty id. markFolderDeleted takes the empty id as "no stored folder"
   * and skips marking and notifying.
   */
  public static ConversationFolder defaultFolderOnError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
    ConversationFolder folder = new ConversationFolder();
    folder.setFolderId("");
    return folder;
  }

  /**
   * The row is kept with its deleted flag set rather than removed. Listeners get change 2 before
   * the write is even started.
   */
  private Observable<EmptyResponse> markFolderDeleted(ConversationFolder folder) {
    if (TextUtils.isEmpty(folder.getFolderId())) {
      return Observable.just(new EmptyResponse());
    }
    folder.setDeleted(true);
    notifyConversationFolderChange(2, Collections.singletonList(folder));
    return folderBiz.insertOrReplaceFolder(folder);
  }

  public static void logSortError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * Saves the folders the server sent in their new order, then rereads all stored folders, so
   * folders missing from the response are still part of the result.
   */
  private Observable<List<ConversationFolder>> sortFoldersInternal(ImSessionFolder.SessionFolderSortResponse result) {
    if (CollectionUtils.isEmpty(result.sessionFolder)) {
      return Observable.error(
          new KwaiIMException(
              1007,
              "sorted folder list is empty"
          )
      );
    }
    List<ConversationFolder> folders = new ArrayList<>(result.sessionFolder.length);
    for (ImSessionFolder.SessionFolderBasic basic : result.sessionFolder) {
      folders.add(FolderConverter.fromProto(basic));
    }

    return folderBiz.insertOrReplaceFolder(folders)
        .flatMap(this::queryAllFolders);
  }

  private ObservableSource<List<ConversationFolder>> queryAllFolders(EmptyResponse empty) {
    return folderBiz.queryAllConversationFolders();
  }

  private Observable<List<ConversationFolder>> notifyFolderSorted(List<ConversationFolder> folders) {
    notifyConversationFolderChange(1, folders);
    return Observable.just(folders);
  }

  private Observable<EmptyResponse> deleteFolderRefs(String folderId, EmptyResponse response) {
    return deleteFolderReferenceInFolder(folderId);
  }

  /**
   * Loads only the folder's visible references, marks them deleted and removes their rows, then
   * attaches conversations and reports them with change 2. With no visible references the list is
   * empty, and the notify step sends nothing.
   */
  public final Observable<EmptyResponse> deleteFolderReferenceInFolder(@NonNull String folderId) {
    LogContext log = new LogContext(TAG_PREFIX + "deleteFolderReferenceInFolder");
    Logger2.info(log.begin());
    return referenceBiz.queryAllVisibleConversationFolderReferenceInFolder(folderId)
        .flatMap(Observable::fromIterable)
        .map(ConversationFolderManager::markReferenceDeleted)
        .toList()
        .flatMapObservable(this::removeFolderReferences)
        .flatMap(this::fetchConversationsByConversationFolderReference)
        .flatMap(list -> notifyReferenceSynced(log, list));
  }

  public static ConversationFolderReference markReferenceDeleted(ConversationFolderReference reference) {
    reference.setDeleted(true);
    return reference;
  }

  private Observable<List<ConversationFolderReference>> removeFolderReferences(List<ConversationFolderReference> list) {
    return referenceBiz.deleteFolderReference(list)
        .map(p -> returnRemovedList(list, p));
  }

  public static List<ConversationFolderReference> returnRemovedList(List<ConversationFolderReference> list, EmptyResponse p) {
    return list;
  }

  private Observable<EmptyResponse> notifyReferenceSynced(LogContext log, List<ConversationFolderReference> references) {
    notifyConversationFolderReferenceChange(2, references);
    Logger2.info(log.end());
    return Observable.just(new EmptyResponse());
  }

  /**
   * Null or empty input is returned as it is, with no query. Otherwise the stored conversations
   * for the references are loaded; if none are found, the references come back without
   * conversations.
   */
  public final Observable<List<ConversationFolderReference>> fetchConversationsByConversationFolderReference(List<ConversationFolderReference> models) {
    LogContext log = new LogContext(TAG_PREFIX + "fetchConversationsByConversationFolderReference");
    if (CollectionUtils.isEmpty(models)) {
      return Observable.just(models);
    }
    return KwaiConversationBiz.get(userId).queryConversationsByConversationFolderReference(models)
        .doOnError(e -> logFetchReferenceError(log, e))
        .flatMap(conversations -> filterValidReferences(models, conversations));
  }

  public static void logFetchReferenceError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * Attaches each loaded conversation to every matching reference. Example: three references, one
   * without a folder id, give a list of two.
   */
  private ObservableSource<List<ConversationFolderReference>> filterValidReferences(List<ConversationFolderReference> models, List<KwaiConversation> conversations) {
    if (!CollectionUtils.isEmpty(conversations)) {
      List<ConversationFolderReference> validReferences = new ArrayList<>();
      for (ConversationFolderReference model : models) {
        validReferences.add(model);
        for (KwaiConversation conversation : conversations) {
          bindConversationToReference(conversation, model);
        }
        // 移除会话文件夹 id 为空的会话关系
        Iterator<ConversationFolderReference> iterator = validReferences.iterator();
        while (iterator.hasNext()) {
          ConversationFolderReference reference = iterator.next();
          if (android.text.TextUtils.isEmpty(reference.getFolderId())) {
            iterator.remove();
          }
        }
      }
      return Observable.just(validReferences);
    } else {
      return Observable.just(models);
    }
  }

  /**
   * The server answer is not read. One deleted reference with priority 0 is built per input
   * conversation, removed locally, given a reloaded conversation (the input one if the reload
   * fails), and reported with change 2. Then the folder is reloaded and reported with change 1.
   */
  private Observable<EmptyResponse> deleteReferencesFromFolder(List<KwaiConversation> conversations, String folderId, LogContext log, ImSessionFolder.SessionFolderDeleteRefResponse result) {
    List<ConversationFolderReference> models = new ArrayList<>(conversations.size());
    for (KwaiConversation conversation : conversations) {
      ConversationFolderReference model = new ConversationFolderReference();
      model.setFolderId(folderId);
      model.setDeleted(true);
      model.setPriority(0L);
      model.setConversationId(conversation.getTarget());
      model.setConversationType(conversation.getTargetType());
      model.setConversation(conversation);
      models.add(model);
    }
    return referenceBiz.deleteFolderReference(models)
        .flatMap(p -> emitRemovedReferences(models, p))
        .flatMap(model -> queryRemovedConversation(log, model))
        .distinct()
        .toList()
        .flatMapObservable(this::notifyReferencesRemoved)
        .flatMap(p -> queryFolderByIdAfter(folderId, p))
        .flatMap(this::fillFolderCounts)
        .map(folder -> finishFolderDeleted(log, folder));
  }

  public static ObservableSource<ConversationFolderReference> emitRemovedReferences(List<ConversationFolderReference> models, EmptyResponse p) {
    return Observable.fromIterable(models);
  }

  private Observable<ConversationFolderReference> queryRemovedConversation(LogContext log, ConversationFolderReference model) {
    return KwaiConversationBiz.get(userId).queryConversation(model.getConversationId(), model.getConversationType())
        .onErrorReturn(e -> onErrorConversation(log, model, e))
        .map(conversation -> attachRemovedConversation(model, conversation));
  }

  public static ConversationFolderReference attachRemovedConversation(ConversationFolderReference model, KwaiConversation conversation) {
    model.setConversation(conversation);
    return model;
  }

  public static KwaiConversation onErrorConversation(LogContext log, ConversationFolderReference model, Throwable e) {
    Logger2.error(log.failure(e), e);
    return model.getConversation();
  }

  private ObservableSource<EmptyResponse> notifyReferencesRemoved(List<ConversationFolderReference> references) {
    notifyConversationFolderReferenceChange(2, references);
    return Observable.just(new EmptyResponse());
  }

  private EmptyResponse finishFolderDeleted(LogContext log, ConversationFolder folder) {
    notifyConversationFolderChange(1, Collections.singletonList(folder));
    Logger2.info(log.end());
    return new EmptyResponse();
  }

  private ObservableSource<ConversationFolder> queryFolderByIdAfter(String folderId, EmptyResponse p) {
    return folderBiz.queryFolderById(folderId);
  }

  public static EmptyResponse onErrorEmptyResult(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
    return new EmptyResponse();
  }

  /**
   * Clears the stored sync offset, every folder row and every reference row in parallel. An error
   * is logged and turned into one EmptyResponse, which ends the merge and cancels the clears still
   * running. Otherwise last keeps one of the three results, and falls back to a new EmptyResponse
   * if none emits.
   */
  public final Observable<EmptyResponse> cleanLocalData() {
    LogContext log = new LogContext(TAG_PREFIX + "cleanLocalData");
    Logger2.info(log.begin());
    return Observable.merge(
        folderBiz.cleanConversationFolderOffset(),
        folderBiz.deleteAll(),
        referenceBiz.deleteAll()
    ).onErrorReturn(e -> onErrorEmptyResult(log, e))
        .last(new EmptyResponse()).toObservable();
  }

  public static EmptyResponse onBasicError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
    return new EmptyResponse();
  }

  /**
   * Splits folders by their deleted flag: live ones are reported with change 1 and deleted ones
   * with change 2, each list only when non-empty. Example: 4 folders with 1 deleted give one event
   * of 3 and one event of 1.
   */
  private ObservableSource<EmptyResponse> handleFolderChanges(LogContext log, List<ConversationFolder> folders) {
    List<ConversationFolder> addedFolderList = new ArrayList<>();
    List<ConversationFolder> deletedFolderList = new ArrayList<>();

    for (ConversationFolder folder : folders) {
      if (folder.isDeleted()) {
        deletedFolderList.add(folder);
      } else {
        addedFolderList.add(folder);
      }
    }

    Logger2.info(log.message("added folder list: " + addedFolderList.size()));
    Logger2.info(log.message("deleted folder list: " + deletedFolderList.size()));

    if (addedFolderList.size() > 0) {
      notifyConversationFolderChange(1, addedFolderList);
    }

    if (deletedFolderList.size() > 0) {
      notifyConversationFolderChange(2, deletedFolderList);
    }

    return Observable.just(new EmptyResponse());
  }

  /**
   * Writes all converted folders in one call and passes on the same list, so later steps work on
   * the objects that were just stored.
   */
  private Observable<List<ConversationFolder>> insertFolders(LogContext log, List<ConversationFolder> folders) {
    return folderBiz.insertOrReplaceFolder(folders)
        .doOnError(e -> logInsertFolderError(log, e))
        .map(p -> identityList(folders, p));
  }

  public static List<ConversationFolder> identityList(List<ConversationFolder> folders, EmptyResponse p) {
    return folders;
  }

  public static void logInsertFolderError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * Stores every folder the server sent, deleted ones included, then clears the references of
   * deleted folders, fills counts and reports. Any error is logged and becomes one EmptyResponse,
   * so the sync and push callers go on with their next step.
   */
  public final Observable<EmptyResponse> handleConversationFolderBasic(
      ImSessionFolder.SessionFolderBasic[] sessionFolderBasics) {
    LogContext log = new LogContext(TAG_PREFIX + "handleConversationFolderBasic");
    Logger2.info(log.begin());

    return Observable.fromArray(sessionFolderBasics)
        .map(FolderConverter::fromProto)
        .toList()
        // 插入会话文件夹
        .flatMapObservable(folders -> insertFolders(log, folders))
        .flatMap(Observable::fromIterable)
        .flatMap(folder -> clearFolderIfDeleted(log, folder))
        // 填充数据
        .flatMap(this::fillFolderCounts)
        .toList()
        .flatMapObservable(folders -> handleFolderChanges(log, folders))
        .onErrorReturn(e -> onBasicError(log, e));
  }

  /**
   * Writes each reference on its own, reloads its conversation (keeping the one it has if the
   * reload fails), and drops repeated references with distinct before emitting the list.
   */
  public final Observable<List<ConversationFolderReference>> handleConversationReferenceModelList(
      @NonNull List<ConversationFolderReference> referenceList) {
    LogContext log =
        new LogContext(TAG_PREFIX + "handleConversationReferenceModelList");

    return Observable.fromIterable(referenceList)
        .flatMap(this::updateReferenceRemote)
        .flatMap(model -> queryConversationForRef(log, model))
        .distinct()
        .toList()
        .toObservable();
  }

  /**
   * A reference marked deleted has its row removed; any other reference is inserted or replaced.
   * Either way the same object is emitted afterwards.
   */
  private ObservableSource<ConversationFolderReference> updateReferenceRemote(ConversationFolderReference model) {
    List<ConversationFolderReference> models = Collections.singletonList(model);
    if (model.isDeleted()) {
      return referenceBiz.deleteFolderReference(models)
          .flatMap(empty -> emitDeletedReference(model, empty));
    } else {
      return referenceBiz.insertOrReplaceFolderReference(models)
          .flatMap(empty -> emitReferenceAfter(model, empty));
    }
  }

  public static ObservableSource<ConversationFolderReference> emitDeletedReference(ConversationFolderReference model, EmptyResponse p) {
    return Observable.just(model);
  }

  public static ObservableSource<ConversationFolderReference> emitReferenceAfter(ConversationFolderReference model, EmptyResponse p) {
    return Observable.just(model);
  }

  /**
   * The reloaded conversation replaces the one on the reference. If the reload fails, the
   * reference keeps the conversation it already had.
   */
  private ObservableSource<ConversationFolderReference> queryConversationForRef(LogContext log, ConversationFolderReference model) {
    return KwaiConversationBiz.get(userId).queryConversation(model.getConversationId(), model.getConversationType())
        .onErrorReturn(e -> onErrorConvertConversation(log, model, e))
        .map(conversation -> attachConversation(model, log, conversation));
  }

  public static ConversationFolderReference attachConversation(ConversationFolderReference model, LogContext log, KwaiConversation conversation) {
    model.setConversation(conversation);
    Logger2.info(log.message("conversation: " + conversation) + "\nreference: " + model);
    return model;
  }

  public static KwaiConversation onErrorConvertConversation(LogContext log, ConversationFolderReference model, Throwable e) {
    Logger2.error(log.failure(e));
    return model.getConversation();
  }

  /**
   * Called with change 0 for added items and 2 for removed items. It attaches every matching
   * conversation to each reference and reports the list with the given change type when the list
   * is non-empty.
   */
  private ObservableSource<EmptyResponse> notifyReferencesAdded(List<ConversationFolderReference> references, LogContext log, int changeType, List<KwaiConversation> conversationList) {
    for (ConversationFolderReference reference : references) {
      for (KwaiConversation conversation : conversationList) {
        bindConversationToReference(conversation, reference);
      }
    }
    List<ConversationFolderReference> addedFolderReferenceList = references;
    Logger2.info(log.message("added reference list: " + addedFolderReferenceList.size()));
    if (addedFolderReferenceList.size() > 0) {
      notifyConversationFolderReferenceChange(changeType, addedFolderReferenceList);
    }
    return Observable.just(new EmptyResponse());
  }

  /**
   * Server items become live references with the item's folder id, are inserted in one batch, and
   * are reported with change 0. Then every affected folder is reloaded and reported with change 1.
   * Any error is logged and replaced by one EmptyResponse.
   */
  public final Observable<EmptyResponse> handleConversationFolderAddedList(ImSessionFolder.SessionReferenceUpdateItem[] updateItems) {
    LogContext log = new LogContext(TAG_PREFIX + "handleConversationFolderAddedList");
    Logger2.info(log.begin());
    Logger2.info(log.message("sessionReferenceUpdateItems: " + updateItems.length));

    return Observable.fromArray(updateItems)
        .map(this::buildAddedReference)
        .toList()
        // 插入关系
        .flatMapObservable(referenceList -> insertReferences(log, referenceList))
        .flatMap(this::handleAddedReferences)
        .onErrorReturn(e -> onErrorEmptyResponse(log, e));
  }

  private ConversationFolderReference buildAddedReference(ImSessionFolder.SessionReferenceUpdateItem item) {
    return buildReference(item, false);
  }

  private Observable<List<ConversationFolderReference>> insertReferences(LogContext log, List<ConversationFolderReference> referenceList) {
    Logger2.info(log.message("models: " + referenceList.toString()));

    return referenceBiz.insertOrReplaceFolderReference(referenceList)
        .doOnError(e -> logInsertReferenceError(log, e))
        .map(p -> returnInsertedReferences(referenceList, p));
  }

  public static void logInsertReferenceError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  public static List<ConversationFolderReference> returnInsertedReferences(List<ConversationFolderReference> referenceList, EmptyResponse p) {
    return referenceList;
  }

  private ObservableSource<EmptyResponse> handleAddedReferences(List<ConversationFolderReference> referenceList) {
    return handleConversationFolderReferenceList(0, referenceList)
        .flatMap(p -> loadFolderIdsAfter(referenceList, p));
  }

  private ObservableSource<EmptyResponse> loadFolderIdsAfter(List<ConversationFolderReference> referenceList, EmptyResponse p) {
    return handleReferenceFolderIds(referenceList);
  }

  public static EmptyResponse onErrorEmptyResponse(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
    return new EmptyResponse();
  }

  /**
   * Works like handleConversationFolderAddedList, but items become deleted references, their rows
   * are removed, and listeners get change 2 before the affected folders are reloaded and reported
   * with change 1.
   */
  public final Observable<EmptyResponse> handleConversationFolderDeletedList(ImSessionFolder.SessionReferenceUpdateItem[] updateItems) {
    LogContext log = new LogContext(TAG_PREFIX + "handleConversationFolderDeletedList");
    Logger2.info(log.begin());
    Logger2.info(log.message("sessionReferenceUpdateItems: " + updateItems.length));

    return Observable.fromArray(updateItems)
        .map(this::buildDeletedReference)
        .toList()
        .flatMapObservable(
            referenceList -> deleteReferences(log, referenceList))
        .flatMap(this::removeReferencesFromFolder)
        .onErrorReturn(e -> onErrorRemove(log, e));
  }

  public static EmptyResponse onErrorRemove(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
    return new EmptyResponse();
  }

  private ConversationFolderReference buildDeletedReference(ImSessionFolder.SessionReferenceUpdateItem item) {
    return buildReference(item, true);
  }

  private Observable<List<ConversationFolderReference>> deleteReferences(LogContext log, List<ConversationFolderReference> referenceList) {
    Logger2.info(log.message("models: " + referenceList.toString()));

    return referenceBiz.deleteFolderReference(referenceList)
        .doOnError(e -> logFolderError(log, e))
        .map(p -> returnListResult(referenceList, p));
  }

  public static List<ConversationFolderReference> returnListResult(List<ConversationFolderReference> referenceList, EmptyResponse p) {
    return referenceList;
  }

  public static void logFolderError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  private ObservableSource<EmptyResponse> removeReferencesFromFolder(List<ConversationFolderReference> referenceList) {
    return handleConversationFolderReferenceList(2, referenceList)
        .flatMap(p -> loadFolderIdsFromRefs(referenceList, p));
  }

  private ObservableSource<EmptyResponse> loadFolderIdsFromRefs(List<ConversationFolderReference> referenceList, EmptyResponse p) {
    return handleReferenceFolderIds(referenceList);
  }

  /**
   * Collects the folder id of each reference; loadFolderSet then drops duplicates, so references
   * in folders A, A and B reload only A and B.
   */
  public final Observable<EmptyResponse> handleReferenceFolderIds(List<ConversationFolderReference> referenceList) {
    return Observable.fromIterable(referenceList)
        .map(ConversationFolderReference::getFolderId)
        .toList()
        .flatMapObservable(this::loadFolderSet);
  }

  private ObservableSource<EmptyResponse> loadFolderSet(List<String> folderIds) {
    return handleConversationFolderIDSet(new HashSet<>(folderIds));
  }

  /**
   * A set of at most 999 ids is loaded in one unit. A larger set is split by splitIdSet, the
   * batches run through flatMap, each reporting its own folders, and then one EmptyResponse is
   * emitted.
   */
  public final Observable<EmptyResponse> handleConversationFolderIDSet(@NonNull Set<String> idSet) {
    LogContext log = new LogContext(TAG_PREFIX + "handleConversationFolderIDSet");
    Logger2.info(log.begin());

    if (idSet.size() > MAX_BATCH_SIZE) {
      // 按 MAX_BATCH_SIZE 分批查询
      return Observable.<List<Set<String>>>create(emitter -> splitIdSet(idSet, emitter))
          .flatMap(this::loadFolderIdBatches)
          .toList()
          .flatMapObservable(ConversationFolderManager::emptyResponse)
          .doOnComplete(() -> logSuccess(log))
          .doOnError(e -> logBatchError(log, e));
    } else {
      return handleConversationFolderIDSetUnit(idSet)
          .doOnComplete(() -> logSuccessIdSet(log))
          .doOnError(e -> logIdSetError(log, e));
    }
  }

  /**
   * Each batch is a separate unit, so listeners get one change-1 event per batch rather than one
   * for the whole set.
   */
  private ObservableSource<EmptyResponse> loadFolderIdBatches(List<Set<String>> batches) {
    return Observable.fromIterable(batches)
        .flatMap(this::handleConversationFolderIDSetUnit);
  }

  public static ObservableSource<EmptyResponse> emptyResponse(List<EmptyResponse> responseList) {
    return Observable.just(new EmptyResponse());
  }

  public static void logBatchError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  public static void logSuccess(LogContext log) {
    Logger2.info(log.end());
  }

  public static void logIdSetError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  public static void logSuccessIdSet(LogContext log) {
    Logger2.info(log.end());
  }

  /**
   * Loads the folders for the ids, fills their counts, and reports them all with change 1 in one
   * call. An empty result calls no listener.
   */
  public final Observable<EmptyResponse> handleConversationFolderIDSetUnit(@NonNull Set<String> folderIds) {
    LogContext log = new LogContext(TAG_PREFIX + "handleConversationFolderIDSetUnit");
    Logger2.info(log.begin());
    return folderBiz.queryFoldersByIDs(folderIds)
        .flatMap(Observable::fromIterable)
        .flatMap(this::fillFolderCounts)
        .toList()
        .flatMapObservable(result -> notifyFoldersLoaded(log, result));
  }

  private ObservableSource<EmptyResponse> notifyFoldersLoaded(LogContext log, List<ConversationFolder> folders) {
    Logger2.info(log.message("folders: " + folders.toString()));
    notifyConversationFolderChange(1, folders);
    Logger2.info(log.end());
    return Observable.just(new EmptyResponse());
  }

  /**
   * Copies the set into a list and starts a new batch at every index divisible by 999; index / 999
   * picks the batch for the other entries. Example: 2000 ids fill batches 0, 1 and 2 with 999, 999
   * and 2 ids.
   */
  public static void splitIdSet(Set<String> idSet, ObservableEmitter<List<Set<String>>> emitter) {
    List<Set<String>> batches = new ArrayList<>();
    List<String> idList = new ArrayList<>(idSet);
    for (int index = 0; index < idSet.size(); index++) {
      if (index % MAX_BATCH_SIZE == 0) {
        Set<String> batch = new HashSet<>(MAX_BATCH_SIZE);
        batch.add(idList.get(index));
        batches.add(batch);
      } else {
        Set<String> oldBatch = batches.get(index / MAX_BATCH_SIZE);
        oldBatch.add(idList.get(index));
      }
    }
    emitter.onNext(batches);
    emitter.onComplete();
  }

  /**
   * Converts the item's reference, then stamps it with the item's folder id and the given deleted
   * flag.
   */
  public final ConversationFolderReference buildReference(ImSessionFolder.SessionReferenceUpdateItem item, boolean deleted) {
    ConversationFolderReference reference = FolderReferenceConverter.fromProto(item.sessionReference);
    reference.setFolderId(item.sessionFolderId);
    reference.setDeleted(deleted);
    return reference;
  }

  /**
   * Loads the stored conversations for all references in one query and passes them to
   * notifyReferencesAdded. A load failure is logged and fails the stream, which the added and
   * deleted handlers turn into an EmptyResponse.
   */
  public final Observable<EmptyResponse> handleConversationFolderReferenceList(
      int changeType, @NonNull List<ConversationFolderReference> referenceList) {
    LogContext log =
        new LogContext(TAG_PREFIX + "handleConversationFolderReferenceList");
    Logger2.info(log.begin());

    return KwaiConversationBiz.get(userId).queryConversationsByConversationFolderReference(referenceList)
        .doOnError(e -> logFetchError(log, e))
        .flatMap(conversations -> notifyReferencesAdded(referenceList, log, changeType, conversations));
  }

  public static void logFetchError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * Loads the listed folders and fills counts for each. It is used to refresh folders after their
   * references change, before a change-1 event.
   */
  public final Observable<List<ConversationFolder>> fetchFoldersByIds(@NonNull List<String> folderIds) {
    return folderBiz.queryFolderListByIds(folderIds)
        .flatMap(Observable::fromIterable)
        .flatMap(this::fillFolderCounts)
        .toList()
        .toObservable();
  }

  public static void logExtraError(LogContext log, Throwable e) {
    Logger2.error(log.failure(e), e);
  }

  /**
   * Sets the extra on the loaded conversation and writes it through fromCallable, so the store
   * update runs when the stream is subscribed, not while it is being built.
   */
  private Observable<EmptyResponse> applyConversationExtra(byte[] extra, LogContext log, KwaiConversation conversation) {
    conversation.setExtra(extra);
    return Observable.fromCallable(() -> updateConversation(conversation))
        .flatMap(response -> logExtraUpdated(log, conversation, response));
  }

  public static ObservableSource<EmptyResponse> logExtraUpdated(LogContext log, KwaiConversation conversation, Boolean response) {
    Logger2.info(log.message(conversation.toString()) + ", response: " + response);
    return Observable.just(new EmptyResponse());
  }

  /**
   * Returns the boolean from the conversation store's update; logExtraUpdated only logs it.
   */
  private Boolean updateConversation(KwaiConversation conversation) {
    return KwaiConversationBiz.get(userId).updateKwaiConversation(conversation);
  }

  /**
   * Runs only after the server request succeeded, so the local copy is changed only once the
   * server has the new extra.
   */
  private ObservableSource<KwaiConversation> queryConversationAfterExtra(LogContext log, KwaiConversation conversation, ImMessage.SessionExtraSetResponse response) {
    Logger2.info(log.message("request server success"));
    return KwaiConversationBiz.get(
        userId).queryConversation(
        conversation.getTarget(),
        conversation.getTargetType()
    ).onErrorReturn(
        e -> onErrorRebuildConversation(
            log,
            conversation,
            e
        )
    );
  }

  /**
   * When the stored conversation cannot be loaded, a fresh conversation built from the original's
   * type and target is used, so the extra is still written locally.
   */
  public static KwaiConversation onErrorRebuildConversation(LogContext log, KwaiConversation conversation, Throwable e) {
    Logger2.error(log.failure(e), e);
    return new KwaiConversation(conversation.getTargetType(), conversation.getTarget());
  }

}
