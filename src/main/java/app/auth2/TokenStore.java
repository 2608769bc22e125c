/*
 * Persists per-user TokenInfo records as one JSON map in a SharedPreferences file named after the
 * package. getInstance creates a single shared store, and setProvider must supply a PassportConfig
 * before getToken or saveToken, since both read its channel and its context. Reads and writes go
 * to the local preferences in the main process and through PassportProvider elsewhere. saveToken
 * loads the whole map, changes one entry and writes the whole map back.
 */
package app.auth2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.passport.PassportConfig;
import com.velbeno.passport.PassportProvider;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import reflect.TypeReference;

public class TokenStore {
    public static final String PREF_NAME_SUFFIX = "_passport";
    public static final String TOKEN_MAP_KEY = "key_token_map";
    /**
     * Captured once from an anonymous TypeReference subclass so Gson can parse the generic
     * HashMap<String, TokenInfo> type, which a plain class literal cannot express.
     */
    public static final Type TOKEN_MAP_TYPE;
    public static TokenStore instance;
    /**
     * Null until setProvider is called; getToken, saveToken, readString and writeString all
     * dereference it.
     */
    public PassportConfig provider;
    public SharedPreferences prefs;

    static {
        TypeReference<HashMap<String, TokenInfo>> typeReference = new TypeReference<HashMap<String, TokenInfo>>() {
        };
        TOKEN_MAP_TYPE = typeReference.getType();
    }

    @SuppressLint({"SharedPreferencesObtain"})
    public TokenStore(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName() + PREF_NAME_SUFFIX, 4);
    }

    public static TokenStore getInstance(Context context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, null, TokenStore.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (TokenStore) applyOneRefs;
        }
        // The unlocked null test skips locking once the store exists; the second test inside the
        // lock keeps two racing threads from each creating one.
        if (instance == null) {
            synchronized (TokenStore.class) {
                if (instance == null) {
                    // Keeps the application context, not the caller's, so the store does not hold
                    // on to an activity or similar short-lived context.
                    instance = new TokenStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPrefs() {
        return this.prefs;
    }

    public TokenInfo getToken(String userId) {
        Object applyOneRefs = PatchProxy.applyOneRefs(userId, this, TokenStore.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (TokenInfo) applyOneRefs;
        }
        // A user id equal to the configured channel is looked up under the visitor prefix, e.g.
        // channel "c1" becomes "visitor_c1", matching how saveToken stores it.
        if (TextUtils.equals(userId, this.provider.getChannel())) {
            userId = LoginKeys.VISITOR_PREFIX + userId;
        }
        return getTokenMap().get(userId);
    }

    public Map<String, TokenInfo> getTokenMap() {
        Map<String, TokenInfo> fromJson;
        Object apply = PatchProxy.apply(null, this, TokenStore.class, "3");
        if (apply != PatchProxyResult.class) {
            return (Map) apply;
        }
        // A missing entry defaults to "{}", which parses to an empty map; a parse exception or a
        // null result also falls back to a new empty HashMap, so the non-patched path never
        // returns null.
        String readString = readString(TOKEN_MAP_KEY, "{}");
        try {
            fromJson = (Map) new Gson().fromJson(readString, TOKEN_MAP_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
            fromJson = null;
        }
        return fromJson == null ? new HashMap() : fromJson;
    }

    public TokenStore setProvider(@NonNull PassportConfig passportConfig) {
        this.provider = passportConfig;
        return this;
    }

    // Reads from the local preferences in the owning process, otherwise through PassportProvider.
    public final String readString(String key, String defaultValue) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(key, defaultValue, this, TokenStore.class, "6");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        Context context = this.provider.getContext();
        return ProcessNameHelper.isMainProcess(context) ? this.prefs.getString(key, defaultValue) : PassportProvider.getValueOrDefault(context, key, defaultValue);
    }

    public void saveTokenMap(Map<String, TokenInfo> map) {
        if (PatchProxy.applyVoidOneRefs(map, this, TokenStore.class, "5")) {
            return;
        }
        writeString(TOKEN_MAP_KEY, new Gson().toJson(map));
    }

    public void saveToken(String userId, TokenInfo tokenInfo) {
        if (PatchProxy.applyVoidTwoRefs(userId, tokenInfo, this, TokenStore.class, "4")) {
            return;
        }
        if (TextUtils.equals(userId, this.provider.getChannel())) {
            userId = LoginKeys.VISITOR_PREFIX + userId;
        }
        Map<String, TokenInfo> tokenMap = getTokenMap();
        // A null tokenInfo deletes the user's entry rather than storing a null value.
        if (tokenInfo != null) {
            tokenMap.put(userId, tokenInfo);
        } else {
            tokenMap.remove(userId);
        }
        saveTokenMap(tokenMap);
    }

    // Writes to the local preferences in the owning process, otherwise through PassportProvider.
    public final void writeString(String key, String value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, TokenStore.class, "7")) {
            return;
        }
        Context context = this.provider.getContext();
        if (ProcessNameHelper.isMainProcess(context)) {
            // commit() writes synchronously, so a following readString in this process sees the
            // new value.
            this.prefs.edit().putString(key, value).commit();
        } else {
            PassportProvider.insertKeyValue(context, key, value);
        }
    }
}
