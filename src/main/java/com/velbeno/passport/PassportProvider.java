/*
 * Exposes key-value strings through a ContentProvider whose storage is the SharedPreferences held
 * by TokenStore. The static helpers are the client side: they build the authority from the
 * caller's package name, pass the key as the "key" query parameter and go through the
 * ContentResolver, while query, insert, update and delete run inside the provider against the
 * preferences. Reads come back as a one-column cursor with at most one row, and writes commit
 * synchronously. Most methods first ask PatchProxy for a replacement result and run their own body
 * only when it returns the PatchProxyResult.class marker.
 */
package com.velbeno.passport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Iterator;

import app.auth2.TokenStore;

/**
 * 基于 SharedPreferences 的键值 ContentProvider
 */
public class PassportProvider extends ContentProvider {

    // 查询参数名
    public static final String KEY_NAME = "key";
    // authority 带包名
    public static final String URI_FORMAT = "content://PASSPORT_PROVIDER.%s";

    public static Uri getProviderUri(Context context) {
        Object fix = PatchProxy.applyOneRefs(context, null, PassportProvider.class, "1");
        if (fix != PatchProxyResult.class) {
            return (Uri) fix;
        }
        // The package name fills the %s, so each app resolves its own provider authority.
        return Uri.parse(String.format(URI_FORMAT, context.getPackageName()));
    }

    public static String getValueOrDefault(Context context, String key, String defaultValue) {
        Object fix = PatchProxy.applyThreeRefs(context, key, defaultValue, null,
                PassportProvider.class, "3");
        if (fix != PatchProxyResult.class) {
            return (String) fix;
        }
        Cursor result = queryValue(context, key);
        String value = defaultValue;
        // A null cursor returns the default with nothing to close.
        if (result == null) {
            return defaultValue;
        }
        // Only the first row's first column is read; a missing row or empty string keeps the
        // default, so an empty stored value cannot be told apart from an absent key.
        if (result.moveToNext()) {
            String resultStr = result.getString(0);
            if (!TextUtils.isEmpty(resultStr)) {
                value = resultStr;
            }
        }
        result.close();
        return value;
    }

    @Nullable
    public static Cursor queryValue(Context context, String key) {
        Object fix = PatchProxy.applyTwoRefs(context, key, null, PassportProvider.class, "2");
        if (fix != PatchProxyResult.class) {
            return (Cursor) fix;
        }
        Cursor cursor = null;
        try {
            Uri uri = PassportProvider.getProviderUri(context).buildUpon().appendQueryParameter(KEY_NAME, key).build();
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            return cursor;
        }
        // 查询失败时返回 null
        catch (NullPointerException e) {
        }
        return cursor;
    }

    @Nullable
    public static Uri insertValues(Context context, ContentValues contentValues) {
        Object fix = PatchProxy.applyTwoRefs(context, contentValues, null,
                PassportProvider.class, "4");
        if (fix != PatchProxyResult.class) {
            return (Uri) fix;
        }
        // Inserts at the base URI without a key parameter, since insert takes its keys from the
        // ContentValues; the provider hands back the same URI it received.
        return context.getContentResolver().insert(getProviderUri(context), contentValues);
    }

    public static Uri insertKeyValue(Context context, String key, String value) {
        Object fix = PatchProxy.applyThreeRefs(context, key, value, null,
                PassportProvider.class, "5");
        if (fix != PatchProxyResult.class) {
            return (Uri) fix;
        }
        // A null value is stored as a null entry, which saveValues turns into a removal, so
        // insertKeyValue(context, key, null) deletes the key.
        final ContentValues contentValues = new ContentValues(1);
        contentValues.put(key, value);
        return insertValues(context, contentValues);
    }

    public Cursor buildCursor(String key, String value) {
        Object fix = PatchProxy.applyTwoRefs(key, value, this, PassportProvider.class, "7");
        if (fix != PatchProxyResult.class) {
            return (Cursor) fix;
        }
        // The column is named after the key and a row is added only for a non-empty value, so an
        // empty cursor means no value.
        MatrixCursor result = new MatrixCursor(new String[]{key}, 1);
        if (!TextUtils.isEmpty(value)) {
            result.addRow(new Object[]{value});
        }
        return result;
    }

