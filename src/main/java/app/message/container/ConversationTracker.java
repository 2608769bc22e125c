/*
 * Static helpers that log conversation-page statistics through StatLogger2: the message count, a
 * crumbs flag with a name, and a search-frame event. Each is sent with the caller's page name and
 * a fixed event key. Every call builds a fresh HashMap of parameters, except the search-frame
 * event, which sends an empty map.
 */
package app.message.container;

import com.kwai.robust.PatchProxy;

import app.util.StatLogger2;

import java.util.HashMap;

public class ConversationTracker {
    public static void reportMessageNumber(String pageName, int messageNumber) {
        if (PatchProxy.isSupport(ConversationTracker.class) && PatchProxy.applyVoidTwoRefs(pageName, messageNumber, null, ConversationTracker.class, "1")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // messageNumber is boxed to Integer as a map value.
        params.put("message_number", messageNumber);
        StatLogger2.logEventWithMap(pageName, "CONVERSATION_MESSAGE", params);
    }

    public static void reportCrumbs(String pageName, int isCrumbs, String name) {
        if (PatchProxy.isSupport(ConversationTracker.class) && PatchProxy.applyVoidThreeRefs(pageName, isCrumbs, name, null, ConversationTracker.class, "2")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // isCrumbs is an int flag, logged as given with no range check.
        params.put("is_crumbs", isCrumbs);
        params.put("name", name);
        StatLogger2.logEventWithMap(pageName, "CRUMBS", params);
    }

    public static void reportSearchFrame(String pageName) {
        if (PatchProxy.applyVoidOneRefs(pageName, null, ConversationTracker.class, "4")) {
            return;
        }
        StatLogger2.logEventWithEmptyMap(pageName, "SEARCH_FRAME");
    }
}
