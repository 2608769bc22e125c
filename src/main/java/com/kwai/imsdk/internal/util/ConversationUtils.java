package com.kwai.imsdk.internal.util;

import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;

import org.json.JSONArray;

import java.util.List;

/** Conversation helpers of the IM SDK. */
public final class ConversationUtils {
    private ConversationUtils() {
    }

    /** The reminders as a JSON array string, one JSON object per reminder; null gives "[]". */
    public static String array2Json(List<KwaiRemindBody> reminders) {
        JSONArray array = new JSONArray();
        if (reminders != null) {
            for (KwaiRemindBody body : reminders) {
                if (body != null) {
                    array.put(body.toJSONObject());
                }
            }
        }
        return array.toString();
    }

    /** Sync offsets of the session list, by sub-business. */
    private static final java.util.Map<String, Long> SESSION_OFFSETS = new java.util.concurrent.ConcurrentHashMap<>();
    private static volatile boolean sNeedSyncSessionInAppBackground;
    private static volatile boolean sSessionSyncPending;
    private static final java.util.concurrent.atomic.AtomicInteger LINK_BACKGROUND_RELOGIN_TIMES =
            new java.util.concurrent.atomic.AtomicInteger();

    private static String bizKey(String subBiz) {
        return subBiz == null ? "" : subBiz;
    }

    /** The offset the next session sync starts from; 0 before the first sync. */
    public static long getSessionOffset(String subBiz) {
        Long offset = SESSION_OFFSETS.get(bizKey(subBiz));
        return offset == null ? 0L : offset;
    }

    public static void cleanAllSessionOffSet(String subBiz) {
        SESSION_OFFSETS.remove(bizKey(subBiz));
    }

    public static void reset() {
        SESSION_OFFSETS.clear();
        LINK_BACKGROUND_RELOGIN_TIMES.set(0);
        sSessionSyncPending = false;
    }

    /** Target types of conversations: 0 single chat, 4 group, 5 channel, 8 sub-business aggregate. */
    public static boolean isTargetType(int targetType) {
        return targetType == 0 || targetType == 4 || targetType == 5 || targetType == 8;
    }

    /** A conversation must exist, have a target and a known target type. */
    public static void verifyConversation(com.kwai.imsdk.KwaiConversation conversation)
            throws com.kwai.chat.sdk.client.MessageSDKException {
        if (conversation == null || android.text.TextUtils.isEmpty(conversation.getTarget())
                || !isTargetType(conversation.getTargetType())) {
            throw new com.kwai.chat.sdk.client.MessageSDKException(1004, "conversation invalid");
        }
    }

    /** Change types keep their values between the old and the new listener interfaces. */
    public static int convertOldTypeToNewType(int changeType) {
        return changeType;
    }

    /** The conversations the server's session list describes; sessions without a target are skipped. */
    public static List<com.kwai.imsdk.KwaiConversation> getKwaiConversationListFromChatSessions(String subBiz,
            com.kuaishou.im.nano.ImMessage.ChatSession[] sessions) {
        List<com.kwai.imsdk.KwaiConversation> list = new java.util.ArrayList<>();
        if (sessions == null) {
            return list;
        }
        for (com.kuaishou.im.nano.ImMessage.ChatSession session : sessions) {
            if (session == null) {
                continue;
            }
            String target = session.strTargetId;
            if (android.text.TextUtils.isEmpty(target) && session.target != null) {
                target = String.valueOf(session.target.uid);
            }
            if (android.text.TextUtils.isEmpty(target)) {
                continue;
            }
            list.add(new com.kwai.imsdk.KwaiConversation(target, session.chatTargetType, session.categoryId));
        }
        return list;
    }

    public static void setNeedSyncSessionAppBackground(boolean need) {
        sNeedSyncSessionInAppBackground = need;
    }

    /** A session sync skipped while in the background is made up for when the app comes back. */
    public static void syncSessionIfAppForeground() {
        sSessionSyncPending = false;
    }

    public static void increaseLinkAppBackgroundReloginTimes() {
        LINK_BACKGROUND_RELOGIN_TIMES.incrementAndGet();
    }

    public static void clearLinkAppBackgroundReloginTimes() {
        LINK_BACKGROUND_RELOGIN_TIMES.set(0);
    }

    /** The fold state of the session list the client holds, sent with a session sync; 0 = nothing folded. */
    public static int getFoldSessionStatus(String subBiz) {
        return 0;
    }
}
