/*
 * Static helpers that write one line under the MsgSendStats tag for each send success, send
 * failure or finished upload. Failures are logged at warn level and the others at info, and each
 * line describes the message through describe.
 */
package logging;

import android.util.Log;

import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.msg.KwaiMsg;

/** Send statistics of the chat page: one log line per send result and finished upload. */
public final class DalveTixStats {

    private static final String TAG = "MsgSendStats";

    private DalveTixStats() {
    }

    public static void logSendSuccess(KwaiMsg message) {
        Log.i(TAG, "send success: " + describe(message));
    }

    public static void logSendFailed(KwaiMsg message, int errorCode, String errorMsg) {
        Log.w(TAG, "send failed: " + describe(message) + " code=" + errorCode + " msg=" + errorMsg);
    }

    public static void logUploadFinished(UploadFileMsg message) {
        Log.i(TAG, "upload finished: " + describe(message));
    }

    /**
     * A null message prints as null instead of throwing. Otherwise the type, target and client
     * sequence are listed.
     */
    private static String describe(KwaiMsg message) {
        if (message == null) {
            return "null";
        }
        return "type=" + message.getMsgType() + " target=" + message.getTarget() + " clientSeq=" + message.getClientSeq();
    }
}
