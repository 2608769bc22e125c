/*
 * Holds the constants used for the SDK's statistics reporting: event names, parameter keys, action
 * suffixes, category labels, retry error codes and two send timeouts. Event names in
 * StatisticsCommand are built at compile time by joining the IM_SDK prefix, a kind segment such as
 * MESSAGE and an action segment from StatisticsActions or the top-level fields. Because every
 * operand is a constant expression, those names stay compile-time constants. The nested annotation
 * types declare no elements and act only as namespaces. Most are marked source-retained, so the
 * annotations vanish after compilation while their values are inlined wherever they are read.
 */
package com.kwai.imsdk.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The top-level strings are building blocks. IM_SDK starts most command names, and MESSAGE,
 * CHANNEL_MESSAGE and GROUP_MESSAGE pick the conversation kind. Each of those begins with a dot,
 * so plain concatenation yields a dotted path with no separator logic.
 */
public class StatisticsConstants {
    public static final String IM_SDK = "IMSDK";
    public static final String STAT_BIZ = "ARCH_BASE";
    public static final String MESSAGE = ".Message";
    public static final String CHANNEL_MESSAGE = ".ChannelMessage";
    public static final String GROUP_MESSAGE = ".GroupMessage";
    public static final String PRE_PROCESS = ".Preprocess";
    /**
     * SEND, UPLOAD_SEND and PRE_PROCESS hold the same text as the like-named members of
     * StatisticsActions. The message commands concatenate these top-level copies, so changing only
     * one set would make those commands differ from any name built from the other set.
     */
    public static final String SEND = ".Send";
    public static final String UPLOAD_SEND = ".UploadSend";
    public static final String SEND_LOCAL_COST = ".SendLocalCost";
    public static final String DATABASE_MESSAGE_NAME_SUFFIX = "imsdk.db";
    /**
     * 10 * 1000 gives 10,000 ms, ten seconds, for a plain message. The resource variant below
     * gives 60,000 ms, one minute, six times as long. Both products fit easily in an int.
     */
    public static final int SEND_NORMAL_MESSAGE_TIMEOUT_MS = 10 * 1000;
    public static final int SEND_RESOURCE_MESSAGE_TIMEOUT_MS = 60 * 1000;

    public @interface ParamKey {
        String SEQ_ID = "seqId";
        String CLIENT_SEQ_ID = "clientSeqId";
        String CLIENT_UNIQUE_ID = "clientUniqueId";
        String CLIENT_TRACE_ID = "clientTraceId";
        String TRACE_LOG_PARAM = "logParam";
        String FROM_UID = "fromUid";
        String TARGET_ID = "targetId";
        String REACH_TOTAL_COST = "reachTotalCost";

    }

