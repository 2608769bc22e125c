package network;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/** Settings of the OkHttp client the SDK requester builds: who adds the cookies of each request. */
public class OkHttpConfig {
    @Nullable
    private CookieProvider cookieProvider;

    public void setCookieProvider(@Nullable CookieProvider cookieProvider) {
        this.cookieProvider = cookieProvider;
    }

    @Nullable
    public CookieProvider getCookieProvider() {
        return cookieProvider;
    }
}
