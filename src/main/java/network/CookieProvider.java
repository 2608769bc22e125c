package network;

import java.util.Map;

/** Adds the app's cookies (client key, user, lane) to the cookie map of an outgoing request. */
public interface CookieProvider {
    void addCookies(Map<String, String> cookieMap);
}