    /**
     * Each key's value equals its own identifier, so the text reported matches the constant name
     * character for character.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatisticsKey {
        String IMSDK_DB_FILE_TOTAL_SIZE = "IMSDK_DB_FILE_TOTAL_SIZE";

        String IMSDK_CASE_IM_H5_RETRY_REQUEST = "IMSDK_CASE_IM_H5_RETRY_REQUEST";

        String IMSDK_CASE_IM_MESSAGE_INTEGRITY = "IMSDK_CASE_IM_MESSAGE_INTEGRITY";

        String IMSDK_CASE_IM_MESSAGE_HOLE_DETECTION = "IMSDK_CASE_IM_MESSAGE_HOLE_DETECTION";

        String IMSDK_CASE_IM_MESSAGE_HOLE_FILLING = "IMSDK_CASE_IM_MESSAGE_HOLE_FILLING";

        String IMSDK_CASE_IM_SESSION_WRITE_SEQ_ROLLBACK = "IMSDK_CASE_IM_SESSION_WRITE_SEQ_ROLLBACK";
        String IMSDK_CASE_IM_SESSION_READ_SEQ_ROLLBACK = "IMSDK_CASE_IM_SESSION_READ_SEQ_ROLLBACK";
        String IMSDK_CASE_IM_SEND_TIMEOUT = "IMSDK_CASE_IM_SEND_TIMEOUT";
    }

    /**
     * Values are the parameter names attached to a reported event. Most are camelCase, but SQL,
     * ver, ImpactUnreadCount, NewMsgSort, enableWAL and invalid_sessions depart from that style,
     * so match reports on the exact string rather than the constant name.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatisticsParams {
        String TYPE = "type";
        String USER_ID = "userId";
        String CHAT_TARGET_ID = "chatTargetId";
        String CHAT_TARGET_TYPE = "chatTargetType";
        String TASK_ID = "taskId";
        String ALREADY_EXIST = "alreadyExist";
        String SEQ_UP = "seqUp";
        String SEQ_DOWN = "seqDown";
        String START_SEQ = "startSeq";
        String VERSION = "ver";
        String VERSION_CHANGED = "verChanged";
        String SQL = "SQL";
        String IS_SUCCESS = "isSuccess";
        String RETAIN_MESSAGE = "retainMessage";
        String ERROR_CODE = "errorCode";
        String GROUP_ID = "groupId";
        String SYNC_SERVER = "syncServer";
        String CURRENT_VERSION = "currentVersion";
        String IS_SENT = "isSent";
        String PACKET_UID = "packetUid";
        String FETCH_MSG_COUNT = "fetchMsgCount";
        String HAS_HOLE = "hasHole";
        String CATEGORY_ID = "categoryId";
        String CHANNEL = "channel";
        String TOTAL_CHANNEL_COUNT = "totalChannelCount";
        /**
         * TYPE and UNREAD_COUNT_TYPE both resolve to "type". If both are put into the same
         * parameter map, the later put replaces the earlier value.
         */
        String UNREAD_COUNT_TYPE = "type";
        String CONVERSATION_COUNT = "conversationCount";
        String LOCAL_CONVERSATION_CACHE_COUNT = "localConversationCount";
        String CACHED_CONVERSATION_COUNT = "cachedConversationCount";
        String TOTAL_SESSION_COUNT = "totalSessionCount";
        String SPEED = "speed";
        String IMPACT_UNEAD_COUNT = "ImpactUnreadCount";
        String CHANGED_UNREAD_COUNT = "ChangedUnreadCount";
        String NEW_CONVERSATION_CACHE_LOGIC = "newConversationCacheLogic";
        String INVALID_SESSIONS = "invalid_sessions";
        String INCORRECT_SESSIONS = "incorrect_sessions";
        String GROUP_COUNT = "groupCount";
        String IS_AUTO_FETCH = "isAutoFetch";
        String TOTAL_GROUP_COUNT = "totalGroupCount";
        String SUBBIZ = "subBiz";
        String SDK_READY_CASE = "case";
        String CONVERSATION_ID = "conversationId";
        String DB_USAGE = "dbUsage";
        String SQLITE_VERSION = "sqliteVersion";
        String IS_LOADED_TO_END = "isLoadedToEnd";
        String PULL_TIMES = "pullTimes";
        String SESSION_COUNT = "sessionCount";
        String MESSAGE_COUNT = "messageCount";
        String DB_SIZE = "dbSize";
        String VISIBLE_MSG_COUNT = "visibleMsgCount";
        String SAVED_MSG_COUNT = "savedMessageCount";
        String KS_URI = "ksUri";
        String KPN = "kpn";
        String TIME_COST = "timeCost";
        String ACTION = "action";
        String SENDER = "sender";
        String MSG_TYPE = "msgType";
        String FORWARD_TYPE = "forwardType";
        String CONTENT_TYPE = "contentType";
        String IS_NEW_SYNC = "isNewSync";
        String FROM_SERVER = "fromServer";
        String IS_NEXT_PAGE = "isNextPage";
        String CONTENT_LENGTH = "contentLength";
        String CONVERSATION_TYPE = "conversationType";
        String MESSAGE_TYPES = "messageTypes";
        String TARGET_TYPE = "targetType";
        String MUTE_TYPE = "muteType";
        String ADDED_TAG_COUNT = "addedTagCount";
        String DATA_CHECK_COMMAND = "dataCheckCommand";
        String DATA_TYPES = "dataTypes";
        String DATA_SUPPLEMENT_COUNT = "dataSupplementCount";
        String ATTACHMENT_COUNT = "attachmentCount";
        String UPDATED_TAG_COUNT = "updatedTagCount";
        String AGGREGATE_COUNT = "aggregateCount";
        String START_TIME = "startTime";
        String ENABLE_AGGREGATE_QUERY_OPT = "enableAggregateQueryOpt";
        String GROUP_MEMBER_COUNT = "groupMemberCount";
        String DELETED_TAG_COUNT = "deletedTagCount";
        String TAG_COUNT = "tagCount";
        String NEW_MSG_SORT = "NewMsgSort";
        String ENABLE_WAL = "enableWAL";
        String DOMAIN = "domain";
        String TABLE_NAME = "tableName";
        String DIRECTION = "direction";
        String OPERATE_TYPE = "operateType";
        String SERVER_RESULT = "serverResult";
        String FTS_KEYWORD = "keyword";
        String CURRENT_UID = "currentUid";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatisticsCommand {
        /**
         * Written as a literal rather than built from IM_SDK, yet it carries the same "IMSDK."
         * prefix the built names get. IMSDK_CONVERSATION_VALIDATION and IMSDK_UNREADCOUNT_ILLEGAL
         * are written the same way.
         */
        String IMSDK_UNREAD_COUNT_TOTAL_COUNT = "IMSDK.UnreadCount.TotalCount";
        /**
         * IM_SDK + MESSAGE + StatisticsActions.AUTO_PULL gives "IMSDK" + ".Message" + ".AutoPull",
         * which is "IMSDK.Message.AutoPull". Reading StatisticsActions before its declaration
         * below is legal, because constant fields are resolved at compile time. The result can
         * therefore serve as a switch label or annotation value.
         */
        String MESSAGE_AUTO_PULL = IM_SDK + MESSAGE + StatisticsActions.AUTO_PULL;
        String MESSAGE_SEND_PACKET = IM_SDK + MESSAGE + StatisticsActions.SEND_PACKET;
        String MESSAGE_RECEIVE = IM_SDK + MESSAGE + StatisticsActions.RECEIVE;
        String MESSAGE_SEND = IM_SDK + MESSAGE + SEND;
        String MESSAGE_UPLOAD_SEND = IM_SDK + MESSAGE + UPLOAD_SEND;
        String MESSAGE_FETCH = IM_SDK + MESSAGE + StatisticsActions.FETCH;
        String MESSAGE_PRE_PROCESS = IM_SDK + MESSAGE + PRE_PROCESS;
        String MESSAGE_FORWARD = IM_SDK + MESSAGE + StatisticsActions.FORWARD;
        /**
         * The ".Request" segment is written inline because StatisticsActions has no matching
         * member; the result is "IMSDK.Message.Request".
         */
        String MESSAGE_REQUEST = IM_SDK + MESSAGE + ".Request";
        String MESSAGE_DELETE = IM_SDK + MESSAGE + StatisticsActions.DELETE;
        String MESSAGE_REPLACE = IM_SDK + MESSAGE + StatisticsActions.REPLACE;

        /**
         * The channel family mirrors the message family with the ".ChannelMessage" segment. For
         * example, CHANNEL_MESSAGE_SEND becomes "IMSDK.ChannelMessage.Send".
         */
        String CHANNEL_MESSAGE_AUTO_PULL = IM_SDK + CHANNEL_MESSAGE + StatisticsActions.AUTO_PULL;
        String CHANNEL_MESSAGE_SEND_PACKET = IM_SDK + CHANNEL_MESSAGE + StatisticsActions.SEND_PACKET;
        String CHANNEL_MESSAGE_RECEIVE = IM_SDK + CHANNEL_MESSAGE + StatisticsActions.RECEIVE;
        String CHANNEL_MESSAGE_SEND = IM_SDK + CHANNEL_MESSAGE + SEND;
        String CHANNEL_MESSAGE_UPLOAD_SEND = IM_SDK + CHANNEL_MESSAGE + UPLOAD_SEND;
        String CHANNEL_MESSAGE_FETCH = IM_SDK + CHANNEL_MESSAGE + StatisticsActions.FETCH;
        String CHANNEL_MESSAGE_PRE_PROCESS = IM_SDK + CHANNEL_MESSAGE + PRE_PROCESS;
        String CHANNEL_MESSAGE_FORWARD = IM_SDK + CHANNEL_MESSAGE + StatisticsActions.FORWARD;
        String CHANNEL_MESSAGE_DELETE = IM_SDK + CHANNEL_MESSAGE + StatisticsActions.DELETE;
        String CHANNEL_MESSAGE_REPLACE = IM_SDK + CHANNEL_MESSAGE + StatisticsActions.REPLACE;
        String CHANNEL_MESSAGE_REQUEST = IM_SDK + CHANNEL_MESSAGE + ".Request";
        /**
         * Conversation commands spell their whole ".Conversation.X" tail inline instead of sharing
         * a segment constant. For example, CONVERSATION_SYNC is "IMSDK.Conversation.Sync".
         */
        String CONVERSATION_UNREAD_COUNT = IM_SDK + ".Conversation.UnreadCount";
        String CONVERSATION_SYNC = IM_SDK + ".Conversation.Sync";
        String CONVERSATION_FETCH = IM_SDK + ".Conversation.Fetch";
        String CONVERSATION_READ = IM_SDK + ".Conversation.Read";
        String CONVERSATION_REMOVE = IM_SDK + ".Conversation.Remove";
        String CONVERSATION_MUTE = IM_SDK + ".Conversation.Mute";
        String CONVERSATION_UNREAD = IM_SDK + ".Conversation.Unread";
        String CONVERSATION_STICK = IM_SDK + ".Conversation.Stick";
        String CONVERSATION_CATEGORY_AGGREGATE = IM_SDK + ".Conversation.CategoryAggregate";
        String CONVERSATION_SUBBIZ_AGGREGATE = IM_SDK + ".Conversation.SubBizAggregate";
        String CONVERSATION_CREATE = IM_SDK + ".Conversation.Create";
        String CONVERSATION_SIGNIFICANT_SYNC = IM_SDK + ".Conversation.SignificantSync";
        String IMSDK_CONVERSATION_VALIDATION = "IMSDK.Conversation.Validation";
        String IMSDK_MESSAGE_DB_STORAGE = IM_SDK + ".Message.DBStorage";
        String IMSDK_CONFIG_ILLEGAL = IM_SDK + ".Config.Illegal";
        String IMSDK_BADCASE_UPLOAD_EMPTY = IM_SDK + ".BadCase.UploadEmpty";
        String IMSDK_BADCASE_DBREBUILD = IM_SDK + ".BadCase.DBRebuild";
        String IMSDK_BADCASE_UPLOAD_NO_EXISTS = IM_SDK + ".BadCase.UploadNoExists";
        String IMSDK_REPAIR_UPLOAD_LOCAL_DATA = IM_SDK + ".Repair.UploadLocalData";
        String IMSDK_REPAIR_REBUILD_LOCAL_DATA = IM_SDK + ".Repair.RebuildLocalData";
        String IMSDK_BADCASE_GROUPID = IM_SDK + ".BadCase.GroupID";
        String IMSDK_RETRY_MESSAGESEND = IM_SDK + ".Retry.MessageSend";
        String IMSDK_RETRY_MESSAGEDELETE = IM_SDK + ".Retry.MessageDelete";
        String IMSDK_RETRY_CONVERSATIONREAD = IM_SDK + ".Retry.ConversationRead";
        String IMSDK_CONVERSATION_TAG_SYNC = IM_SDK + ".ConversationTag.Sync";
        String IMSDK_CONVERSATION_TAG_FETCH = IM_SDK + ".ConversationTag.Fetch";
        String IMSDK_LOCAL_SEARCH_SUMMARY = IM_SDK + ".LocalSearch.SearchSummary";
        String IMSDK_LOCAL_SEARCH_DETAIL = IM_SDK + ".LocalSearch.SearchDetail";
        String IMSDK_LOCAL_SEARCH_DATA_SUPPLEMENT = IM_SDK + ".LocalSearch.DataSupplement";
        String IMSDK_LOCAL_SEARCH_DATA_MIGRATE = IM_SDK + ".LocalSearch.DataMigrate";
        String IMSDK_MSG_CACHE_SORT_ERROR = IM_SDK + ".MsgCache.SortError";
        String IMSDK_CHECK_CONVERSATION_CACHE_COUNT = IM_SDK + ".CheckConversationCache.Count";
        String IMSDK_UNREADCOUNT_ILLEGAL = "IMSDK.UnreadCount.Illegal";
        String IMSDK_MESSAGE_ATTACHMENT_SYNC = IM_SDK + ".MessageAttachment.Sync";
        String IMSDK_FALLBACK_SYNCSESSION = IM_SDK + ".Fallback.SyncSession";
        String IMSDK_FALLBACK_SYNCGROUP = IM_SDK + ".Fallback.SyncGroup";
        String IMSDK_FALLBACK_DOWNLOADRULE = IM_SDK + ".Fallback.DownloadRule";
        String IMSDK_CONVERSATION_MUTE_TYPE = IM_SDK + ".Conversation.MuteType";
        String IMSDK_READ_INFO_SERVER_RESULT = IM_SDK + ".ReadInfo.ServerResult";
        String IMSDK_READ_INFO_MEMBER_LIST = IM_SDK + ".ReadInfo.MemberList";
        String IMSDK_READ_INFO_DB_RESULT = IM_SDK + ".ReadInfo.DBResult";
        String IMSDK_DB_PERFORMANCE = IM_SDK + ".Database.Performance";
        String CLIENT_CONFIG_SYNC = IM_SDK + ".ClientConfig.Sync";
        String DOWNLOAD_RULE_SYNC = IM_SDK + ".DownloadRule.Sync";
        /**
         * The three resource names have no IM_SDK prefix, so they stay "Resource.Download",
         * "Resource.Upload" and "Resource.KTPUpload". Any filter keyed on the "IMSDK." prefix will
         * not match them.
         */
        String RESOURCE_DOWNLOAD = "Resource.Download";
        String RESOURCE_UPLOAD = "Resource.Upload";
        String RESOURCE_KTP_UPLOAD = "Resource.KTPUpload";
        /**
         * The group family repeats the same action set under ".GroupMessage". For example,
         * GROUP_MESSAGE_FETCH is "IMSDK.GroupMessage.Fetch".
         */
        String GROUP_MESSAGE_AUTO_PULL = IM_SDK + GROUP_MESSAGE + StatisticsActions.AUTO_PULL;
        String GROUP_MESSAGE_SEND_PACKET = IM_SDK + GROUP_MESSAGE + StatisticsActions.SEND_PACKET;
        String GROUP_MESSAGE_RECEIVE = IM_SDK + GROUP_MESSAGE + StatisticsActions.RECEIVE;
        String GROUP_MESSAGE_SEND = IM_SDK + GROUP_MESSAGE + SEND;
        String GROUP_MESSAGE_UPLOAD_SEND = IM_SDK + GROUP_MESSAGE + UPLOAD_SEND;
        String GROUP_MESSAGE_FETCH = IM_SDK + GROUP_MESSAGE + StatisticsActions.FETCH;
        String GROUP_MESSAGE_PRE_PROCESS = IM_SDK + GROUP_MESSAGE + PRE_PROCESS;
        String GROUP_MESSAGE_FORWARD = IM_SDK + GROUP_MESSAGE + StatisticsActions.FORWARD;
        String GROUP_MESSAGE_DELETE = IM_SDK + GROUP_MESSAGE + StatisticsActions.DELETE;
        String GROUP_MESSAGE_REPLACE = IM_SDK + GROUP_MESSAGE + StatisticsActions.REPLACE;
        String GROUP_MESSAGE_REQUEST = IM_SDK + GROUP_MESSAGE + ".Request";
        String GROUP_SYNC = IM_SDK + ".Group.Sync";
        String GROUP_FETCH = IM_SDK + ".Group.Fetch";
        String IMSDK_SEND_MSG_ERROR_UID = IM_SDK + ".SendMsg.ErrorUserId";
        String IMSDK_ERROR_UID = IM_SDK + ".Error.UserId";
        String IMSDK_ERROR_CONVERSATION_CACHE = IM_SDK + ".Error.ConversationCache";
        String IMSDK_MESSAGE_SEQ_JUMP = IM_SDK + ".Message.SeqJump";
        /**
         * Both WAL commands are filed under the ".BadCase" segment, giving
         * "IMSDK.BadCase.WALOpenFailed" and "IMSDK.BadCase.WALCloseFailed", although the constant
         * names say DB_WAL.
         */
        String IMSDK_DB_WAL_OPEN_FAILED = IM_SDK + ".BadCase.WALOpenFailed";
        String IMSDK_DB_WAL_CLOSE_FAILED = IM_SDK + ".BadCase.WALCloseFailed";
        String IMSDK_UPDATE_ONLINE_STATUS_COST = IM_SDK + ".UpdateOnlineStatus.Cost";

        /**
         * These give "IMSDK.Link.FirstConnect" and "IMSDK.Link.Connected".
         */
        String LINK_FIRST_CONNECT = IM_SDK + ".Link.FirstConnect";
        String LINK_CONNECTED = IM_SDK + ".Link.Connected";

        /**
         * These give "IMSDK.GroupMember.Sync" and "IMSDK.GroupMember.Fetch", separate from the
         * ".Group" segment used by GROUP_SYNC.
         */
        String GROUP_MEMBER_SYNC = IM_SDK + ".GroupMember.Sync";
        String GROUP_MEMBER_FETCH = IM_SDK + ".GroupMember.Fetch";
    }

