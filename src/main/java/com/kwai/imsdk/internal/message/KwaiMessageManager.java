/*
 * Keeps one sub-business's conversation list, read state and messages in step with the server, and
 * runs local full-text message search. A session sync sends Message.Session; the returned sessions
 * reach handleChatSession, which parses them into per-target session parameters, messages and
 * deletions, posts the parameters as an event, and schedules database writes and sequence
 * bookkeeping on the IM scheduler. Read acks, pull-old, mute, sticky and search requests go out
 * over the signal manager for the same subBiz key. Search and range backfill are gated by the
 * config FTS switch and by the isResettingSearchableContent flag. Nearly every method first asks
 * PatchProxy and returns its answer unless that answer is the PatchProxyResult.class sentinel.
 */
package com.kwai.imsdk.internal.message;

import pagination.ListPagination;
import search.MsgSummaryFiller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.nano.ImSearch;
import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiSyncSessionListener;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.MsgSearchableContentGenerator;
import com.kwai.imsdk.OnSyncSessionListener;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.biz.GroupMsgReadInfoBiz;
import com.kwai.imsdk.internal.biz.KeyValueTypeBiz;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.biz.MsgSeqInfoBiz;
import com.kwai.imsdk.internal.biz.SupplementMsgRangeBiz;
import com.kwai.imsdk.internal.client.GroupClient;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.client.MessageSDKErrorCode;
import com.kwai.imsdk.internal.data.ChatTargetImpl;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.data.ImMessagePullResult;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.data.SessionParam;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.db.fts.FtsDatabaseUtil;
import com.kwai.imsdk.internal.db.fts.KwaiFtsMsgBiz;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.internal.event.SetKwaiConversaitonSessionDataEvent;
import com.kwai.imsdk.internal.operation.Operation;
import com.kwai.imsdk.internal.operation.Operations;
import com.kwai.imsdk.internal.processors.CommandMessageProcessorCode;
import com.kwai.imsdk.internal.processors.GroupReadInfoProcessor;
import com.kwai.imsdk.internal.processors.MessageSessionCommandProcessor;
import com.kwai.imsdk.internal.processors.PacketCommandProcessorDispatch;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import com.kwai.imsdk.internal.util.BizUnrelated;
import com.kwai.imsdk.internal.util.BugFixLogUtils;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.MessageHandlerThread;
import com.kwai.imsdk.internal.util.MessageUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import data.page.TaggedId;

import retry.MessageRetryManager;

import stats.FeatureSwitch;
import stats.StatUtils;

import app.im.config.ImConfig;
import config.ImConfigManager;

import groupread.MediaSourceManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import numbers.NumberUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import manager.AccountManager;

import preference.SharedPreferencesUtils;

import log.LogContext;
import log.Logger2;
import supplement.SupplementMsgRange;

/**
 * Built only through mDispatcher, one instance per subBiz key; the constructor just stores that
 * key, and the database, cache and signal calls that pass it use it to choose their store or
 * channel.
 */
public class KwaiMessageManager {

  public static final String TAG = "KwaiMessageManager";
  /**
   * Also the 500-seq chunk size in splitSupplementMessageRanges.
   */
  public static final int MAX_PULL_COUNT = 500;

  public static final int MAX_AUTO_PULL_OLD_COUNT_WHEN_HANDLE_SESSION = 20;
  public static final int MAX_AUTO_PULL_OLD_COUNT_WHEN_HANDLE_MESSAGE = 20;
  /**
   * The search pagination code writes the same "-1" literal as its end marker when no messages are
   * found.
   */
  public static final String DEFAULT_OFFSET = "-1";
  /**
   * Factory the dispatcher uses to build a manager for a subBiz key; getInstance goes through it,
   * so the constructor stays private.
   */
  public static final BizDispatcher<KwaiMessageManager> mDispatcher = new BizDispatcher<KwaiMessageManager>() {
    @Override
    public KwaiMessageManager create(String subBiz) {
      return new KwaiMessageManager(subBiz);
    }
  };
  /**
   * One static handler thread that every instance shares; processSinglePacketData queues accepted
   * packets here, and each queued message is handed to PacketCommandProcessorDispatch on this
   * thread.
   */
  public static final MessageHandlerThread mMsgProcessor = new MessageHandlerThread(TAG) {
    @Override
    public void processMessage(Message msg) {
      PacketCommandProcessorDispatch.handlePacketCommand(msg);
    }
  };
  // Orders ranges by end seq, highest first
  public static final Comparator<SupplementMsgRange> MSG_RANGE_COMPARATOR = (range1, range2) -> Long.compare(
      range2.getEndSeq(), range1.getEndSeq());
  /**
   * Key passed to every Biz, cache, config and signal call that takes a subBiz, so two instances
   * never share local session or message state through these calls.
   */
  public final String mSubBiz;
  /**
   * Wall-clock time of the last syncSessionList that got past the throttle; 0 turns the throttle
   * off, which is how rebuildConversationDB forces an immediate sync.
   */
  public long mLastSyncSessionTime = 0L;
  /**
   * True while a resetSearchableContent subscription is rebuilding searchable content; local
   * search and supplementMessages reject calls with error 90000 while it is set. It is volatile
   * because the reset runs on whatever thread subscribes, and other threads read it.
   */
  public volatile boolean isResettingSearchableContent = false;

  public static KwaiMessageManager getInstance() {
    // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that value
    // is the result and the body below is skipped; the same guard opens most methods here.
    Object result = PatchProxy.apply(null, null, KwaiMessageManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (KwaiMessageManager) result;
    }
    // A null key selects the default instance.
    return getInstance((String) null);
  }

  public static KwaiMessageManager getInstance(String subBiz) {
    Object result = PatchProxy.applyOneRefs(subBiz, null, KwaiMessageManager.class, "2");
    if (result != PatchProxyResult.class) {
      return (KwaiMessageManager) result;
    }
    return mDispatcher.get(subBiz);
  }

  private KwaiMessageManager(String subBiz) {
    this.mSubBiz = subBiz;
  }

