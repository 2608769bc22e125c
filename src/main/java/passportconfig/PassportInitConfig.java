package passportconfig;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.middleware.login.model.UserProfile;
import com.velbeno.passport.PassportConfig;
import com.velbeno.passport.UserTokenStore;

import app.auth2.LoginEndpoints;
import app.auth2.LoginUrlBuilder;
import app.config9.MerchantAppConfig;
import json.GsonBuilderFactory;
import app.context.AppContextHolder;

/**
 * Passport settings of one account system of the shop (main or sub account). Subclasses name the
 * service id and may change the login endpoints and the key of the stored multi-user list; the
 * rest comes from the app's configuration.
 */
public abstract class PassportInitConfig implements PassportConfig {

    /** Most accounts kept signed in side by side. */
    public static final int MAX_ACCOUNTS = 10;
    /** Token refreshes allowed per user before a new sign-in is needed. */
    public static final int MAX_TOKEN_REFRESHES = 3;

    /** Service id of the account system, sent with every passport request. */
    @NonNull
    public abstract String getServiceId();

    /** Endpoints of the passport requests; the defaults unless a subclass changes some. */
    @NonNull
    public LoginEndpoints getLoginUrls() {
        return new LoginUrlBuilder();
    }

    /** Storage key of the list of signed-in users. */
    @NonNull
    public String getMultiUsersKey() {
        return "merchant_muti_users";
    }

    @NonNull
    @Override
    public String getAppId() {
        return getServiceId();
    }

    @Override
    public int getPlatformId() {
        return 1;
    }

    @Override
    public String getDeviceId() {
        return MerchantAppConfig.getDeviceIdentifier(getContext());
    }

    @NonNull
    @Override
    public LoginEndpoints getLogger() {
        return getLoginUrls();
    }

    /**
     * The passport's visitor channel: its tokens are kept under this key apart from the users'.
     * The shop has no visitor sign-in (isAutoLogin is false), so there is none, and the account
     * system keeps and reads its users' tokens under its app id.
     */
    @Nullable
    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public boolean isDebugMode() {
        return MerchantAppConfig.isDebugBuild();
    }

    @Override
    public int getVersionCode() {
        Context context = getContext();
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    @NonNull
    @Override
    public String getAccountId() {
        return getMultiUsersKey();
    }

    @Override
    public Context getContext() {
        return AppContextHolder.getContext();
    }

    @Override
    public Class<? extends UserProfile> getUserProfileClass() {
        return UserProfile.class;
    }

    /** The most token refreshes allowed for the user. */
    @Override
    public int getLoginType(String authType) {
        return MAX_TOKEN_REFRESHES;
    }

    @Override
    public boolean isAutoLogin() {
        return false;
    }

    @Override
    public int getMaxAccounts() {
        return MAX_ACCOUNTS;
    }

    /**
     * The passport keeps its multi-user store when this holds. The shop keeps several accounts
     * signed in side by side (up to MAX_ACCOUNTS, the switch account page lists them) in every
     * build, so it always holds; debug builds are told by isDebugMode.
     */
    @Override
    public boolean isDevBuild() {
        return true;
    }

    @Override
    public UserTokenStore.TokenLoadCallback getLoadCallback() {
        return null;
    }

    /** Tokens are kept by the passport's own token store; nothing more to store here. */
    @Override
    public void storeToken(String userId, TokenInfo tokenInfo) {
    }

    @Override
    public GsonBuilderFactory getGsonBuilder() {
        return null;
    }
}
