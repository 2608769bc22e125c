package manager;

import android.text.TextUtils;

/**
 * The IM layer's view of the signed-in account: the uid and token the SDK connected with. The
 * SDK's connect sets them with {@link #setAccount}; disconnect clears them with {@link #clear}.
 */
public final class AccountManager {
    private static volatile String sUserId;
    private static volatile String sLoginToken;

    private AccountManager() {
    }

    /** Records the account the SDK connects with. */
    public static void setAccount(String userId, String loginToken) {
        sUserId = userId;
        sLoginToken = loginToken;
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public static void clear() {
        sUserId = null;
        sLoginToken = null;
    }

    /** The uid of the signed-in user, or null before sign-in. */
    public static String getUserId() {
        return sUserId;
    }

    public static String getUid() {
        return sUserId;
    }

    public static String getCurrentUid() {
        return sUserId;
    }

    public static String getCurrentUserId() {
        return sUserId;
    }

    /** The sender id of messages written by this user. */
    public static String getCurrentSender() {
        return sUserId;
    }

    /** The uid as a string, empty when no one is signed in. */
    public static String getCurrentUserIdString() {
        String uid = sUserId;
        return uid == null ? "" : uid;
    }

    /** The login token of the signed-in user, or null. */
    public static String getLoginToken() {
        return sLoginToken;
    }

    /**
     * Whether a uid (from a packet header or a message) cannot belong to the signed-in user: it is
     * empty or 0, or a user is signed in and the uid is someone else's.
     */
    public static boolean isIllegalUid(String uid) {
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            return true;
        }
        String current = sUserId;
        return !TextUtils.isEmpty(current) && !current.equals(uid);
    }
}
