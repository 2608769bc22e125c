// Network library's request parameters base (outside code): what every request of a service adds; apps extend it.
package com.velbeno.retrofit;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseParams implements CommonParamsProcessor.Params {

    /** A new map of the headers every request carries; none by default. */
    @NonNull
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    /** Adds the fields every request body carries; none by default. */
    public void processBodyParams(@NonNull Map<String, String> params) {
    }

    /** Adds the fields every request URL query carries; none by default. */
    public void processUrlParams(@NonNull Map<String, String> params) {
    }
}
