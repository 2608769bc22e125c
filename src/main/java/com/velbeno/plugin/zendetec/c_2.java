package com.velbeno.plugin.zendetec;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

/**
 * Builder form of the token config used at SDK start: the product (kpn), platform and sub-business
 * go into the config's extras, the business also into its tags.
 */
public class c_2 extends ZendeTecConfig {

    public c_2(@NonNull Context context) {
        super(context);
    }

    private JsonObject extrasObject() {
        if (extras == null) {
            extras = new JsonObject();
        }
        return extras;
    }

    /** The product name (kpn). */
    public c_2 q(String kpn) {
        extrasObject().addProperty("kpn", kpn);
        return this;
    }

    /** The platform, e.g. ANDROID_PHONE. */
    public c_2 p(String platform) {
        extrasObject().addProperty("platform", platform);
        return this;
    }

    /** The sub-business the tokens belong to. */
    public c_2 r(String subBiz) {
        extrasObject().addProperty("subBiz", subBiz);
        if (subBiz != null && !tags.contains(subBiz)) {
            tags.add(subBiz);
        }
        return this;
    }

    /** How many token dialogs may be shown. */
    public c_2 o(int maxCount) {
        setMaxCount(maxCount);
        return this;
    }

    /** Whether the token dialogs are shown. */
    public c_2 s(boolean visible) {
        setVisible(visible);
        return this;
    }
}
