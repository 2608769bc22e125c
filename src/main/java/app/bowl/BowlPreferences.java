/*
 * Saves and reads two values in one private SharedPreferences file: a protocol string and the time
 * of a protocol request. Each accessor returns a default of "" or -1 when the context is null or
 * access throws, so callers never see an exception. Writes use apply, which updates memory at once
 * and writes to disk in the background.
 */
package app.bowl;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import storage.PreferenceStore;

public class BowlPreferences {
    /**
     * Used as the key of the protocol string inside the file named by SP_FILE_NAME_ALIAS, not as a
     * file name; both constants hold the same text.
     */
    public static final String SP_FILE_NAME = "SUPER_BOWL_SP_NAME";
    public static final String SP_FILE_NAME_ALIAS = "SUPER_BOWL_SP_NAME";
    public static final String PROTOCOL_REQUEST_TIME_KEY = "SUPER_BOWL_PROTOCOL_REQUEST_TIME";

    public static String getSavedProtocol(Context context) {
        // Robust hotfix hook: an installed patch may supply the result instead
        Object result = PatchProxy.applyOneRefs(context, null, BowlPreferences.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A null context, a missing entry or an exception all give an empty string.
        if (context == null) {
            return "";
        }
        try {
            return PreferenceStore.getSharedPreferences(context, SP_FILE_NAME_ALIAS, Context.MODE_PRIVATE)
                    .getString(SP_FILE_NAME, "");
        } catch (Exception ignore) {
        }
        return "";
    }

    public static void saveProtocol(String protocol, Context context) {
        if (PatchProxy.applyVoidTwoRefs(protocol, context, null, BowlPreferences.class, "2")) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = PreferenceStore.getSharedPreferences(context, SP_FILE_NAME_ALIAS, Context.MODE_PRIVATE).edit();
            editor.putString(SP_FILE_NAME, protocol);
            editor.apply();
        } catch (Exception ignore) {
        }
    }


    public static long getProtocolRequestTime(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, BowlPreferences.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        // -1 means the time has never been saved, the context was null, or the read failed.
        if (context == null) {
            return -1;
        }
        try {
            return PreferenceStore.getSharedPreferences(context, SP_FILE_NAME_ALIAS, Context.MODE_PRIVATE)
                    .getLong(PROTOCOL_REQUEST_TIME_KEY, -1);
        } catch (Exception ignore) {
        }
        return -1;
    }

    public static void saveProtocolRequestTime(long time, Context context) {
        if (PatchProxy.isSupport(BowlPreferences.class) && PatchProxy.applyVoidTwoRefs(time, context, null, BowlPreferences.class, "4")) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = PreferenceStore.getSharedPreferences(context, SP_FILE_NAME_ALIAS, Context.MODE_PRIVATE).edit();
            editor.putLong(PROTOCOL_REQUEST_TIME_KEY, time);
            editor.apply();
        } catch (Exception ignore) {
        }
    }
}
