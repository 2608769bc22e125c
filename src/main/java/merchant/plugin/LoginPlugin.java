package merchant.plugin;

import io.reactivex.Observable;

/** Login state of the app as the home and profile modules use it. */
public interface LoginPlugin {

    /** Id of the signed-in user; empty when nobody is signed in. */
    String getUserId();

    /** Whether this is the first launch since the app was installed. */
    boolean isFirstLaunch();

    /** Whether the next start signs the last user in again without asking. */
    void setAutoLogin(boolean enable);

    /**
     * Records the user's privacy consent for the account and switches to it; emits true once
     * the switch is done.
     */
    Observable<Boolean> updatePrivacy(String userId, boolean agreed);
}