    /**
     * Each value starts with a dot so it can be appended straight after a kind segment such as
     * MESSAGE without adding a separator.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatisticsActions {
        String AUTO_PULL = ".AutoPull";
        String SEND_PACKET = ".SendPacket";
        String RECEIVE = ".Receive";
        String FETCH = ".Fetch";
        String FORWARD = ".Forward";
        String DELETE = ".Delete";
        String REPLACE = ".Replace";
        String SYNC = ".Sync";
        String SEND = ".Send";
        String UPLOAD_SEND = ".UploadSend";
        String PRE_PROCESS = ".Preprocess";
    }

    /**
     * These values are lower case. FileResourceChannel below uses capitalised labels, so
     * Channel.GROUP ("group") and FileResourceChannel.GROUP ("Group") are not equal under a
     * case-sensitive comparison.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Channel {
        String C2C = "c2c";
        String GROUP = "group";
        String NO_VERIFY = " no_verify";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PullMessageType {
        /**
         * Each value equals its constant name exactly.
         */
        String PULLOLD = "PULLOLD";
        String PULLNEW = "PULLNEW";
    }

    /**
     * All five codes are negative and run consecutively from -10000 down to -10004, one apart, so
     * the next free value in the run is -10005.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RetryErrorCode {
        int EXCEED_RETRY_LIMIT = -10000;
        int EXCEED_RETRY_INTERVAL = -10001;
        int RESOURCE_FILE_NEED_UPLOAD = -10002;
        int MESSAGE_HAS_SENT = -10003;
        int MESSAGE_NOT_EXIST = -10004;
    }

    /**
     * Four capitalised labels that are distinct from the lower-case strings in Channel. SINGLE and
     * PUBLIC_GROUP have no counterpart there.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileResourceChannel {
        String CHANNEL = "Channel";
        String GROUP = "Group";
        String SINGLE = "Single";
        String PUBLIC_GROUP = "PublicGroup";
    }

    /**
     * Two camelCase labels, "resourceConfig" and "clientConfig".
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigType {
        String RESOURCE_CONFIG = "resourceConfig";
        String CLIENT_CONFIG = "clientConfig";
    }

    /**
     * The values start at 1, so an int left at its default of 0 matches neither READ nor WRITE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConversationOffsetRollbackType {
        //读取
        int READ = 1;
        //写入
        int WRITE = 2;
    }

    /**
     * As above, the values start at 1, so 0 matches neither UPLOAD nor DOWONLOAD.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransferType {
        //上传
        int UPLOAD = 1;
        //下载
        int DOWONLOAD = 2;
    }

    /**
     * Values are the constant names rewritten in camel case without underscores; for example,
     * NETWORK_RECONNECT becomes "NetworkReconnect".
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IMReadyCase {
        String NETWORK_RECONNECT = "NetworkReconnect";
        String BACK_TO_FRONT = "BackToFront";
    }

    public @interface DbAction {
        String CREATE = "create";
        String RETRIEVE = "retrieve";
        String UPDATE = "update";
        String DELETE = "delete";
    }

}
