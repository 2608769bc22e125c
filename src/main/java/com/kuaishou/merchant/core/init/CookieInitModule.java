package com.kuaishou.merchant.core.init;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cookie.CookieProvider;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Holds the cookie provider of the resource requests (IM files, images) and serves it as an
 * OkHttp cookie jar: requests get the provider's cookies when it accepts their url.
 */
public final class CookieInitModule {

    @Nullable
    private static volatile CookieProvider cookieProvider;

    private CookieInitModule() {
    }

    public static void setCookieProvider(@Nullable CookieProvider provider) {
        cookieProvider = provider;
    }

    @Nullable
    public static CookieProvider getCookieProvider() {
        return cookieProvider;
    }

    /** The cookies for the url; none without a provider or when it does not accept the url. */
    @NonNull
    public static List<Cookie> cookiesFor(@NonNull String url) {
        CookieProvider provider = cookieProvider;
        if (provider == null || !provider.shouldAddCookies(url)) {
            return Collections.emptyList();
        }
        List<Cookie> cookies = provider.getCookies(url);
        return cookies != null ? cookies : Collections.emptyList();
    }

    /** A cookie jar that reads the provider and stores nothing. */
    public static final CookieJar COOKIE_JAR = new CookieJar() {
        @Override
        public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        }

        @NonNull
        @Override
        public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
            return cookiesFor(url.toString());
        }
    };
}
