/*
 * Connects push commands to log retrieval. init passes a lambda that forwards to onPushReceived to
 * a_2.d().u under OBIWAN_COMMAND. onPushReceived logs every message it gets, then acts only on
 * that command.
 */
package app.log.push;

import com.kwai.logger.upload.internal.j;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.robust.PatchProxy;

import logging.Logger2;

public class ObiwanLogRetriever {
    public static final String OBIWAN_COMMAND = "command.obiwan";
    public static void init() {
        if (PatchProxy.applyVoid(null, null, ObiwanLogRetriever.class, "1")) {
            return;
        }
        Logger2.log("ObiwanUploader", "PushRetriever init");
        a_2.d().u(OBIWAN_COMMAND, (command, message) -> {
            return onPushReceived(command, message);
        });
    }

    public static boolean onPushReceived(String command, String message) {

        Logger2.log("ObiwanUploader", "push retriever receive:" + message);
        // command must be non-null. A match passes the message to two calls in
        // com.kwai.logger.upload and returns true; any other command returns false.
        if (command.equals(OBIWAN_COMMAND)) {
            com.kwai.logger.upload.report.b_2.h().C(3, message);
            j.j(message, "push", "PUSH_LOG_RETRIEVE");
            return true;
        }
        return false;
    }
}
