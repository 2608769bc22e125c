// Face-verify SDK (outside code): builds the session-opening request and opens the capture steps.
// The capture steps (face, document and NFC capture) are the SDK's camera/NFC engine, which is not
// here: opening one opens nothing and answers false.
package baseverify;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.network.APICallback;

import java.util.HashMap;
import java.util.Map;

public final class ServiceLocator {
    private static final String TAG = "ServiceLocator";

    /** The server call that opens a session. */
    public static final String API_INIT = "zim.init";

    private ServiceLocator() {
    }

    /**
     * The parameters of the session-opening request for {@code zimId}; under "callback" the answer's
     * handler, which reads the server's JSON answer (clientCfg, extParams, wishCfg) into {@code cb}.
     */
    public static Map<String, Object> initNet(String zimId, String metaInfo, final NetCallback cb) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", API_INIT);
        params.put("zimId", zimId);
        params.put("metaInfo", metaInfo == null ? "" : metaInfo);
        params.put("callback", new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                JSONObject answer;
                try {
                    answer = JSON.parseObject(data);
                } catch (RuntimeException e) {
                    cb.onError("Z1002", "bad answer");
                    return;
                }
                if (answer == null) {
                    cb.onError("Z1002", "empty answer");
                    return;
                }
                cb.onSuccess(answer.getString("clientCfg"), answer.getString("extParams"), answer.getString("wishCfg"));
            }

            @Override
            public void onError(String errorCode, String errorMsg, String protocol) {
                // An answer text means the server itself refused; none means it was not reached.
                if (TextUtils.isEmpty(protocol)) {
                    cb.onError(errorCode, errorMsg);
                } else {
                    cb.onServerError(errorCode, errorMsg);
                }
            }
        });
        return params;
    }

    public static boolean openDocFlow(Context context, Map<String, Object> config) {
        Log.i(TAG, "document capture is not available here");
        return false;
    }

    public static boolean openClientFlow(Context context, Map<String, Object> config) {
        Log.i(TAG, "face capture is not available here");
        return false;
    }

    public static boolean openNfcFlow(Context context, Map<String, Object> config) {
        Log.i(TAG, "NFC reading is not available here");
        return false;
    }
}
