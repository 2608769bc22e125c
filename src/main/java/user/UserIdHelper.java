package user;

import manager.AccountManager;

/** The id of the signed-in user as the IM code needs it. */
public final class UserIdHelper {
    private UserIdHelper() {
    }

    public static String getCurrentUserId() {
        return AccountManager.getCurrentUserId();
    }
}
