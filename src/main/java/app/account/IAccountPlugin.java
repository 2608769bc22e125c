package app.account;

/** The signed-in account as other modules see it. */
public interface IAccountPlugin {
    boolean isLoggedIn();

    String getUserId();

    /** Id of the last user that signed in on this device, even after signing out. */
    String getSavedUserId();

    String getServiceToken();
}
