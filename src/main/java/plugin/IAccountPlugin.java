package plugin;

/** The signed-in account, with the credentials the share library sends along. */
public interface IAccountPlugin extends app.account.IAccountPlugin {

    /** The service token of the signed-in user. */
    String getAccessKey();

    String getAvatarUrl();
}
