/*
 * Looks up the saved default sign-in account in a shared-preferences file, through one
 * process-wide store that is created lazily under a static lock. The default account's user id is
 * stored under a fixed key, and the account itself is stored as JSON under a key built from that
 * id. Each read of the preferences takes the instance lock.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.h_2;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * Class to look up saved sign-in information like the default account.
 */
@KeepForSdk
public class SignInStore {

    public static final Lock instanceLock = new ReentrantLock();
    @GuardedBy("sLk")
    @Nullable
    public static SignInStore instance;
    public final Lock lock = new ReentrantLock();
    @GuardedBy("mLk")
    public final SharedPreferences prefs;

    @VisibleForTesting
    public SignInStore(Context context) {
        // Mode 0 keeps the preferences file private to the calling app.
        prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    @NonNull
    @KeepForSdk
    public static SignInStore getInstance(@NonNull Context context) {
        h_2.h(context);
        instanceLock.lock();
        try {
            // The store is created once with the application context, so it does not keep the
            // caller's context, and later calls never replace it.
            if (instance == null) {
                instance = new SignInStore(context.getApplicationContext());
            }
            SignInStore signInStore = instance;
            instanceLock.unlock();
            return signInStore;
        } catch (Throwable th) {
            // The lock is released on any failure before the exception is rethrown, so a failed
            // creation leaves it free for the next caller.
            instanceLock.unlock();
            throw th;
        }
    }

    @Nullable
    public final String getString(@NonNull String key) {
        lock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    /**
     * For example, key "googleSignInAccount" and id "42" give "googleSignInAccount:42".
     */
    public static final String buildKey(String key, String userId) {
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append(":");
        sb.append(userId);
        return sb.toString();
    }

    @KeepForSdk
    @Nullable
    public GoogleSignInAccount getSavedDefaultAccount() {
        String defaultUserId = getString("defaultGoogleSignInAccount");
        // A null or empty default id, a missing JSON entry or JSON that fails to parse each yield
        // null.
        if (!TextUtils.isEmpty(defaultUserId)) {
            String savedAccountJson = getString(buildKey("googleSignInAccount", defaultUserId));
            if (savedAccountJson != null) {
                try {
                    return GoogleSignInAccount.y0(savedAccountJson);
                } catch (JSONException unused) {
                    return null;
                }
            }
        }
        return null;
    }
}