  /**
   * Decides which pushed or response packets this manager queues. Null data, or a command that
   * TextUtils.k flags, gives false; otherwise only the listed command strings give true, so
   * processSinglePacketData drops every other command.
   */
  public static boolean isAcceptedPacketData(PacketData data) {
    Object result = PatchProxy.applyOneRefs(data, null, KwaiMessageManager.class, "6");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    if (data != null && !TextUtils.k(data.getCommand())) {
      switch (data.getCommand()) {
        case "Push.SyncSessionFolder":
        case "Push.Group.Message":
        case "Push.Message.PassThrough":
        case "Push.Message":
        case "Message.Read":
        case "Push.SyncSession":
        case "Message.Group.ReadInfoGet":
        case "Push.SyncSessionTag":
        case "Message.Group.PullOld":
        case "Message.PullOld":
        case "Push.GroupMessageReadInfo":
        case "Push.DataUpdate":
        case "Push.Channel.Message":
        case "Push.Channel.BasicInfo.Changed":
        case "Push.ImCloud.Task":
        case "Push.InvalidSession":
        case "Message.Channel.PullOld":
        case "Message.Session":
          return true;
        default:
          return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Turns server ChatSession protos into a ParseChatSessionResult without touching the database or
   * cache. Each session's target id and type are chosen by chatTargetType; deleted sessions can go
   * to the delete list, and the rest become SessionParam entries plus converted latest messages.
   * Null or empty input returns a result whose four fields are all null.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public ParseChatSessionResult getParseChatSessionResult(List<ImMessage.ChatSession> sessions, int categoryId,
      boolean handleDeletedSession) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyThreeRefs(sessions, categoryId, handleDeletedSession, this,
          KwaiMessageManager.class, "41");
      if (result != PatchProxyResult.class) {
        return (ParseChatSessionResult) result;
      }
    }

    // The lists and maps are only built and assigned for non-empty input, so callers must handle
    // null fields.
    ParseChatSessionResult parseResult = new ParseChatSessionResult();
    if (sessions != null && !sessions.isEmpty()) {
      HashMap<ChatTarget, SessionParam> sessionParamMap = new HashMap<>();
      HashSet<Integer> aggregateCategoryIds = new HashSet<>();
      ArrayList<KwaiMsg> messageList = new ArrayList<>();
      ArrayList<KwaiConversation> deleteConversationList = new ArrayList<>();

      for (int i = 0; i < sessions.size(); ++i) {
        ImMessage.ChatSession session = sessions.get(i);
        if (session != null) {
          // Stays "" for a type-0 session without a target; such a session gets type -1 and no
          // param, but can still be queued for deletion with an empty id.
          String targetId = "";
          int targetType;
          // Type 4 keys on the string target id.
          if (session.chatTargetType == 4) {
            targetId = session.strTargetId;
            targetType = session.chatTargetType;
          } else if (session.chatTargetType == 0) {
            // Type 0 keys on the numeric uid turned into a string, e.g. uid 42 becomes "42".
            if (session.target != null) {
              targetId = String.valueOf(session.target.uid);
              targetType = session.chatTargetType;
            } else {
              targetType = -1;
            }
          } else if (session.chatTargetType == 8) {
            // Type-8 sessions whose string id is null or not supported by KwaiIMManagerInternal
            // are skipped entirely, so they are neither deleted nor updated.
            if (session.strTargetId == null
                || !KwaiIMManagerInternal.getInstance().subBizSupport(session.strTargetId)) {
              continue;
            }

            targetId = session.strTargetId;
            targetType = session.chatTargetType;
          } else if (session.chatTargetType == 6) {
            // For type 6 the string id holds a category number, which is collected so
            // handleChatSession can refresh that aggregate category; a value that fails to parse
            // is logged and the session is still processed.
            targetId = session.strTargetId;

            try {
              aggregateCategoryIds.add(Integer.valueOf(targetId));
            } catch (NumberFormatException e) {
              Logger2.exception(e);
            }

            targetType = session.chatTargetType;
          } else {
            // Any other type is marked -1, so it produces no session param.
            targetType = -1;
          }

          // The delete branch wins over the update branch: with handleDeletedSession set, status 1
          // and the config not keeping deleted sessions, the session becomes a KwaiConversation to
          // delete and no param or messages are built for it.
          if (handleDeletedSession && 1 == session.status
              && !ImConfig.getInstance(this.mSubBiz).keepDeletedSession()) {
            deleteConversationList.add(new KwaiConversation(targetId, targetType, session.categoryId));
          } else if (targetType > -1) {
            SessionParam param = new SessionParam();
            param.setCursor(session.cursor);
            param.setActiveTime(session.activeTime);
            param.setPriority(session.priority);
            param.setAccountType(session.accountType);
            param.setMessageReceiveStatus(session.messageReceiveStatus);
            param.setTargetReadSeqId(session.targetReadSeqId);
            param.setBizReadSeqId(session.bizReadSeqId);
            param.setMute(session.mute);
            param.setMuteType(session.muteType);
            param.setMarkedUnread(session.markedUnread);
            param.setServerExtra(session.extra);
            param.setBizUnreadCount(session.bizUnreadMsgCount);
            // Cached local sequence info for this target, used to pick the old read seq and, with
            // the filter switch on, to reject a stale server read seq.
            MsgSeqInfo msgSeqInfo = MsgSeqInfoCache.getInstance(this.mSubBiz).getMsgSeqInfo(targetId, targetType);
            // With the filter switch on and local info present, isInValidReadSeq judges the
            // server's max and read seqs; if it rejects them, the local read seq is kept as both
            // new and old read seq and unread count and reminders are left unset on the param.
            if (ImConfigManager.getInstance().enableFilterInvalidSyncSession() && msgSeqInfo != null) {
              Logger2.info("KwaiMessageManager", "getParseChatSessionResult enableFilterInvalidSyncSession");
              if (msgSeqInfo.isInValidReadSeq(session.maxSeqId, session.readSeqId)) {
                Logger2.info("KwaiMessageManager", "getParseChatSessionResul isInValidReadSeq");
                param.setConversationReadSeqId(msgSeqInfo.getReadSeq());
                param.setOldConversationReadSeqId(msgSeqInfo.getReadSeq());
              } else {
                Logger2.info("KwaiMessageManager", "getParseChatSessionResult ValidReadSeq");
                this.updateSessionParamUnreadInfo(session, targetId, targetType, param, msgSeqInfo.getReadSeq());
              }
            } else {
              // Without the filter or without local info, the old read seq is the cached one, or 0
              // when nothing is cached.
              long oldReadSeq = 0L;
              if (msgSeqInfo != null) {
                oldReadSeq = msgSeqInfo.getReadSeq();
              }

              this.updateSessionParamUnreadInfo(session, targetId, targetType, param, oldReadSeq);
            }

            // Each latest message is converted and tagged with the target, the session's account
            // type and the caller's categoryId, not the session's own one; its read status comes
            // from the server read seq.
            if (session.latestMessage != null && session.latestMessage.length > 0) {
              for (int j = 0; j < session.latestMessage.length; ++j) {
                KwaiMsg msg = KwaiMessageUtils.getKwaiMessageDataObjFromMessagePb(this.mSubBiz,
                    session.latestMessage[j], targetId, targetType);
                if (msg != null) {
                  msg.setTarget(targetId);
                  msg.setAccountType(session.accountType);
                  msg.setCategoryId(categoryId);
                  KwaiMessageUtils.setKwaiMessageReadStatus(session.readSeqId, msg);
                  messageList.add(msg);
                }

                // Only the last array entry becomes the param's last message, so if that entry
                // failed to convert, lastMessage is set to null even when earlier entries
                // converted.
                if (j == session.latestMessage.length - 1) {
                  param.setLastMessage(msg);
                }
              }
            }

            // Keyed by type and target id; a later session for the same target replaces an earlier
            // one in the map.
            sessionParamMap.put(new ChatTargetImpl(targetType, targetId), param);
          }
        }
      }

      parseResult.mSessionParamHashMap = sessionParamMap;
      parseResult.mAggregateSessionCategoryIdHashSet = aggregateCategoryIds;
      parseResult.mDeleteConversationList = deleteConversationList;
      parseResult.mMessageList = messageList;
    }

    return parseResult;
  }

  /**
   * Fills the param from the server's unread count, read seq and reminder data; only the old read
   * seq comes from the caller, which passes the locally cached value or 0.
   */
  public final void updateSessionParamUnreadInfo(ImMessage.ChatSession session, String target, int targetType,
      SessionParam param, long oldReadSeq) {
    if (PatchProxy.isSupport(KwaiMessageManager.class) && PatchProxy.applyVoid(
        new Object[]{session, target, targetType, param, oldReadSeq}, this, KwaiMessageManager.class, "42")) {
      return;
    }

    param.setUnreadCount(session.unreadMsgCount);
    param.setConversationReadSeqId(session.readSeqId);
    param.setOldConversationReadSeqId(oldReadSeq);
    this.updateSessionParamReminder(session, target, targetType, param);
    param.setUnreadRemindCountMap(session.reminderCount);
  }

  /**
   * Converts each server RemindBody for this target; with no bodies the param gets an empty list,
   * so this method never leaves the reminder list null.
   */
  public final void updateSessionParamReminder(ImMessage.ChatSession session, String target, int targetType,
      SessionParam param) {
    if (PatchProxy.isSupport(KwaiMessageManager.class) && PatchProxy.applyVoidFourRefs(session, target, targetType,
        param, this, KwaiMessageManager.class, "43")) {
      return;
    }

    if (session.remindBody != null && session.remindBody.length > 0) {
      List<KwaiRemindBody> reminders = new ArrayList<>();
      ImMessage.RemindBody[] remindBodies = session.remindBody;

      for (ImMessage.RemindBody body : remindBodies) {
        reminders.add(KwaiRemindBody.pbConvertToObject(body, target, targetType));
      }

      param.setReminder(reminders);
    } else {
      param.setReminder(Collections.emptyList());
    }

  }

  /**
   * Number of sessions per handleMsgSeqInfo call that may trigger an automatic pull-old; a config
   * value of 0 or less falls back to 20, e.g. 0 gives 20 and 50 gives 50.
   */
  public final int getPreloadSessionCount() {
    Object result = PatchProxy.apply(null, this, KwaiMessageManager.class, "44");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    return MessageSDKClient.getInstance(this.mSubBiz).getClientConfig().maxSessionsNeedPreloadMessageAfterSessionSync > 0 ? MessageSDKClient.getInstance(this.mSubBiz).getClientConfig().maxSessionsNeedPreloadMessageAfterSessionSync : 20;
  }

  /**
   * Message count for the pull-old after a version change and the cap for each automatic pull in
   * checkAutoPullOld; a config value of 0 or less falls back to 20.
   */
  public final int getPreloadMessageCount() {
    Object result = PatchProxy.apply(null, this, KwaiMessageManager.class, "45");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    return MessageSDKClient.getInstance(this.mSubBiz).getClientConfig().maxMessagesPreloadAfterSessionSync > 0 ? MessageSDKClient.getInstance(this.mSubBiz).getClientConfig().maxMessagesPreloadAfterSessionSync : 20;
  }

  /**
   * Parses on the caller's thread, then schedules sequence handling, message insertion and
   * conversation deletion as three separate tasks on KwaiSchedulers.IM, so they may finish after
   * this method returns. The session-data event is posted on the caller's thread, and aggregate
   * last messages are refreshed for the given category plus every type-6 category found.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void handleChatSession(List<ImMessage.ChatSession> sessions, boolean isManualSync, int categoryId,
      boolean handleDeletedSession, String packetUid) {
    if (PatchProxy.isSupport(KwaiMessageManager.class) && PatchProxy.applyVoid(new Object[]{sessions, isManualSync,
        categoryId, handleDeletedSession, packetUid}, this, KwaiMessageManager.class, "26")) {
      return;
    }

    LogContext logContext = new LogContext("KwaiMessageManager#handleChatSession");
    ParseChatSessionResult parseResult = this.getParseChatSessionResult(sessions, categoryId, handleDeletedSession);
    // Works from the raw sessions, not the parsed result, so sessions skipped or deleted during
    // parsing still go through the seq checks, where status 1 is filtered again.
    KwaiSchedulers.IM.scheduleDirect(() -> {
      this.handleMsgSeqInfo(sessions, packetUid);
    });
    if (!CollectionUtils.isEmpty(parseResult.mMessageList)) {
      Logger2.verbose(logContext.message("messageList: " + CollectionUtils.size(parseResult.mMessageList)));
      BugFixLogUtils.logList("handleChatSession messageList: ", parseResult.mMessageList);
      KwaiSchedulers.IM.scheduleDirect(() -> {
        KwaiMsgBiz.get(this.mSubBiz).bulkInsertKwaiMessageDataObj(packetUid, parseResult.mMessageList, false);
      });
    }

    if (!CollectionUtils.isEmpty(parseResult.mDeleteConversationList)) {
      Logger2.verbose(logContext.message("deleteConversationList: "
          + CollectionUtils.size(parseResult.mDeleteConversationList)));
      BugFixLogUtils.logList("handleChatSession deleteKwaiConversation: ", parseResult.mDeleteConversationList);
      KwaiSchedulers.IM.scheduleDirect(() -> {
        KwaiConversationBiz.get(this.mSubBiz).deleteKwaiConversation(parseResult.mDeleteConversationList);
      });
    }

    // The map is null only for empty input; a non-empty input whose sessions all got type -1 still
    // posts an event with an empty map.
    if (parseResult.mSessionParamHashMap != null) {
      Logger2.verbose(logContext.message("mSessionParamHashMap: " + parseResult.mSessionParamHashMap.size()));
      BugFixLogUtils.log("handleChatSession mSessionParamHashMap: ", parseResult.mSessionParamHashMap);
      EventBus.getDefault().post((new SetKwaiConversaitonSessionDataEvent(parseResult.mSessionParamHashMap,
          isManualSync, categoryId)).setSubBiz(this.mSubBiz));
    }

    // Always contains the caller's categoryId, plus any aggregate category ids collected during
    // parsing.
    Set<Integer> categoryIds = new HashSet<>(2);
    categoryIds.add(categoryId);
    HashMap<Integer, SessionParam> aggregateSessionParams = new HashMap<>();
    if (parseResult.mAggregateSessionCategoryIdHashSet != null
        && parseResult.mAggregateSessionCategoryIdHashSet.size() > 0) {
      categoryIds.addAll(parseResult.mAggregateSessionCategoryIdHashSet);
      Iterator<Integer> iterator = parseResult.mAggregateSessionCategoryIdHashSet.iterator();

      while (iterator.hasNext()) {
        Integer aggregateCategoryId = iterator.next();
        ChatTargetImpl aggregateTarget = new ChatTargetImpl(6, String.valueOf(aggregateCategoryId));
        // Looks up the param stored under the type-6 target built from the category id; e.g.
        // strTargetId "12" was parsed to 12 and becomes target (6, "12") again. A type-6 session
        // sent to the delete list has no param, so its category maps to null.
        aggregateSessionParams.put(aggregateCategoryId, parseResult.mSessionParamHashMap.get(aggregateTarget));
      }
    }

    KwaiConversationMessageManager.getInstance(this.mSubBiz)
        .updateAggregateSessionSessionLastMsg(categoryIds, aggregateSessionParams);
  }

  /**
   * Single-session form used after mute and sticky responses: it wraps the session in a list, uses
   * the session's own categoryId, always handles deletions, and logs any exception instead of
   * throwing it. The inverted PatchProxy test runs the body unless a patch handled the call.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void handleChatSession(ImMessage.ChatSession session, boolean isManualSync, String packetUid) {
    if (!PatchProxy.isSupport(KwaiMessageManager.class) || !PatchProxy.applyVoidThreeRefs(session, isManualSync,
        packetUid, this, KwaiMessageManager.class, "18")) {
      try {
        this.handleChatSession(Collections.singletonList(session), isManualSync, session.categoryId, true, packetUid);
      } catch (Exception e) {
        Logger2.exception(e);
      }

    }
  }

  /**
   * Static helper that runs the blocking ack on the caller's thread and discards the returned
   * packet.
   */
  public static void handleReadAck(KwaiMessageManager manager, String target, int targetType, long readSeq) {
    manager.sendReadAckAndDealResult(target, targetType, readSeq);
  }

  /**
   * Returns ranges of at most MAX_PULL_COUNT seqs, splitting larger ranges from their end downward
   * and keeping the input order. For example a range 1–1200 with a count over 500 becomes
   * 701–1200, 201–700 and 1–200, where the last chunk's computed start of -299 is clamped to 1.
   * Smaller ranges are passed through as the same objects.
   */
  public final List<SupplementMsgRange> splitSupplementMessageRanges(@Size(min = 1L) List<SupplementMsgRange> ranges) {
    Object result = PatchProxy.applyOneRefs(ranges, this, KwaiMessageManager.class, "55");
    if (result != PatchProxyResult.class) {
      return (List) result;
    }

    List<SupplementMsgRange> splitRanges = new ArrayList<>();
    for (SupplementMsgRange range : ranges) {
      if (range.getCount() > MAX_PULL_COUNT) {
        long endSeq = range.getEndSeq();
        long startSeq = range.getStartSeq();
        SupplementMsgRange subRange;

        // Split into chunks of at most 500 seqs, from the end backwards
        for (; endSeq >= startSeq; endSeq = subRange.getStartSeq() - 1L) {
          // Each chunk is built from the original range, so it keeps the original's chat target,
          // then gets its own start and end.
          subRange = new SupplementMsgRange(range, endSeq - MAX_PULL_COUNT + 1L, endSeq);
          // Only the lowest chunk can fall below the range start, and it is clamped to it.
          if (subRange.getStartSeq() < startSeq) {
            subRange.setStartSeq(startSeq);
          }

          splitRanges.add(subRange);
        }
        continue;
      }
      splitRanges.add(range);
    }

    return splitRanges;
  }

  /**
   * Finds the seq ranges still missing below maxSeq, spending at most count seqs, with counts
   * taken inclusively. The stored ranges are expected newest first, as supplementMessages loads
   * them by end seq descending. Example: maxSeq 1000, count 300 and one stored range 900–950 give
   * the gap 951–1000, using 50 of the budget, then 650–899 for the remaining 250. The result is
   * split into chunks of at most 500.
   */
  @VisibleForTesting
  public List<SupplementMsgRange> getNeedSupplementMessageRanges(@NonNull ChatTarget chatTarget,
      List<SupplementMsgRange> supplementedRanges, long maxSeq, long count) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyFourRefs(chatTarget, supplementedRanges, maxSeq, count, this,
          KwaiMessageManager.class, "57");
      if (result != PatchProxyResult.class) {
        return (List) result;
      }
    }

