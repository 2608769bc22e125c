package com.velbeno.plugin.zendetec;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

/**
 * Builder form of the token config used at SDK start: the product (kpn), platform and sub-business
 * go into the config's extras, the business also into its tags.
 */
public class ZendeTecConfigBuilder extends ZendeTecConfig {

    public ZendeTecConfigBuilder(@NonNull Context context) {
        super(context);
    }

    private JsonObject extrasObject() {
        if (extras == null) {
            extras = new JsonObject();
        }
        return extras;
    }

    /** The product name (kpn). */
    public ZendeTecConfigBuilder kpn(String kpn) {
        extrasObject().addProperty("kpn", kpn);
        return this;
    }

    /** The platform, e.g. ANDROID_PHONE. */
    public ZendeTecConfigBuilder platform(String platform) {
        extrasObject().addProperty("platform", platform);
        return this;
    }

    /** The sub-business the tokens belong to. */
    public ZendeTecConfigBuilder subBiz(String subBiz) {
        extrasObject().addProperty("subBiz", subBiz);
        if (subBiz != null && !tags.contains(subBiz)) {
            tags.add(subBiz);
        }
        return this;
    }

    /** How many token dialogs may be shown. */
    public ZendeTecConfigBuilder maxCount(int maxCount) {
        setMaxCount(maxCount);
        return this;
    }

    /** Whether the token dialogs are shown. */
    public ZendeTecConfigBuilder visible(boolean visible) {
        setVisible(visible);
        return this;
    }
}
