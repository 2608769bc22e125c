package report;

import java.util.HashMap;
import java.util.Map;

import app.util.StatLogger2;

/**
 * Statistics of the merchant notice messages (dialogs and tip bars): how a message was read and
 * which action was taken on it.
 */
public final class MessageReporter {
    public static final String CATEGORY = "MERCHANT_MESSAGE";

    private MessageReporter() {}

    /** A message was read; readType 1 plain acknowledge, 2 through its button. */
    public static void report(String messageId, int readType, String pageName) {
        StatLogger2.logEventWithParams(CATEGORY, "MESSAGE_READ", params(messageId, readType, pageName));
    }

    /** An action on a tip bar message; actionType 1 view, 2 close. */
    public static void reportMessageAction(String messageId, int actionType, String pageName) {
        StatLogger2.logEventWithParams(CATEGORY, "MESSAGE_ACTION", params(messageId, actionType, pageName));
    }

    private static Map<String, Object> params(String messageId, int type, String pageName) {
        Map<String, Object> params = new HashMap<>();
        params.put("message_id", messageId == null ? "" : messageId);
        params.put("type", type);
        params.put("page_name", pageName == null ? "" : pageName);
        return params;
    }
}
