// Stand-in for the network library's default request parameters: the headers and params every request carries; apps extend it.
package com.velbeno.retrofit;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DefaultParams extends RetrofitConfig implements ParamsInterceptor.Params {

    /** A new, mutable map of the headers every request carries. */
    @NonNull
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", Locale.getDefault().toLanguageTag());
        return headers;
    }

    /** Adds the parameters that authenticate the request; none by default. */
    public void addAuthHeaders(@NonNull Map<String, String> map) {
    }

    /** Adds the parameters that describe the user; none by default. */
    public void addUserHeaders(@NonNull Map<String, String> map) {
    }

    /** Adds the parameters that describe the client app and device. */
    public void addClientParams(@NonNull Map<String, String> map) {
        map.put("os", "android");
    }
}
