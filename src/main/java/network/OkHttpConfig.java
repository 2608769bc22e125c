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

    /** The cookies of one request as a "k=v; k2=v2" header value; "" without a provider. */
    public String buildCookieHeader() {
        if (cookieProvider == null) {
            return "";
        }
        Map<String, String> cookies = new LinkedHashMap<>();
        cookieProvider.addCookies(cookies);
        StringBuilder header = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return header.toString();
    }
}
