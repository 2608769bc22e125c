package cookie;

import java.util.List;

import okhttp3.Cookie;

/** Gives the cookies that requests to a url carry. */
public interface CookieProvider {

    List<Cookie> getCookies(String url);

    /** Whether requests to the url get this provider's cookies at all. */
    boolean shouldAddCookies(String url);
}