    Logger2.info("KwaiMessageManager", "getNeedSupplementMessageRanges chatTarget: " + chatTarget + " supplementedMsgRanges: " + supplementedRanges + " maxSeq: " + maxSeq + " count: " + count);
    List<SupplementMsgRange> needRanges = new ArrayList<>();
    // With nothing stored yet, one range ending at maxSeq is requested and floored at 0, e.g.
    // maxSeq 100 and count 300 give 0–100.
    if (!CollectionUtils.isEmpty(supplementedRanges)) {
      for (SupplementMsgRange range : supplementedRanges) {
        // A stored range that already reaches maxSeq leaves no gap above it; the window just moves
        // below it.
        if (range.getEndSeq() < maxSeq) {
          SupplementMsgRange gapRange = new SupplementMsgRange(chatTarget);
          gapRange.setStartSeq(range.getEndSeq() + 1L);
          gapRange.setEndSeq(maxSeq);
          // A gap larger than the remaining budget is cut to the newest count seqs, e.g. maxSeq
          // 1000 and count 30 give 971–1000.
          if (gapRange.getCount() > count) {
            gapRange.setStartSeq(maxSeq - count + 1L);
          }

          count -= gapRange.getCount();
          needRanges.add(gapRange);
        }

        // The next window tops out just below the current stored range; the walk stops at seq 0 or
        // when the budget is used up.
        maxSeq = range.getStartSeq() - 1L;
        if (maxSeq <= 0L || count <= 0L) {
          break;
        }
      }

      // Budget left after the walk is spent directly below the lowest stored range visited.
      if (count > 0L) {
        needRanges.add(new SupplementMsgRange(chatTarget, Math.max(maxSeq - count + 1L, 0L), maxSeq));
      }
    } else {
      needRanges.add(new SupplementMsgRange(chatTarget, Math.max(maxSeq - count + 1L, 0L), maxSeq));
    }

