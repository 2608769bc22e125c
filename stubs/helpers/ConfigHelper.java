// Face-verify SDK (outside code): reads the switches of a session's client config; they travel in
// its clientExtParamStr (a JSON object: "needAuth", "authUrl", "ENABLE_ENV_PRIORITY", "fileLog",
// "errorDialog", "exitAsk").
package helpers;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.config.AndroidClientConfig;

import core.Companion;

public final class ConfigHelper {
    private ConfigHelper() {
    }

    private static JSONObject ext(AndroidClientConfig config) {
        if (config == null || TextUtils.isEmpty(config.clientExtParamStr)) {
            return new JSONObject();
        }
        try {
            JSONObject json = JSON.parseObject(config.clientExtParamStr);
            return json == null ? new JSONObject() : json;
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    private static boolean flag(AndroidClientConfig config, String key) {
        Object value = ext(config).get(key);
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    public static boolean needsAuthorization(AndroidClientConfig config) {
        return flag(config, "needAuth");
    }

    public static String getAuthUrl(AndroidClientConfig config) {
        return ext(config).getString("authUrl");
    }

    public static boolean isEnvPriorityEnabled(AndroidClientConfig config) {
        return flag(config, "ENABLE_ENV_PRIORITY");
    }

    public static boolean isFileLogEnabled(AndroidClientConfig config) {
        return flag(config, "fileLog");
    }

    /** Applies the session's page switches (error dialogs, exit question) to the session state. */
    public static void applyConfig(AndroidClientConfig config) {
        JSONObject ext = ext(config);
        if (ext.containsKey("errorDialog")) {
            Companion.instance().setErrorDialogEnabled(flag(config, "errorDialog"));
        }
        if (ext.containsKey("exitAsk")) {
            Companion.instance().setExitAsk(flag(config, "exitAsk"));
        }
    }
}
