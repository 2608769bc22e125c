/*
 * Account contract built on the base plugin. It exposes the signed-in user's identity and
 * credentials, follow and block queries, counts and account binding as Observables, and control
 * over the session and login flow. isSubAccount is the one method with a body, and it classifies
 * the user from getUserId alone. Login results arrive through LoginCallback, through
 * handleLoginResult with an Intent, or through listeners added with addLoginListener.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.storage.CredentialInfo;

import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.pluginInterface.ILoginStatusChangeListener;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface LoginPlugin extends BasePlugin, plugin.IAccountPlugin {
    // inherits onAppCreate(), attachContext(), onTerminate(),
    // onConfigurationChanged(), onLowMemory(), onTrimMemory()

    boolean isLoggedIn();
    String getUserId();
    String getAccessKey();
    String getSessionKey();
    String getToken();
    String getRefreshToken();
    String getCookie();
    String getAvatarUrl();
    String getNickname();
    /** The current user's id, as every caller reads it (not the phone number). */
    String getPhone();

    KSMUserProfileInfo getUserProfile(String userId);

    /**
     * The follow and block checks answer asynchronously, so callers must subscribe to get a value.
     */
    Observable<Boolean> isFollowing(String userId);
    Observable<Boolean> checkBlocked(String userId);
    Observable<List<KSMUserProfileInfo>> getFriendList();

    Observable<Integer> getCount(String countType);
    Observable<Integer> observeUnreadCount();

    Observable<Boolean> bindAccount(String token, String channelId);
    Observable<Boolean> updateSetting(String key, boolean value);
    void updateProfile(String nickname, KSMUserProfileInfo profile);

    boolean isGuest();
    boolean isRealName();
    boolean isAuthorized();
    boolean isExpired();

    /**
     * Sub-accounts carry ids above the large-id threshold; a missing user id is not one.
     */
    default boolean isSubAccount() {
        // Derived only from getUserId, so whatever id the implementation returns, including null,
        // goes to LargeIdChecker unchanged.
        return app.util.LargeIdChecker.isAboveThreshold(getUserId());
    }
    boolean isForeground();

    void refreshSession();
    void logoutUser();
    void resetState();
    void clearCache();

    boolean tryLaunchLogin(Activity activity);
    void addLoginListener(ILoginStatusChangeListener listener);
    void requestLogin(LoginCallback callback);
    void handleLoginResult(Intent data);
    void dispatchIntent(Intent intent);

    Observable<CredentialInfo> queryRecord(Long userId);

    void saveToken(String token);
    void setAutoLogin(boolean enable);

    /**
     * from and params must be non-null; either extras map may be null.
     */
    String buildLoginUrl(@NonNull String from, @NonNull String params, @Nullable Map<String, String> extras, @Nullable Map<String, String> extras2);
    Observable<Boolean> observeLoginState();

    /**
     * Single-result callback passed to requestLogin; success tells whether the login went through.
     */
    interface LoginCallback {
        void onResult(boolean success);
    }
}