    Logger2.info("KwaiMessageManager", "getNeedSupplementMessageRanges needSupplementMsgRanges： " + needRanges);
    return this.splitSupplementMessageRanges(needRanges);
  }

  /**
   * Merges stored and newly pulled ranges into non-overlapping spans, newest first. After sorting
   * by end seq descending, a running span is extended down whenever the next range canMergeWith
   * its start, otherwise the span is emitted and a new one starts. For example 801–1000 followed
   * by 500–800, if canMergeWith(801) holds, yields one span 500–1000. A single combined range is
   * returned unchanged.
   */
  @VisibleForTesting
  public List<SupplementMsgRange> getMergedSupplementedRanges(@NonNull ChatTarget chatTarget,
      @NonNull List<SupplementMsgRange> supplementedRanges, @NonNull List<SupplementMsgRange> newRanges) {
    Object result = PatchProxy.applyThreeRefs(chatTarget, supplementedRanges, newRanges, this,
        KwaiMessageManager.class, "56");
    if (result != PatchProxyResult.class) {
      return (List) result;
    }

    List<SupplementMsgRange> allRanges = new ArrayList<>();
    allRanges.addAll(supplementedRanges);
    allRanges.addAll(newRanges);
    if (allRanges.size() == 1) {
      return allRanges;
    } else {
      // The sweep only compares each range with the running start, so ranges must be ordered from
      // the highest end seq down.
      Collections.sort(allRanges, MSG_RANGE_COMPARATOR);
      List<SupplementMsgRange> mergedRanges = new ArrayList<>();
      long startSeq = allRanges.get(0).getStartSeq();
      long endSeq = allRanges.get(0).getEndSeq();
      int size = allRanges.size();

      for (int i = 1; i < size; ++i) {
        SupplementMsgRange range = allRanges.get(i);
        if (range.canMergeWith(startSeq)) {
          startSeq = allRanges.get(i).getStartSeq();
        } else {
          // The emitted span takes its other fields from the range that could not be merged, while
          // the final span below is built from chatTarget.
          SupplementMsgRange mergedRange = new SupplementMsgRange(range, startSeq, endSeq);
          mergedRanges.add(mergedRange);
          startSeq = allRanges.get(i).getStartSeq();
          endSeq = allRanges.get(i).getEndSeq();
        }
      }

      // The span still open after the loop is always emitted, so the result is never empty for two
      // or more inputs.
      SupplementMsgRange lastRange = new SupplementMsgRange(chatTarget, startSeq, endSeq);
      mergedRanges.add(lastRange);
      return mergedRanges;
    }
  }

  /**
   * Sends an asynchronous pull-old request, choosing the command by target type: 0 for single
   * chats, 4 for groups, 5 for channels. An empty target is only logged. The request is built
   * before the maxSeq check, which only decides whether it is sent. Callers pass minSeq -1 for
   * automatic pulls and 0 with Long.MAX_VALUE after a version change.
   */
  public void sendPullOld(long minSeq, long maxSeq, int count, @NonNull String target, int targetType) {
    if (!PatchProxy.isSupport(KwaiMessageManager.class) || !PatchProxy.applyVoid(new Object[]{minSeq, maxSeq, count,
        target, targetType}, this, KwaiMessageManager.class, "29")) {
      PacketData data = new PacketData();
      switch (targetType) {
        case 0:
          data.setCommand("Message.PullOld");
          break;
        case 4:
          data.setCommand("Message.Group.PullOld");
          break;
        case 5:
          data.setCommand("Message.Channel.PullOld");
      }

      if (TextUtils.k(target)) {
        Logger2.warn("KwaiMessageManager", "sendPullOld target is empty");
      }

      data.setData(MessageNano.toByteArray(KwaiMessageUtils.getPullOldRequestPb(minSeq, maxSeq, count, target,
          targetType)));
      Logger2.info("KwaiMessageManager", "sendPullOld maxSeq=" + maxSeq + ", minSeq=" + minSeq + ", count=" + count + ", target=" + target + ", targetType=" + targetType);
      if (maxSeq > 0L) {
        KwaiSignalManager.getInstance(this.mSubBiz).sendAsync(data.getCommand(), data.getData(), true);
      } else {
        Logger2.warn("KwaiMessageManager", "sendPullOld maxSeq value must > 0");
      }
    }
  }

  /**
   * Marks a conversation read up to its cached max seq and acks that seq to the server in the
   * background. Nothing happens without cached seq info. It proceeds when there is unread data,
   * for aggregate sessions, when the last ack did not succeed, or when forced; e.g. max 120 and
   * read 100 set the read seq to 120 and ack 120.
   */
  @SuppressLint({"CheckResult"})
  public void sendReadAck(String target, int targetType, boolean isAggregateSession, boolean force) {
    if (PatchProxy.isSupport(KwaiMessageManager.class) && PatchProxy.applyVoidFourRefs(target, targetType,
        isAggregateSession, force, this, KwaiMessageManager.class, "13")) {
      return;
    }

    LogContext logContext = new LogContext("sendReadAck");
    MsgSeqInfo msgSeqInfo = MsgSeqInfoCache.getInstance(this.mSubBiz).getMsgSeqInfo(target, targetType);
    if (msgSeqInfo != null) {
      Logger2.info("KwaiMessageManager", "sendReadAck target:" + target + " info maxSeq:" + msgSeqInfo.getMaxSeq() + " info readSeq:" + msgSeqInfo.getReadSeq() + " isAggregateSession:" + isAggregateSession + " info.isSendReadAckSuccess:" + msgSeqInfo.isSendReadAckSuccess());
      if (msgSeqInfo.getMaxSeq() > msgSeqInfo.getReadSeq() || isAggregateSession
          || !msgSeqInfo.isSendReadAckSuccess() || force) {
        // The cache and database are updated before the network call, so the conversation reads as
        // read locally even if the ack fails; isSendReadAckSuccess is only set on success, so a
        // failed ack lets a later call through again.
        msgSeqInfo.setReadSeq(msgSeqInfo.getMaxSeq());
        MsgSeqInfoCache.getInstance(this.mSubBiz).updateMsgSetInfo(msgSeqInfo);
        KwaiMsgBiz.get(this.mSubBiz).markKwaiMessageAsRead(target, targetType, msgSeqInfo.getReadSeq(), false);
        // The ack runs on KwaiSchedulers.IM and reads the read seq from the shared info object
        // when it runs, so a later change to that object is what gets sent. Errors are only
        // logged.
        Observable.create((emitter) -> {
          this.sendReadAckAndDealResult(target, targetType, msgSeqInfo.getReadSeq());
          emitter.onNext(new EmptyResponse());
          emitter.onComplete();
        }).subscribeOn(KwaiSchedulers.IM).subscribe((response) -> {
          Logger2.info("KwaiMessageManager", logContext.message("mark conversation as read successfully"));
        }, (throwable) -> {
          Logger2.error("KwaiMessageManager", logContext.errorMessage(throwable), throwable);
        });
      }

    }
  }

  /**
   * Sends a blocking Message.Read request and returns the raw response packet, or null without
   * sending when readSeq is 0 or less. Type 0 puts the target in as a user, parsing it as a long
   * uid; types 4 and 5 use the string id.
   */
  public final PacketData sendReadAckWithResponse(String strTargetId, int chatTargetType, long readSeq) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyThreeRefs(strTargetId, chatTargetType, readSeq, this,
          KwaiMessageManager.class, "12");
      if (result != PatchProxyResult.class) {
        return (PacketData) result;
      }
    }

    if (readSeq > 0L) {
      Logger2.verbose("sendReadAck readSeq=" + readSeq + ", target=" + strTargetId + ", targetType=" + chatTargetType);
      PacketData data = new PacketData();
      ImMessage.MessageReadRequest request = new ImMessage.MessageReadRequest();
      switch (chatTargetType) {
        case 0:
          ImBasic.User user = new ImBasic.User();
          user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
          user.uid = Long.parseLong(strTargetId);
          request.target = user;
          break;
        case 4:
          request.strTargetId = strTargetId;
          break;
        case 5:
          request.strTargetId = strTargetId;
      }

      request.chatTargetType = chatTargetType;
      data.setCommand("Message.Read");
      request.readSeq = readSeq;
      return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Message.Read", MessageNano.toByteArray(request));
    } else {
      return null;
    }
  }

  /**
   * Blocking read ack with bookkeeping: the conversation is registered with the retry manager
   * under kind 3 before sending and removed only after a response with error code 0. On success
   * the cached info is flagged as acked and persisted, and any stored failed-ack record is
   * deleted; on failure the packet, or null, is returned unchanged and the retry entry stays.
   */
  public PacketData sendReadAckAndDealResult(String target, int targetType, long readSeq) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyThreeRefs(target, targetType, readSeq, this, KwaiMessageManager.class, "11");
      if (result != PatchProxyResult.class) {
        return (PacketData) result;
      }
    }

    LogContext logContext = new LogContext("KwaiMessageManager#sendReadAckAndDealResult");
    Logger2.info("KwaiMessageManager", logContext.message("target: " + target + ", targetType: " + targetType + ", readSeq: " + readSeq));
    KwaiConversation conversation = KwaiConversationBiz.get(this.mSubBiz).getKwaiConversation(target, targetType);
    if (conversation != null) {
      MessageRetryManager.get(this.mSubBiz).addConversations(Collections.singletonList(conversation), 3);
    }

    PacketData data = this.sendReadAckWithResponse(target, targetType, readSeq);
    if (data != null && data.getErrorCode() == 0) {
      Logger2.info("KwaiMessageManager", logContext.message("sendReadAckAndDealResult success"));
      MsgSeqInfo msgSeqInfo = MsgSeqInfoCache.getInstance(this.mSubBiz).getMsgSeqInfo(target, targetType);
      msgSeqInfo.setSendReadAckSuccess(true);
      MsgSeqInfoCache.getInstance(this.mSubBiz).updateMsgSetInfo(msgSeqInfo);
      MsgSeqInfoBiz.get(this.mSubBiz).deleteSendAckFaildInfo(target, targetType);
      if (conversation != null) {
        MessageRetryManager.get(this.mSubBiz).removeConversations(Collections.singletonList(conversation), 3);
      }
    }

    return data;
  }

  /**
   * Sends a blocking Message.Session request carrying the stored session offset as its sync cookie
   * and the local fold-session status. Before sending, it stores a sync-start JSON record in the
   * statistics params keyed by the offset text, with isNewSync 1 when the offset is 0, and starts
   * an operation whose trace context travels with the request.
   */
  @SuppressLint("WrongConstant")
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public PacketData sendSyncSessionCommandReturnPacketData() {
    Object result = PatchProxy.apply(null, this, KwaiMessageManager.class, "17");
    if (result != PatchProxyResult.class) {
      return (PacketData) result;
    }

    long sessionOffset = ConversationUtils.getSessionOffset(this.mSubBiz);
    ImBasic.SyncCookie cookie = new ImBasic.SyncCookie();
    cookie.syncOffset = sessionOffset;
    ImMessage.SessionListRequest request = new ImMessage.SessionListRequest();
    request.syncCookie = cookie;
    request.localDataStatus = ConversationUtils.getFoldSessionStatus(this.mSubBiz);
    Logger2.verbose("syncSessionList offset=" + sessionOffset + " foldSessionStatus: " + request.localDataStatus);

    // Failure to build the statistics record is only logged; the sync request is still sent.
    try {
      JSONObject syncState = new JSONObject();
      syncState.put("startTime", StatUtils.elapsedRealtime());
      syncState.put("isNextPage", 0);
      syncState.put("isNewSync", sessionOffset == 0L ? 1 : 0);
      StatisticsManager.getInstance(this.mSubBiz).conversationSyncParams.put("" + sessionOffset, syncState.toString());
    } catch (Exception e) {
      Logger2.exception(e);
    }

    Operation operation = Operations.forMessageSession(this.mSubBiz, sessionOffset);
    operation.start();
    return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Message.Session", operation.getTraceContext(), MessageNano.toByteArray(request));
  }

  /**
   * Tells both listener sets that a session sync has started: the signal client's keyed listeners
   * get onStart(), and the conversation manager's listeners get onStart with the current session
   * offset. Null entries and null listeners are skipped.
   */
  public final void notifySyncSessionStart() {
    if (PatchProxy.applyVoid(null, this, KwaiMessageManager.class, "16")) {
      return;
    }

    if (!CollectionUtils.mapIsEmpty(KwaiSignalClient.getInstance(this.mSubBiz).getSyncSessionListeners())) {
      for (Map.Entry<String, KwaiSyncSessionListener> entry : KwaiSignalClient.getInstance(this.mSubBiz)
          .getSyncSessionListeners().entrySet()) {
        if (entry != null && entry.getValue() != null) {
          entry.getValue().onStart();
        }
      }
    }

    Set<OnSyncSessionListener> listeners = KwaiConversationMessageManager.getInstance(this.mSubBiz)
        .getSyncSessionListeners();
    if (!CollectionUtils.isEmpty(listeners)) {
      long sessionOffset = ConversationUtils.getSessionOffset(this.mSubBiz);

      for (OnSyncSessionListener listener : listeners) {
        if (listener != null) {
          listener.onStart(sessionOffset);
        }
      }
    }

  }

  /**
   * Records a per-conversation message version and reports whether it went up. A version of 0
   * returns false without reading storage. Otherwise the stored value is compared: cached "3" with
   * version 5 returns true and stores 5, while version 3 returns false; with nothing stored, only
   * a positive version counts. A stored value that NumberUtils cannot parse is read as 0.
   */
  public final boolean handleConversationMsgVersion(int msgVersion, String target, int targetType) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyThreeRefs(msgVersion, target, targetType, this, KwaiMessageManager.class, "40");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }

    if (msgVersion == 0) {
      return false;
    } else {
      // The key joins target and type, e.g. "KeyConversationVersionCode_123_0" for target "123"
      // and type 0.
      String key = String.format(Locale.US, "KeyConversationVersionCode_%s_%d", target, targetType);
      KeyValue keyValue = KeyValueTypeBiz.getInstance().getKeyValue(3007, key);
      boolean versionChanged = false;
      if (keyValue != null) {
        int cachedVersion = NumberUtils.parseInt(keyValue.getValue(), 0);
        Logger2.verbose(" handleConversationMsgVersion cachedVersion = " + cachedVersion);
        if (msgVersion > cachedVersion) {
          versionChanged = true;
        }
      } else if (msgVersion > 0) {
        versionChanged = true;
      }

      if (versionChanged) {
        KeyValue newKeyValue = new KeyValue(key, String.valueOf(msgVersion), 3007);
        KeyValueTypeBiz.getInstance().insertKeyValue(newKeyValue);
      }

      return versionChanged;
    }
  }

  /**
   * Reconciles cached max and read seqs with the server values of a session batch, and runs on
   * KwaiSchedulers.IM from handleChatSession. All cached infos for the batch are loaded at once,
   * then each session with status other than 1 is checked. Changed infos are collected and written
   * in one bulk update at the end.
   */
  public void handleMsgSeqInfo(List<ImMessage.ChatSession> sessions, String packetUid) {
    if (PatchProxy.applyVoidTwoRefs(sessions, packetUid, this, KwaiMessageManager.class, "27")) {
      return;
    }

    ArrayList<MsgSeqInfo> updatedInfos = new ArrayList<>(sessions.size());
    List chatTargets = null;

    try {
      // Builds the chat targets for the batch lookup; a failure is logged and the lookup then gets
      // null.
      chatTargets = (List) Observable.fromIterable(sessions).map((session) -> {
        ChatTarget chatTarget = new ChatTargetImpl(session.chatTargetType, this.getChatSessionTarget(session));
        return chatTarget;
      }).toList().blockingGet();
    } catch (Exception e) {
      Logger2.error("KwaiMessageManager", e);
    }

    Map<String, MsgSeqInfo> msgSeqInfoMap = MsgSeqInfoCache.getInstance(this.mSubBiz).loadAllMsgSeqInfo(chatTargets);
    int autoPullCount = 0;

    for (int i = 0; i < sessions.size(); ++i) {
      ImMessage.ChatSession session = sessions.get(i);
      if (session != null && session.status != 1) {
        String chatSessionTarget = this.getChatSessionTarget(session);
        boolean changed = false;
        int chatTargetType = session.chatTargetType;
        // A raised message version discards this conversation's local messages, with both flags
        // true, and re-pulls its newest preloadMessageCount messages.
        if (this.handleConversationMsgVersion(session.msgVer, chatSessionTarget, chatTargetType)) {
          KwaiMsgBiz.get(this.mSubBiz).deleteMessageByTarget(chatSessionTarget, chatTargetType, true, true);
          int preloadMessageCount = this.getPreloadMessageCount();
          Logger2.verbose(String.format(Locale.US, " versionChanged  versionCount = %d preloadCount = %d", session.msgVer, preloadMessageCount));
          KwaiMessageManager.getInstance(this.mSubBiz).sendPullOld(0L, Long.MAX_VALUE, preloadMessageCount,
              chatSessionTarget, chatTargetType);
        }

        if (chatTargetType > -1) {
          long readSeqId = session.readSeqId;
          long maxSeqId = session.maxSeqId;
          // Sessions with no cached info start from a fresh MsgSeqInfo, so their first server
          // values count as changes.
          MsgSeqInfo info = msgSeqInfoMap.get(MsgSeqInfoCache.getInstance(this.mSubBiz).getKey(chatSessionTarget,
              chatTargetType));
          if (info == null) {
            info = new MsgSeqInfo(chatSessionTarget, chatTargetType);
          }

          // Nothing is done when the local max seq is not behind and the read seq already matches.
          if (info.getMaxSeq() < maxSeqId || info.getReadSeq() != readSeqId) {
            if (info.getMaxSeq() < maxSeqId) {
              // At most getPreloadSessionCount sessions per batch trigger an auto pull; e.g. with
              // the default 20 and 30 sessions behind, the first 20 pull and the other 10 only get
              // their max seq raised.
              if (autoPullCount < this.getPreloadSessionCount()) {
                this.checkAutoPullOld(maxSeqId, info.getMaxSeq(), chatSessionTarget, chatTargetType, 0);
                ++autoPullCount;
              }

              info.setMaxSeq(maxSeqId);
              changed = true;
            }

            if (info.getReadSeq() > readSeqId) {
              // Local read seq is ahead of the server, so re-send it
              long readSeq = info.getReadSeq();
              // The local read seq is copied into a local variable for the task. The info's read
              // seq is not changed here, so the info is saved only if its max seq was raised.
              KwaiSchedulers.IM.scheduleDirect(() -> {
                this.sendReadAckAndDealResult(chatSessionTarget, chatTargetType, readSeq);
              });
            } else {
              info.setReadSeq(readSeqId);
              changed = true;
            }

            if (changed) {
              updatedInfos.add(info);
            }
          }
        }
      }
    }

    // With an illegal packet uid the collected updates are dropped, although the pulls and acks
    // scheduled above still run.
    if (AccountManager.isIllegalUid(packetUid)) {
      Logger2.warn("KwaiMessageManager", "bulkUpdateMsgSetInfo  packetUid is illegal");
    } else {
      MsgSeqInfoCache.getInstance(this.mSubBiz).bulkUpdateMsgSetInfo(updatedInfos);
    }

  }

  /**
   * Turns a search offset into a sent-time bound: when TextUtils.k flags the offset, the bound is
   * Long.MAX_VALUE; otherwise it is parsed, so "1700" gives 1700, "-1" gives -1 (which the callers
   * reject with 1009), and non-numeric text throws.
   */
  public final long getRealOffset(String offset) {
    Object result = PatchProxy.applyOneRefs(offset, this, KwaiMessageManager.class, "53");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }

    return TextUtils.k(offset) ? Long.MAX_VALUE : Long.parseLong(offset);
  }

  /**
   * Target id used for seq-info keys: the string id for type 4, the uid text for type 0 with a
   * target, and "" for every other case, so those sessions share one empty target per type.
   */
  public final String getChatSessionTarget(ImMessage.ChatSession session) {
    Object result = PatchProxy.applyOneRefs(session, this, KwaiMessageManager.class, "39");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    if (session.chatTargetType == 4) {
      return session.strTargetId;
    } else {
      String target = "";
      if (session.chatTargetType == 0 && session.target != null) {
        target = String.valueOf(session.target.uid);
      }

      return target;
    }
  }

  /**
   * Maps the boolean to a mute type (true to 3, false to 1) and mutes with both.
   */
  public boolean mutingSessionWithoutType(@NonNull ImMessage.ChatTarget chatTarget, boolean mute) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyTwoRefs(chatTarget, mute, this, KwaiMessageManager.class, "35");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }

    return this.mutingSession(chatTarget, mute, this.muteToMuteType(mute));
  }

  /**
   * Derives the boolean from the type, where only type 1 means unmuted; e.g. type 2 or 3 sends
   * mute true.
   */
  public boolean mutingSessionWithType(@NonNull ImMessage.ChatTarget chatTarget, int muteType) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyTwoRefs(chatTarget, muteType, this, KwaiMessageManager.class, "36");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }

    return this.mutingSession(chatTarget, this.muteTypeToMute(muteType), muteType);
  }

  /**
   * Paired with muteTypeToMute: converting a boolean to a type and back returns the same boolean.
   */
  public final int muteToMuteType(boolean mute) {
    return mute ? 3 : 1;
  }

  public final boolean muteTypeToMute(int muteType) {
    return muteType != 1;
  }

  /**
   * Sends a blocking Message.SessionMute request. On error code 0 the returned session, when
   * present, goes through handleChatSession as a manual sync, and true is returned even if the
   * response fails to parse. Error 85000, logged as a missing conversation, updates only local
   * state through an event; other errors are logged; both return false.
   */
  public final boolean mutingSession(@NonNull ImMessage.ChatTarget chatTarget, boolean mute, int muteType) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyThreeRefs(chatTarget, mute, muteType, this, KwaiMessageManager.class, "37");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }

    ImMessage.SessionMuteRequest request = new ImMessage.SessionMuteRequest();
    request.chatTarget = chatTarget;
    request.mute = mute;
    request.muteType = muteType;
    PacketData data = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Message.SessionMute", MessageNano.toByteArray(request));
    if (data != null && data.getErrorCode() == 0) {
      ImMessage.SessionMuteResponse response = null;

      try {
        response = ImMessage.SessionMuteResponse.parseFrom(data.getData());
      } catch (InvalidProtocolBufferNanoException e) {
        Logger2.exception(e);
      }

      if (response != null && response.session != null) {
        this.handleChatSession(response.session, true, data.getPacketHeaderUid());
      }

      return true;
    } else {
      if (data != null && data.getErrorCode() == 85000) {
        Logger2.info("KwaiMessageManager", "mute conversation not exist");
        this.muteOnSessionNotExist(chatTarget, mute, muteType);
      } else {
        Logger2.error("Mute session Response error " + (data == null ? "" : data.getErrorCode() + ", " + data.getErrorMsg()));
      }

      return false;
    }
  }

  /**
   * Posts a session-data event whose param holds only the mute flag and type, so the local
   * conversation reflects the mute the server could not apply.
   */
  public final void muteOnSessionNotExist(ImMessage.ChatTarget chatTarget, boolean mute, int muteType) {
    if (!PatchProxy.isSupport(KwaiMessageManager.class) || !PatchProxy.applyVoidThreeRefs(chatTarget, mute, muteType,
        this, KwaiMessageManager.class, "9")) {
      SessionParam param = new SessionParam();
      param.setMute(mute);
      param.setMuteType(muteType);
      this.sendConversationDataEvent(param, chatTarget);
    }
  }

  /**
   * Sends a blocking Session.StickyOnTop request and handles the response like mutingSession: a
   * returned session goes through handleChatSession as a manual sync, error 85000 falls back to a
   * local-only priority update, and only error code 0 returns true.
   */
  public boolean stickySessionOnTopWithResult(@NonNull ImMessage.ChatTarget chatTarget, boolean stickyOnTop) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyTwoRefs(chatTarget, stickyOnTop, this, KwaiMessageManager.class, "7");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }

    ImMessage.SessionStickyOnTopRequest request = new ImMessage.SessionStickyOnTopRequest();
    request.chatTarget = chatTarget;
    request.stickyOnTop = stickyOnTop;
    PacketData data = KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Session.StickyOnTop", MessageNano.toByteArray(request));
    if (data != null && data.getErrorCode() == 0) {
      ImMessage.SessionStickyOnTopResponse response = null;

      try {
        response = ImMessage.SessionStickyOnTopResponse.parseFrom(data.getData());
      } catch (InvalidProtocolBufferNanoException e) {
        Logger2.exception(e);
      }

      if (response != null && response.session != null) {
        this.handleChatSession(response.session, true, data.getPacketHeaderUid());
      }

      return true;
    } else {
      if (data != null && data.getErrorCode() == 85000) {
        this.stickyOnSessionNotExist(chatTarget, stickyOnTop);
      } else {
        Logger2.error("SessionStickyOnTopResponse " + (data == null ? "" : data.getErrorCode() + data.getErrorMsg()));
      }

      return false;
    }
  }

  public final void stickyOnSessionNotExist(ImMessage.ChatTarget chatTarget, boolean stickyOnTop) {
    if (!PatchProxy.isSupport(KwaiMessageManager.class) || !PatchProxy.applyVoidTwoRefs(chatTarget, stickyOnTop, this,
        KwaiMessageManager.class, "8")) {
      // Pinning sets priority 50 and unpinning sets 0; no other param field is set.
      SessionParam param = new SessionParam();
      if (stickyOnTop) {
        param.setPriority(50);
      } else {
        param.setPriority(0);
      }

      this.sendConversationDataEvent(param, chatTarget);
    }
  }

  /**
   * Posts a one-entry session-data event marked as a manual sync, with category id -2147389650
   * instead of a real category.
   */
  public final void sendConversationDataEvent(SessionParam param, ImMessage.ChatTarget chatTarget) {
    if (PatchProxy.applyVoidTwoRefs(param, chatTarget, this, KwaiMessageManager.class, "10")) {
      return;
    }

    HashMap<ChatTarget, SessionParam> sessionParamMap = new HashMap<>();
    sessionParamMap.put(new ChatTargetImpl(chatTarget.targetType, chatTarget.targetId), param);
    EventBus.getDefault().post((new SetKwaiConversaitonSessionDataEvent(sessionParamMap, true, -2147389650)).setSubBiz(this.mSubBiz));
  }

  /**
   * Manually syncs the session list. It returns TaggedId(0, "request too frequently") when called
   * again within clientSyncMinIntervalMs; e.g. with 3000 ms, last sync at 10000 and now at 11500
   * it is throttled, while at 13500 it proceeds, and a clock that moved backwards never throttles.
   * Otherwise it sends Message.Session, notifies sync listeners and processes the response inline.
   */
  public TaggedId syncSessionList() {
    Object result = PatchProxy.apply(null, this, KwaiMessageManager.class, "15");
    if (result != PatchProxyResult.class) {
      return (TaggedId) result;
    }

    LogContext logContext = new LogContext("KwaiMessageManager#syncSessionList");
    long currentTimeMillis = System.currentTimeMillis();
    Logger2.info("KwaiMessageManager", "syncSessionList start subBiz: " + this.mSubBiz);
    // This operation is only used to report failures here; sendSyncSessionCommandReturnPacketData
    // starts its own operation for the request.
    Operation operation = Operations.forMessageSession(this.mSubBiz, ConversationUtils.getSessionOffset(this.mSubBiz));
    MessageSDKErrorCode.ERROR error;
    if (this.mLastSyncSessionTime != 0L && currentTimeMillis > this.mLastSyncSessionTime && currentTimeMillis - this.mLastSyncSessionTime < MessageSDKClient.getInstance(this.mSubBiz).getClientConfig().clientSyncMinIntervalMs) {
      Logger2.debug("KwaiMessageManager", logContext.message("request too frequently"));
      return new TaggedId(0, "request too frequently");
    } else {
      // The timestamp is set before the FeatureSwitch check, so a NO_NETWORK return still counts
      // toward the throttle.
      this.mLastSyncSessionTime = System.currentTimeMillis();
      if (!FeatureSwitch.isStatEnabled()) {
        error = MessageSDKErrorCode.ERROR.NO_NETWORK;
        return new TaggedId(error.code, error.msg);
      } else {
        KwaiIMManager.getInstance(this.mSubBiz).setSyncingState(1);
        PacketData data = this.sendSyncSessionCommandReturnPacketData();
        // A null response is reported and returns -1 without notifying listeners or running the
        // processor.
        if (data == null) {
          StatisticsManager.getInstance(this.mSubBiz).reportCachedConversationSyncAsync("" + ConversationUtils.getSessionOffset(this.mSubBiz), new KwaiIMException(-1, "response is null"), operation);
          operation.stop();
          return new TaggedId(-1, "UNKNOWN: response null");
        } else {
          this.notifySyncSessionStart();
          // An error response is reported and its operation stopped, but the packet still goes to
          // MessageSessionCommandProcessor as a manual sync, and its code and message become the
          // result.
          if (data.getErrorCode() != 0) {
            StatisticsManager.getInstance(this.mSubBiz).reportCachedConversationSyncAsync("" + ConversationUtils.getSessionOffset(this.mSubBiz), new KwaiIMException(data.getErrorCode(), data.getErrorMsg()), operation);
            operation.stop();
          }

          (new MessageSessionCommandProcessor()).setManualSync(true).setPacketData(data).execute();
          return new TaggedId(data.getErrorCode(), data.getErrorMsg());
        }
      }
    }
  }

  /**
   * Rebuilds searchable content when the configured FTS message-type version changes; the work
   * runs when the Observable is subscribed, not when this method is called. It sets
   * isResettingSearchableContent for the duration and clears it on every path. Exceptions are
   * turned into error 90000 and reported with the version and types.
   */
  public Observable<EmptyResponse> resetSearchableContent(@NonNull Context context) {
    Object result = PatchProxy.applyOneRefs(context, this, KwaiMessageManager.class, "49");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    return Observable.create((emitter) -> {
      Logger2.info("KwaiMessageManager", "resetSearchableContent start");
      this.isResettingSearchableContent = true;
      if (!this.isFtsSearchEnabled()) {
        Logger2.info("KwaiMessageManager", "resetSearchableContent fts not available");
        emitter.onNext(new EmptyResponse());
        emitter.onComplete();
        this.isResettingSearchableContent = false;
      } else {
        long startTime = StatUtils.elapsedRealtime();
        // The last version that finished a rebuild, stored in shared preferences.
        String cachedVersion = SharedPreferencesUtils.getString(context, FtsDatabaseUtil.getSharedPreferencesKey("SEARCHABLE_CONTENT_VERSION"), "");
        String version = ImConfigManager.getInstance().getSupportFtsSearchMsgTypesVersion();
        // A rebuild runs only when the configured version is not flagged by TextUtils.k and
        // differs from the stored one.
        if (!TextUtils.k(version) && !cachedVersion.equals(version)) {
          ArrayList msgTypes = new ArrayList(ImConfigManager.getInstance().getSupportFtsSearchMsgTypes());

          try {
            // The FTS table is cleared first, then every stored message of a supported type gets
            // fresh searchable content if generateFtsRowId returns true for it.
            KwaiFtsMsgBiz.get(this.mSubBiz).clearFtsTableData();
            List<KwaiMsg> messages = KwaiMsgBiz.get(this.mSubBiz).getMessagesByType(msgTypes);

            for (KwaiMsg msg : messages) {
              if (msg.generateFtsRowId()) {
                msg.setSearchableContent(KwaiMessageUtils.getMsgSearchableContent(msg));
              }
            }

            // Writes back every fetched message, including those whose content was not
            // regenerated.
            KwaiMsgBiz.get(this.mSubBiz).bulkUpdateKwaiMessageDataObj(messages);
            // The version is stored only after the bulk update succeeds, so a failed rebuild runs
            // again on the next call.
            SharedPreferencesUtils.putString(context, FtsDatabaseUtil.getSharedPreferencesKey("SEARCHABLE_CONTENT_VERSION"), version);
            emitter.onNext(new EmptyResponse());
            emitter.onComplete();
            this.isResettingSearchableContent = false;
            StatisticsManager.getInstance(this.mSubBiz).reportDataMigrateCost(version, msgTypes.toString(), startTime);
          } catch (Exception e) {
            Logger2.error("KwaiMessageManager", "resetSearchableContent failed", e);
            KwaiIMException exception = new KwaiIMException(90000, e.getMessage());
            emitter.onError(exception);
            this.isResettingSearchableContent = false;
            StatisticsManager.getInstance(this.mSubBiz).reportDataMigrate(version, msgTypes.toString(), exception.getErrorCode(), exception.getMessage());
          }

        } else {
          Logger2.info("KwaiMessageManager", "resetSearchableContent version not update");
          emitter.onNext(new EmptyResponse());
          emitter.onComplete();
          this.isResettingSearchableContent = false;
        }
      }
    });
  }

  /**
   * Sends a blocking Search.Basic request on the default signal manager; folder ids are passed
   * through TextUtils.e and added only when the list is non-empty.
   */
  public PacketData searchBasic(String query, List<String> sessionFolderIds) {
    Object result = PatchProxy.applyTwoRefs(query, sessionFolderIds, this, KwaiMessageManager.class, "20");
    if (result != PatchProxyResult.class) {
      return (PacketData) result;
    }

    ImSearch.BasicSearchRequest request = new ImSearch.BasicSearchRequest();
    request.query = query;
    if (!CollectionUtils.isEmpty(sessionFolderIds)) {
      request.sessionFolderId = new String[sessionFolderIds.size()];

      for (int i = 0; i < sessionFolderIds.size(); ++i) {
        request.sessionFolderId[i] = TextUtils.e(sessionFolderIds.get(i));
      }
    }

    return KwaiSignalManager.getInstance().sendSync("Search.Basic", MessageNano.toByteArray(request));
  }

  /**
   * Sends a blocking Search.BasicWithMsg request on the default signal manager with the query and
   * per-session message count.
   */
  public PacketData searchBasicInfos(String query, int msgCountPerSession) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyTwoRefs(query, msgCountPerSession, this, KwaiMessageManager.class, "21");
      if (result != PatchProxyResult.class) {
        return (PacketData) result;
      }
    }

    ImSearch.BasicWithMsgSearchRequest request = new ImSearch.BasicWithMsgSearchRequest();
    request.query = query;
    request.msgCountPerSession = msgCountPerSession;
    return KwaiSignalManager.getInstance().sendSync("Search.BasicWithMsg", MessageNano.toByteArray(request));
  }

  /**
   * Builds a server message search with an optional conversation, optional sender, optional
   * message types and a single keyword. A time range is required: unless endTime is greater than
   * beginTime, it returns a local 1004 packet with "time is invalid" and sends nothing; e.g. 0 and
   * 0 fail. A non-numeric fromUid makes Long.valueOf throw.
   */
  public PacketData searchMessages(KwaiConversation conversation, String fromUid, List<Integer> messageTypes,
      String keyword, int msgCountPerSession, long beginTime, long endTime, String offset) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.apply(new Object[]{conversation, fromUid, messageTypes, keyword, msgCountPerSession,
          beginTime, endTime, offset}, this, KwaiMessageManager.class, "23");
      if (result != PatchProxyResult.class) {
        return (PacketData) result;
      }
    }

    ImSearch.MessageSearchRequest request = new ImSearch.MessageSearchRequest();
    if (conversation != null) {
      ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
      chatTarget.targetId = conversation.getTarget();
      chatTarget.targetType = conversation.getTargetType();
      request.chatTarget = chatTarget;
    }

    if (!TextUtils.k(fromUid)) {
      ImBasic.User user = new ImBasic.User();
      user.uid = Long.valueOf(fromUid);
      user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
      request.from = user;
    }

    if (messageTypes != null && messageTypes.size() > 0) {
      int[] types = new int[messageTypes.size()];

      for (int i = 0; i < messageTypes.size(); ++i) {
        types[i] = messageTypes.get(i);
      }

      request.messageType = types;
    }

    request.query = new String[]{keyword};
    if (offset != null) {
      request.offset = offset;
    }

    request.msgCountPerSession = msgCountPerSession;
    if (endTime > beginTime) {
      ImSearch.TimeFilter filter = new ImSearch.TimeFilter();
      filter.beginTime = beginTime;
      filter.endTime = endTime;
      request.timeFilter = filter;
      return KwaiSignalManager.getInstance().sendSync("Search.Message", MessageNano.toByteArray(request));
    } else {
      return this.buildExceptionPacketData(new Exception("time is invalid"));
    }
  }

  /**
   * Builds a flat server message search where every filter is optional; unlike searchMessages, a
   * missing or invalid time range just leaves the filter out and the request is still sent. A
   * sender uid that fails to parse is printed and its array slot left empty.
   */
  public PacketData searchFlatMessages(List<String> keywords, List<String> groupIds, List<String> fromUids,
      List<Integer> messageTypes, Long beginTime, Long endTime, String offset, int msgCount,
      List<Integer> senderTypes) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.apply(new Object[]{keywords, groupIds, fromUids, messageTypes, beginTime, endTime,
          offset, msgCount, senderTypes}, this, KwaiMessageManager.class, "22");
      if (result != PatchProxyResult.class) {
        return (PacketData) result;
      }
    }

    ImSearch.FlatMessageSearchRequest request = new ImSearch.FlatMessageSearchRequest();
    if (!CollectionUtils.isEmpty(keywords)) {
      request.query = keywords.toArray(new String[keywords.size()]);
    }

    // The same array variable is reused later for sender types.
    int[] types;
    if (messageTypes != null && messageTypes.size() > 0) {
      types = new int[messageTypes.size()];

      for (int i = 0; i < messageTypes.size(); ++i) {
        types[i] = messageTypes.get(i);
      }

      request.messageType = types;
    }

    if (!CollectionUtils.isEmpty(groupIds)) {
      request.groupId = groupIds.toArray(new String[groupIds.size()]);
    }

    if (!CollectionUtils.isEmpty(fromUids)) {
      int appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
      ImBasic.User[] users = new ImBasic.User[fromUids.size()];

      for (int i = 0; i < fromUids.size(); ++i) {
        try {
          ImBasic.User user = new ImBasic.User();
          user.appId = appId;
          user.uid = Long.valueOf(fromUids.get(i));
          users[i] = user;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      request.from = users;
    }

    if (beginTime != null && endTime != null && endTime > beginTime) {
      ImSearch.TimeFilter filter = new ImSearch.TimeFilter();
      filter.beginTime = beginTime;
      filter.endTime = endTime;
      request.timeFilter = filter;
    }

    request.offset = offset;
    request.msgCount = msgCount;
    if (!CollectionUtils.isEmpty(senderTypes)) {
      types = new int[senderTypes.size()];

      for (int i = 0; i < senderTypes.size(); ++i) {
        types[i] = senderTypes.get(i);
      }

      request.msgSenderType = types;
    }

    return KwaiSignalManager.getInstance().sendSync("Search.FlatMessage", MessageNano.toByteArray(request));
  }

  /**
   * Needs member uids or a query: with neither it returns a local 1004 "params invalid" packet
   * without sending. Member uids that fail to parse are logged and their slots left empty.
   */
  public PacketData searchGroups(List<String> memberUids, String query) {
    Object result = PatchProxy.applyTwoRefs(memberUids, query, this, KwaiMessageManager.class, "24");
    if (result != PatchProxyResult.class) {
      return (PacketData) result;
    }

    if (!CollectionUtils.isEmpty(memberUids) || !TextUtils.k(query)) {
      ImSearch.GroupSearchRequest request = new ImSearch.GroupSearchRequest();
      request.query = TextUtils.e(query);
      if (!CollectionUtils.isEmpty(memberUids)) {
        ImBasic.User[] users = new ImBasic.User[memberUids.size()];

        for (int i = 0; i < memberUids.size(); ++i) {
          try {
            ImBasic.User user = new ImBasic.User();
            user.uid = Long.parseLong(memberUids.get(i));
            user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
            users[i] = user;
          } catch (NumberFormatException e) {
            Logger2.exception(e);
          }
        }

        request.groupMember = users;
      }

      return KwaiSignalManager.getInstance().sendSync("Search.Group", MessageNano.toByteArray(request));
    } else {
      PacketData data = new PacketData();
      data.setErrorCode(1004);
      data.setErrorMsg("params invalid");
      return data;
    }
  }

  /**
   * Clears the throttle timestamp so the session sync that follows is never rejected as too
   * frequent.
   */
  public TaggedId rebuildConversationDB() {
    Object result = PatchProxy.apply(null, this, KwaiMessageManager.class, "61");
    if (result != PatchProxyResult.class) {
      return (TaggedId) result;
    }

    this.mLastSyncSessionTime = 0L;
    return KwaiMessageManager.getInstance(this.mSubBiz).syncSessionList();
  }

  /**
   * Sends a blocking Message.VoiceToText request for the given uri on the default signal manager.
   */
  @BizUnrelated
  public PacketData voiceToText(String uri) {
    Object result = PatchProxy.applyOneRefs(uri, this, KwaiMessageManager.class, "34");
    if (result != PatchProxyResult.class) {
      return (PacketData) result;
    }

    ImMessage.VoiceToTextRequest request = new ImMessage.VoiceToTextRequest();
    request.uri = uri;
    return KwaiSignalManager.getInstance().sendSync("Message.VoiceToText", MessageNano.toByteArray(request));
  }

  /**
   * When TextUtils.k flags subBiz, the default signal manager is used; otherwise the one for the
   * given subBiz, not this instance's.
   */
  public PacketData setCurrentDeviceBizStatus(@Nullable String subBiz, int bizStatus) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyTwoRefs(subBiz, bizStatus, this, KwaiMessageManager.class, "33");
      if (result != PatchProxyResult.class) {
        return (PacketData) result;
      }
    }

    ImProfile.ProfileSetDeviceBizStatusRequest request = new ImProfile.ProfileSetDeviceBizStatusRequest();
    request.bizStatus = bizStatus;
    return TextUtils.k(subBiz) ? KwaiSignalManager.getInstance().sendSync("Profile.SetDeviceBizStatus", MessageNano.toByteArray(request)) : KwaiSignalManager.getInstance(subBiz).sendSync("Profile.SetDeviceBizStatus", MessageNano.toByteArray(request));
  }

  /**
   * Sends a blocking request for this user's login device list on the default signal manager.
   */
  @BizUnrelated
  public PacketData getLoginDeviceList() {
    Object result = PatchProxy.apply(null, this, KwaiMessageManager.class, "31");
    if (result != PatchProxyResult.class) {
      return (PacketData) result;
    }

    ImProfile.ProfileUserLoginDeviceInfoListRequest request = new ImProfile.ProfileUserLoginDeviceInfoListRequest();
    PacketData data = new PacketData();
    data.setCommand("Profile.UserLoginDeviceInfoList");
    data.setData(MessageNano.toByteArray(request));
    return KwaiSignalManager.getInstance().sendSync(data.getCommand(), data.getData());
  }

  /**
   * Sends a blocking request to kick the given device on the default signal manager.
   */
  @BizUnrelated
  public PacketData kickLoginDevice(String deviceId) {
    Object result = PatchProxy.applyOneRefs(deviceId, this, KwaiMessageManager.class, "32");
    if (result != PatchProxyResult.class) {
      return (PacketData) result;
    }

    ImProfile.ProfileKickUserLoginDeviceRequest request = new ImProfile.ProfileKickUserLoginDeviceRequest();
    request.deviceId = deviceId;
    PacketData data = new PacketData();
    data.setCommand("Profile.KickUserLoginDevice");
    data.setData(MessageNano.toByteArray(request));
    return KwaiSignalManager.getInstance().sendSync(data.getCommand(), data.getData());
  }

  /**
   * Pulls older messages when the server max seq is ahead of the local one. The gap is maxSeq −
   * localMaxSeq − offsetCount, and the pull starts at maxSeq − offsetCount. Example: 150, 100,
   * offset 0 and preload count 20 pull 20 messages below 150; a gap of 5 pulls 5. No gap, or a
   * negative one, does nothing.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void checkAutoPullOld(long maxSeq, long localMaxSeq, String target, int targetType, int offsetCount) {
    if (PatchProxy.isSupport(KwaiMessageManager.class) && PatchProxy.applyVoid(new Object[]{maxSeq, localMaxSeq,
        target, targetType, offsetCount}, this, KwaiMessageManager.class, "30")) {
      return;
    }

    long offset = offsetCount;
    long intervalCount = maxSeq - localMaxSeq - offset;
    if (intervalCount > 0L) {
      long pullMaxSeq = maxSeq - offset;
      KwaiSchedulers.IM.scheduleDirect(() -> {
        Logger2.verbose("start auto pull old intervalCount=" + intervalCount);
        int preloadMessageCount = getPreloadMessageCount();
        sendPullOld(-1L, pullMaxSeq, intervalCount <= preloadMessageCount ? (int) intervalCount : preloadMessageCount,
            target, targetType);
      });
    }
  }

  /**
   * Builds a Message.Session packet with no response body for this subBiz and the current uid and
   * dispatches it directly on the caller's thread, not through mMsgProcessor.
   */
  public final void asyncSessionList() {
    if (PatchProxy.applyVoid(null, this, KwaiMessageManager.class, "14")) {
      return;
    }

    Message message = new Message();
    message.what = 8;
    PacketData data = new PacketData();
    data.setCommand("Message.Session");
    data.setSubBiz(this.mSubBiz);
    data.setPacketHeaderUid(AccountManager.getCurrentUid());
    message.obj = data;
    PacketCommandProcessorDispatch.handlePacketCommand(message);
  }

  /**
   * Registers the generator with KwaiMessageUtils under this subBiz.
   */
  public void setMsgSearchableContentGenerator(@NonNull MsgSearchableContentGenerator generator) {
    if (PatchProxy.applyVoidOneRefs(generator, this, KwaiMessageManager.class, "48")) {
      return;
    }

    KwaiMessageUtils.addMsgSearchableContentGenerator(this.mSubBiz, generator);
  }

  /**
   * Local paged search within one conversation. FTS off returns one empty page; an ongoing reset
   * fails at once with 90000. On subscribe it fetches count + 1 row ids to detect more results,
   * using FTS or a LIKE fallback. E.g. count 20 with 21 rows sets hasMore, keeps 20 and uses the
   * 20th message's sent time as the next offset.
   */
  public Observable<ListPagination<List<KwaiMsg>>> searchMessages(@NonNull final ChatTarget chatTarget,
      @NonNull final String keyword, final String offset, final int count) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyFourRefs(chatTarget, keyword, offset, count, this, KwaiMessageManager.class,
          "52");
      if (result != PatchProxyResult.class) {
        return (Observable) result;
      }
    }

    if (!this.isFtsSearchEnabled()) {
      Logger2.info("KwaiMessageManager", "searchMessages fts not enabled");
      return Observable.just(new ListPagination<>());
    } else {
      // Taken when the Observable is built, so the reported cost includes any delay before
      // subscription.
      final long startTime = StatUtils.elapsedRealtime();
      if (this.isResettingSearchableContent) {
        Logger2.info("KwaiMessageManager", "searchMessages isResettingSearchableContent");
        KwaiIMException exception = new KwaiIMException(90000, "isResettingSearchableContent");
        StatisticsManager.getInstance(this.mSubBiz).reportSearchDetail(keyword, chatTarget.getTarget(), chatTarget.getTargetType(), exception.getErrorCode(), exception.getErrorMessage());
        return Observable.error(exception);
      } else {
        return Observable.create((emitter) -> {
          try {
            long realOffset = this.getRealOffset(offset);
            if (realOffset < 0L) {
              Logger2.info("KwaiMessageManager", "searchMessages offset < 0");
              emitter.onError(new KwaiIMException(1009, "offset < 0"));
              return;
            }

            ListPagination pagination = new ListPagination<>();
            // Stays "-1" when nothing is found; passing it back as the next offset makes
            // getRealOffset return -1 and the next call fail with 1009.
            pagination.offset = "-1";
            List<Long> rowIds;
            if (FtsDatabaseUtil.isFtsAvailable()) {
              rowIds = KwaiFtsMsgBiz.get(this.mSubBiz).getSearchMessageRowIdsByFts(chatTarget, realOffset, count + 1, keyword);
            } else {
              rowIds = KwaiFtsMsgBiz.get(this.mSubBiz).getSearchMessageRowIdsByLike(chatTarget, realOffset, count + 1, keyword);
            }

            if (CollectionUtils.isEmpty(rowIds)) {
              pagination.data = Collections.emptyList();
            } else {
              List messages = KwaiMsgBiz.get(this.mSubBiz).getMessagesByRowId(rowIds);
              if (messages.size() > count) {
                pagination.hasMore = true;
                messages = messages.subList(0, count);
              }

              if (!CollectionUtils.isEmpty(messages)) {
                pagination.data = MessageUtils.handleAndParseDataObj(this.mSubBiz, messages);
                int size = ((List) pagination.data).size();
                pagination.offset = String.valueOf(((KwaiMsg) ((List) pagination.data).get(size - 1)).getSentTime());
              } else {
                pagination.data = Collections.emptyList();
              }
            }

            emitter.onNext(pagination);
            emitter.onComplete();
            StatisticsManager.getInstance(this.mSubBiz).reportSearchDetailCost(keyword, chatTarget.getTarget(), chatTarget.getTargetType(), startTime);
          } catch (Exception e) {
            Logger2.error("KwaiMessageManager", "searchSummaryInfo failed", e);
            KwaiIMException exception = new KwaiIMException(90000, e.getMessage());
            StatisticsManager.getInstance(this.mSubBiz).reportSearchDetail(keyword, chatTarget.getTarget(), chatTarget.getTargetType(), exception.getErrorCode(), exception.getErrorMessage());
            emitter.onError(exception);
          }

        });
      }
    }
  }

  /**
   * Local search across conversations returning summaries. On subscribe it fetches count + 1
   * summaries keyed by FTS row id, keeps the first count, and fills each kept summary with its
   * parsed message. The next offset is the earliest sent time among those messages. The FTS and
   * resetting gates match searchMessages.
   */
  public Observable<ListPagination<List<MsgSummaryFiller>>> searchSummaryInfo(@NonNull final String keyword,
      final String offset, final int count) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyThreeRefs(keyword, offset, count, this, KwaiMessageManager.class, "51");
      if (result != PatchProxyResult.class) {
        return (Observable) result;
      }
    }

    if (!this.isFtsSearchEnabled()) {
      Logger2.info("KwaiMessageManager", "searchSummaryInfo fts not enabled");
      return Observable.just(new ListPagination<>());
    } else if (this.isResettingSearchableContent) {
      Logger2.info("KwaiMessageManager", "searchSummaryInfo isResettingSearchableContent");
      KwaiIMException exception = new KwaiIMException(90000, "isResettingSearchableContent");
      StatisticsManager.getInstance(this.mSubBiz).reportSearchSummary(keyword, exception.getErrorCode(), exception.getErrorMessage());
      return Observable.error(exception);
    } else {
      return Observable.create((emitter) -> {
        try {
          long startTime = StatUtils.elapsedRealtime();
          long realOffset = this.getRealOffset(offset);
          if (realOffset < 0L) {
            Logger2.info("KwaiMessageManager", "searchSummaryInfo offset < 0");
            emitter.onError(new KwaiIMException(1009, "offset < 0"));
            return;
          }

          ListPagination pagination = new ListPagination<>();
          pagination.offset = "-1";
          Map summaryInfos;
          if (FtsDatabaseUtil.isFtsAvailable()) {
            summaryInfos = KwaiFtsMsgBiz.get(this.mSubBiz).getSummaryInfoByFts(keyword, realOffset, count + 1);
          } else {
            summaryInfos = KwaiFtsMsgBiz.get(this.mSubBiz).getSummaryInfoByLike(keyword, realOffset, count + 1);
          }

          // With no hits it emits a page with offset "-1" and data left as constructed.
          if (summaryInfos.isEmpty()) {
            emitter.onNext(pagination);
            emitter.onComplete();
            StatisticsManager.getInstance(this.mSubBiz).reportSearchSummaryCost(keyword, startTime);
            return;
          }

          // Keys and values come from the same map, so trimming both lists to count keeps ids and
          // summaries at matching positions.
          List rowIds = new ArrayList(summaryInfos.keySet());
          List summaries = new ArrayList(summaryInfos.values());
          if (summaryInfos.size() > count) {
            pagination.hasMore = true;
            rowIds = rowIds.subList(0, count);
            summaries = summaries.subList(0, count);
          }

          pagination.data = summaries;
          List<KwaiMsg> messages = KwaiMsgBiz.get(this.mSubBiz).getMessagesByRowId(rowIds);
          if (!CollectionUtils.isEmpty(messages)) {
            List<KwaiMsg> parsedMessages = MessageUtils.handleAndParseDataObj(this.mSubBiz, messages);
            long sentTime = parsedMessages.get(0).getSentTime();

            for (KwaiMsg msg : parsedMessages) {
              MsgSummaryFiller summary = (MsgSummaryFiller) summaryInfos.get(msg.getFtsRowId());
              if (summary != null) {
                summary.fill(msg);
              }

              sentTime = Math.min(sentTime, msg.getSentTime());
            }

            pagination.offset = String.valueOf(sentTime);
          }

          emitter.onNext(pagination);
          emitter.onComplete();
          StatisticsManager.getInstance(this.mSubBiz).reportSearchSummaryCost(keyword, startTime);
        } catch (Exception e) {
          Logger2.error("KwaiMessageManager", "searchSummaryInfo failed", e);
          KwaiIMException exception = new KwaiIMException(90000, e.getMessage());
          StatisticsManager.getInstance(this.mSubBiz).reportSearchSummary(keyword, exception.getErrorCode(), exception.getErrorMessage());
          emitter.onError(exception);
        }

      });
    }
  }

  /**
   * Updates only the local extra of a stored message, found by target, type and client seq, and
   * marks it as locally updated; other fields of msg are ignored. It returns the database update
   * result, or false when no stored message matches.
   */
  public boolean updateLocalMessage(@NonNull KwaiMsg msg, boolean notifyChange) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyTwoRefs(msg, notifyChange, this, KwaiMessageManager.class, "47");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }

    KwaiMsg localMsg = KwaiMsgBiz.get(this.mSubBiz).getKwaiMessageDataByClientSeq(msg.getTarget(), msg.getTargetType(), msg.getClientSeq());
    if (localMsg != null) {
      Logger2.info("KwaiMessageManager", "updateLocalMessage msg: " + msg);
      localMsg.setLocalUpdate(true);
      localMsg.setLocalExtra(msg.getLocalExtra());
      return KwaiMsgBiz.get(this.mSubBiz).updateKwaiMessageDataObj(localMsg, notifyChange);
    } else {
      Logger2.warn("KwaiMessageManager", "updateLocalMessage failed msg is null");
      return false;
    }
  }

  /**
   * Only resets ConversationUtils; the throttle time and search flag on this instance are left as
   * they are.
   */
  public void reset() {
    if (PatchProxy.applyVoid(null, this, KwaiMessageManager.class, "3")) {
      return;
    }

    Logger2.debug("KwaiMessageManager", "reset kwiMessageManager");
    ConversationUtils.reset();
  }

  /**
   * On subscribe it returns the read infos stored in the database, keyed by group id, and asks
   * GroupClient to refresh them from the server; the refreshed values are not part of this result.
   */
  public Observable<Map<String, KwaiIMGroupMessageReadInfo>> refreshGroupMessageReadInfos(@NonNull List<String> groupIds) {
    Object result = PatchProxy.applyOneRefs(groupIds, this, KwaiMessageManager.class, "62");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    return Observable.fromCallable(() -> {
      Map<String, KwaiIMGroupMessageReadInfo> readInfoMap = new HashMap<>();
      List readInfos = GroupMsgReadInfoBiz.get(this.mSubBiz).getMessageReadInfos(groupIds);
      Iterator iterator = readInfos.iterator();

      while (iterator.hasNext()) {
        KwaiIMGroupMessageReadInfo readInfo = (KwaiIMGroupMessageReadInfo) iterator.next();
        readInfoMap.put(readInfo.getGroupId(), readInfo);
      }

      GroupClient.get(this.mSubBiz).asyncGroupMessageReadInfo(groupIds);
      StatisticsManager.getInstance(this.mSubBiz).reportReadInfoDbResult();
      Logger2.info("KwaiMessageManager", "DBGroupMessageReadInfos: " + readInfoMap);
      return readInfoMap;
    });
  }

  /**
   * Null or empty lists are ignored; each packet is filtered and queued in list order.
   */
  public void processPacketData(List<PacketData> dataList) {
    if (PatchProxy.applyVoidOneRefs(dataList, this, KwaiMessageManager.class, "4")) {
      return;
    }

    if (dataList != null && !dataList.isEmpty()) {
      for (int i = 0; i < dataList.size(); ++i) {
        this.processSinglePacketData(dataList.get(i));
      }

    }
  }

  /**
   * Accepted Message.Session packets jump to the front of the handler queue with code 3, while
   * other accepted commands are queued at the back with the code mapped from their command.
   */
  public final void processSinglePacketData(PacketData data) {
    if (PatchProxy.applyVoidOneRefs(data, this, KwaiMessageManager.class, "5")) {
      return;
    }

    if (isAcceptedPacketData(data)) {
      Logger2.verbose("processPacketData data.getCommand=" + data.getCommand());
      if (!"Message.Session".equals(data.getCommand())) {
        mMsgProcessor.sendMessage(data, CommandMessageProcessorCode.mapCommandToProcessorCode(data.getCommand()));
      } else {
        mMsgProcessor.sendMessageAtFrontOfQueue(data, 3);
      }
    }
  }

  /**
   * On subscribe it fetches the read member list for a group message. A success with a response
   * feeds the read info to GroupReadInfoProcessor as "Message.Group.ReadMemberList" and emits the
   * reader uids as strings; otherwise it emits a KwaiIMException with the result code and message.
   */
  public Observable<List<String>> fetchGroupMessageReadMemberList(@NonNull String groupId, long seq) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyTwoRefs(groupId, seq, this, KwaiMessageManager.class, "63");
      if (result != PatchProxyResult.class) {
        return (Observable) result;
      }
    }

    return Observable.fromCallable(() -> {
      return GroupClient.get(this.mSubBiz).getGroupMessageReadMemberList(groupId, seq);
    }).flatMap((result) -> {
      if (result.isSuccess() && result.getResponse() != null) {
        MediaSourceManager.GroupMessageReadMemberListResponse response =
            result.getResponse();
        (new GroupReadInfoProcessor()).setDataSource("Message.Group.ReadMemberList").handleGroupMessageReadInfo(response.readInfo);
        ImBasic.User[] readMembers = response.readMembers;
        List<String> memberIds = new ArrayList<>();

        for (ImBasic.User user : readMembers) {
          memberIds.add(String.valueOf(user.uid));
        }

        StatisticsManager.getInstance(this.mSubBiz).reportReadInfoMemberList();
        Logger2.info("KwaiMessageManager", "GroupMessageReadMemberList: " + memberIds);
        return Observable.just(memberIds);
      } else {
        return Observable.error(new KwaiIMException(result.getResultCode(), result.getErrorMsg()));
      }
    });
  }

  /**
   * Sends several messages in one blocking request; null or empty input returns null. Each
   * message's seqId is set to 0 in the caller's array. The command depends on isForward and target
   * type 0, 4 or 5, and any other type returns null. With the illegal-uid check on, a bad sender
   * uid on the first message returns a local 1000 packet and is reported.
   */
  public PacketData batchSendMessage(int targetType, ImMessage.Message[] messages, boolean isForward) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyThreeRefs(targetType, messages, isForward, this, KwaiMessageManager.class, "19");
      if (result != PatchProxyResult.class) {
        return (PacketData) result;
      }
    }

    ImMessage.MessageBatchSendRequest request = new ImMessage.MessageBatchSendRequest();
    if (messages != null && messages.length > 0) {
      for (ImMessage.Message message : messages) {
        message.seqId = 0L;
      }
      request.message = messages;
      String command;
      if (isForward) {
        if (targetType == 0) {
          command = "Message.Forward";
        } else if (4 == targetType) {
          command = "Message.Group.Forward";
        } else if (5 == targetType) {
          command = "Message.Channel.Forward";
        } else {
          command = null;
        }
      } else if (targetType == 0) {
        command = "Message.BatchSend";
      } else if (targetType == 4) {
        command = "Message.Group.BatchSend";
      } else if (targetType == 5) {
        command = "Message.Channel.BatchSend";
      } else {
        command = null;
      }
      if (TextUtils.k(command)) {
        return null;
      }
      String fromUid = String.valueOf(messages[0].fromUser.uid);
      if (ImConfigManager.getInstance().enableIllegalUidCheck() && AccountManager.isIllegalUid(fromUid)) {
        Logger2.warn("KwaiMessageManager", "batchSendMessage illegalUid: " + messages[0].fromUser.uid);
        StatisticsManager.getInstance(this.mSubBiz).reportIllegalUid(fromUid, AccountManager.getCurrentUid(), command, 1000);
        PacketData data = new PacketData();
        data.setErrorCode(1000);
        data.setErrorMsg("illegalUid");
        return data;
      }
      return KwaiSignalManager.getInstance().sendSync(command, MessageNano.toByteArray(request));
    }
    return null;
  }

  /**
   * Wraps an exception as a local error packet with code 1004 and the exception's message.
   */
  public final PacketData buildExceptionPacketData(@NonNull Exception e) {
    Object result = PatchProxy.applyOneRefs(e, this, KwaiMessageManager.class, "25");
    if (result != PatchProxyResult.class) {
      return (PacketData) result;
    }

    PacketData data = new PacketData();
    data.setErrorCode(1004);
    data.setErrorMsg(e.getMessage());
    return data;
  }

  /**
   * Starts the inline session dispatch through asyncSessionList and always returns null.
   */
  public PacketData checkReadAndSyncSession() {
    Object result = PatchProxy.apply(null, this, KwaiMessageManager.class, "28");
    if (result != PatchProxyResult.class) {
      return (PacketData) result;
    }

    Logger2.info("KwaiMessageManager", "checkReadAndSyncSession start:" + this.mSubBiz);
    asyncSessionList();
    return null;
  }

  /**
   * Clearing the stored version means the next resetSearchableContent rebuilds whenever a
   * configured version passes its check.
   */
  public void clearFtsData() {
    if (PatchProxy.applyVoid(null, this, KwaiMessageManager.class, "58")) {
      return;
    }

    SharedPreferencesUtils.putString(Azeroth2.J.l(), FtsDatabaseUtil.getSharedPreferencesKey("SEARCHABLE_CONTENT_VERSION"), "");
    KwaiFtsMsgBiz.get(this.mSubBiz).clearFtsData();
  }

  /**
   * Blocks on MessageClient; success needs result code 0 and a response and passes its text,
   * anything else passes the code and message; a null callback just drops the result.
   */
  public void convertVoiceToText(String uri, KwaiValueCallback<String> callback) {
    if (PatchProxy.applyVoidTwoRefs(uri, callback, this, KwaiMessageManager.class, "46")) {
      return;
    }

    ImInternalResult<ImMessage.VoiceToTextResponse> result = MessageClient.convertVoiceToText(uri);
    if (result.getResultCode() == 0 && result.getResponse() != null) {
      if (callback != null) {
        callback.onSuccess(result.getResponse().text);
      }
    } else if (callback != null) {
      callback.onError(result.getResultCode(), result.getErrorMsg());
    }
  }

  /**
   * Deletes all stored messages for this subBiz through KwaiMsgBiz.
   */
  public void deleteAllMessages() {
    if (PatchProxy.applyVoid(null, this, KwaiMessageManager.class, "60")) {
      return;
    }

    KwaiMsgBiz.get(this.mSubBiz).deleteAllMessages();
  }

  /**
   * Forwards to KwaiMsgBiz with the same arguments.
   */
  public void deleteMessageByTarget(String target, int targetType, boolean deleteConversation, boolean notifyChange) {
    if (PatchProxy.isSupport(KwaiMessageManager.class) && PatchProxy.applyVoidFourRefs(target, targetType,
        deleteConversation, notifyChange, this, KwaiMessageManager.class, "59")) {
      return;
    }

    KwaiMsgBiz.get(this.mSubBiz).deleteMessageByTarget(target, targetType, deleteConversation, notifyChange);
  }

  /**
   * Config switch that gates local search, searchable-content rebuilds and message backfill.
   */
  public final boolean isFtsSearchEnabled() {
    Object result = PatchProxy.apply(null, this, KwaiMessageManager.class, "50");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    return ImConfigManager.getInstance().enableFtsSearch();
  }

  /**
   * Sends a blocking Message.Unread request with the target passed through TextUtils.e and returns
   * the raw packet; local state is not changed here.
   */
  public PacketData markConversationAsUnread(String target, int targetType) {
    if (PatchProxy.isSupport(KwaiMessageManager.class)) {
      Object result = PatchProxy.applyTwoRefs(target, targetType, this, KwaiMessageManager.class, "38");
      if (result != PatchProxyResult.class) {
        return (PacketData) result;
      }
    }

    ImMessage.MessageUnreadRequest request = new ImMessage.MessageUnreadRequest();
    ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
    chatTarget.targetId = TextUtils.e(target);
    chatTarget.targetType = targetType;
    request.target = chatTarget;
    return KwaiSignalManager.getInstance(this.mSubBiz).sendSync("Message.Unread", MessageNano.toByteArray(request));
  }

  /**
   * Backfills a conversation's older messages so local search can reach them, and records which
   * seq ranges are already stored. FTS off completes at once; an ongoing reset fails with 90000.
   * The budget comes from the config when this method is called. On subscribe, needed ranges are
   * pulled newest first, then merged with the stored ranges and saved.
   */
  public Observable<EmptyResponse> supplementMessages(@NonNull ChatTarget chatTarget) {
    Object result = PatchProxy.applyOneRefs(chatTarget, this, KwaiMessageManager.class, "54");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    if (!isFtsSearchEnabled()) {
      Logger2.info("KwaiMessageManager", "supplementMessages fts not enabled");
      return Observable.just(new EmptyResponse());
    }
    long count = ImConfigManager.getInstance().getSupplementMessageCount();
    if (isResettingSearchableContent) {
      Logger2.info("KwaiMessageManager", "supplementMessages isResettingSearchableContent");
      KwaiIMException exception = new KwaiIMException(90000, "isResettingSearchableContent");
      StatisticsManager.getInstance(this.mSubBiz).reportSupplementMessagesFailed((int) count, exception.getErrorCode(), exception.getErrorMessage());
      return Observable.error(exception);
    }
    return Observable.fromCallable(() -> {
      List<SupplementMsgRange> supplementedRanges = SupplementMsgRangeBiz.get(this.mSubBiz)
          .getSupplementMsgRangeEndSeqDesc(chatTarget.getTargetType(), chatTarget.getTarget());
      long maxSeq = MsgSeqInfoCache.getInstance(this.mSubBiz).getMaxSeq(chatTarget.getTarget(), chatTarget.getTargetType());
      // Work is needed only when the local max seq is positive and the newest stored range does
      // not contain it; e.g. stored 500–1000 with max seq 1000 needs nothing, while max seq 1200
      // does.
      if (maxSeq > 0L && (supplementedRanges.isEmpty() || !supplementedRanges.get(0).containsSeq(maxSeq))) {
        long startTime = StatUtils.elapsedRealtime();
        List<SupplementMsgRange> needRanges = getNeedSupplementMessageRanges(chatTarget, supplementedRanges, maxSeq, count);
        if (CollectionUtils.isEmpty(needRanges)) {
          Logger2.info("KwaiMessageManager", "supplementMessages needSupplementMessageRanges is empty");
          return new EmptyResponse();
        }
        Logger2.info("KwaiMessageManager", "supplementMessages needSupplementMessageRanges: " + needRanges);
        List<SupplementMsgRange> pulledRanges = new ArrayList<>();
        for (SupplementMsgRange range : needRanges) {
          ImMessagePullResult pullResult = MessageClient.get(this.mSubBiz).pullOldKwaiMessage(0L, range.getEndSeq(),
              (int) range.getCount(), chatTarget.getTarget(), chatTarget.getTargetType());
          // A failed pull reports 1008 and stops, and nothing is saved, not even ranges pulled
          // before it.
          if (!pullResult.isSuccess()) {
            StatisticsManager.getInstance(this.mSubBiz).reportSupplementMessagesFailed((int) count, 1008, "pullOld failed");
            return new EmptyResponse();
          }
          pulledRanges.add(range);
          if (!pullResult.hasMore()) {
            // No older messages on the server, so this range reaches the beginning
            range.setStartSeq(0L);
            // Older ranges are not pulled once the server reports no more.
            break;
          }
        }
        if (!CollectionUtils.isEmpty(pulledRanges)) {
          List<SupplementMsgRange> mergedRanges = getMergedSupplementedRanges(chatTarget, supplementedRanges, pulledRanges);
          // The old rows are deleted before the merged rows are inserted, and the merged list
          // already includes them.
          if (!CollectionUtils.isEmpty(supplementedRanges)) {
            SupplementMsgRangeBiz.get(this.mSubBiz).deleteSupplementMsgRanges(supplementedRanges);
          }
          Logger2.info("KwaiMessageManager", "supplementMessages mergedSupplementMsgRanges: " + mergedRanges);
          if (!CollectionUtils.isEmpty(mergedRanges)) {
            SupplementMsgRangeBiz.get(this.mSubBiz).insertOrReplaceSupplementMsgRange(mergedRanges);
          }
        }
        StatisticsManager.getInstance(this.mSubBiz).reportSupplementMessagesCost((int) count, startTime);
        return new EmptyResponse();
      }
      Logger2.info("KwaiMessageManager", "supplementMessages not need supplement");
      return new EmptyResponse();
    }).doOnError(throwable -> StatisticsManager.getInstance(this.mSubBiz)
        .reportSupplementMessagesFailed((int) count, 90000, throwable.getMessage()));
  }

  /**
   * Result of getParseChatSessionResult; all four fields stay null when the input list was null or
   * empty.
   */
  public static class ParseChatSessionResult {
    public List<KwaiConversation> mDeleteConversationList;
    public List<KwaiMsg> mMessageList;
    public HashMap<ChatTarget, SessionParam> mSessionParamHashMap;
    public HashSet<Integer> mAggregateSessionCategoryIdHashSet;

    public ParseChatSessionResult() {
    }

    public HashMap<ChatTarget, SessionParam> getSessionParamHashMap() {
      return this.mSessionParamHashMap;
    }
  }
}
