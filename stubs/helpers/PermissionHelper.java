// Face-verify SDK (outside code): the user's authorization of a verify session (given once, kept
// in the SDK's preferences) and the storage permission it may stand for.
package helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.veldavan.face.network.APICallback;

import api.ApiClient;

import java.util.HashMap;
import java.util.Map;

public final class PermissionHelper {
    private static final String PREFS = "dtf_auth";
    private static final String KEY_AUTH = "auth_granted";
    public static final int REQUEST_CODE = 0x2D7;

    private PermissionHelper() {
    }

    public static boolean hasAuthPermission(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AUTH, false);
    }

    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CODE);
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the server at {@code url} for the authorization; a granted one is kept. */
    public static void fetchAuthorization(final Context context, String url, boolean silent,
            final APICallback<String> callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onError("Z1001", "no authorization url", null);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("api", "zim.auth");
        params.put("url", url);
        params.put("silent", silent);
        ApiClient.getInstance().request(params, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AUTH, true).apply();
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String errorMsg, String protocol) {
                callback.onError(errorCode, errorMsg, protocol);
            }
        });
    }
}
