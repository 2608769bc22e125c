package app.login;

/**
 * Entry of the login screens to the shop's login flow coordinator
 * ({@link com.kuaishou.biz_account.login.LoginManager}).
 */
public final class LoginManager {

    private LoginManager() {
    }

    /** The coordinator of the login flows, shared by the whole app. */
    public static com.kuaishou.biz_account.login.LoginManager getInstance() {
        return com.kuaishou.biz_account.login.LoginManager.getInstance();
    }
}