    public SharedPreferences getPreferences() {
        Object fix = PatchProxy.apply(null, this, PassportProvider.class, "11");
        if (fix != PatchProxyResult.class) {
            return (SharedPreferences) fix;
        }

      // Looked up on each call, so the provider shares its storage with TokenStore instead of
      // keeping its own.
      return TokenStore.getInstance(getContext()).getPrefs();
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String key, @Nullable String[] strings) {
        Object fix = PatchProxy.applyThreeRefs(uri, key, strings, this,
                PassportProvider.class, "10");
        if (fix != PatchProxyResult.class) {
            return (int) fix;
        }

        // The selection argument is taken as the key; only when it is null does the key come from
        // the URI's query parameter.
        if (key == null) {
            key = uri.getQueryParameter(KEY_NAME);
        }
        if (!TextUtils.isEmpty(key)) {
            removeKey(key);
            // Reports one deleted row whenever the key is non-empty, even if no such key was
            // stored.
            return 1;
        }
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return "";
    }

    public String getStoredValue(String key, String defaultValue) {
        Object fix = PatchProxy.applyTwoRefs(key, defaultValue, this, PassportProvider.class, "12");
        if (fix != PatchProxyResult.class) {
            return (String) fix;
        }
        return getPreferences().getString(key, defaultValue);
    }

    public void removeKey(String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, PassportProvider.class, "14")) {
            return;
        }

        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        // commit writes synchronously, so the removal is persisted before the method returns; its
        // boolean result is not checked.
        editor.commit();
    }

    public void saveValues(ContentValues values) {
        if (PatchProxy.applyVoidOneRefs(values, this, PassportProvider.class, "13")) {
            return;
        }
        final Iterator<String> iterator = values.keySet().iterator();
        final SharedPreferences.Editor editor = getPreferences().edit();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            final String value = values.getAsString(key);
            // Entries with an empty key are skipped; getAsString turns non-string values into
            // text, such as an Integer 5 into "5", and a null value removes the key instead of
            // storing it.
            if (!TextUtils.isEmpty(key)) {
                if (value != null) {
                    editor.putString(key, value);
                } else {
                    editor.remove(key);
                }
            }
        }
        editor.commit();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        Object fix = PatchProxy.applyTwoRefs(uri, contentValues, this, PassportProvider.class, "8");
        if (fix != PatchProxyResult.class) {
            return (Uri) fix;
        }
        if (contentValues != null && contentValues.size() > 0) {
            saveValues(contentValues);
        }
        // Returns the URI it was given rather than one for a new row; null or empty values write
        // nothing.
        return uri;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        if (PatchProxy.isSupport(PassportProvider.class)) {
            Object fix = PatchProxy.apply(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, PassportProvider.class, "6");
            if (fix != PatchProxyResult.class) {
                return (Cursor) fix;
            }
        }
        final String projectStr = new Gson().toJson(projection);
        new StringBuilder().append("PushProvider query uri: ").append(uri).append(" , projection: ").append(projectStr);
        // Only the key query parameter matters; projection, selection, arguments and sort order
        // are not used for the lookup, and an empty key skips the preferences read and yields an
        // empty cursor.
        final String key = uri.getQueryParameter(KEY_NAME);
        final String originalValue = !TextUtils.isEmpty(key) ? getStoredValue(key, null) : null;
        return buildCursor(key, originalValue);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        Object fix = PatchProxy.applyFourRefs(uri, values, selection, selectionArgs, this,
                PassportProvider.class, "9");
        if (fix != PatchProxyResult.class) {
            return (int) fix;
        }
        if (values != null && values.size() > 0) {
            saveValues(values);
            // The count is the number of entries passed in, not the number written: {"a":"1",
            // "":"x"} returns 2 though only a is stored.
            return values.size();
        }
        return 0;
    }
}
