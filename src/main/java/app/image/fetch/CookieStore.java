/*
 * Per-host cookie source that reports whether a host has cookies and returns them.
 */
package app.image.fetch;

import java.util.List;

import okhttp3.Cookie;

public interface CookieStore {

  boolean hasCookies(String host);

  List<Cookie> getCookies(String host);
}
