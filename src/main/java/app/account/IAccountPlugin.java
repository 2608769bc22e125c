package app.account;

/** The signed-in account as other modules see it. */
public interface IAccountPlugin {
    boolean isLoggedIn();

    String getUserId();

    /** Id of the last user that signed in on this device, even after signing out. */
    String getSavedUserId();

    String getServiceToken();

    /** Security key of the signed-in session, used to sign requests; "" when signed out. */
    String getSecurity();

    /** Pass token of the signed-in account, used to renew the service token; "" when signed out. */
    String getPassToken();
}
