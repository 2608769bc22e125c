// Stand-in for the payment SDK's base page: a plain activity that names itself for the SDK's logs.
package com.velbeno.gateway.pay.activity;

import android.app.Activity;

public abstract class BaseActivity extends Activity {

    /** True when the page sets its own immersive look instead of the SDK's default one. */
    public boolean isCustomImmersiveMode() {
        return false;
    }

    /** The page's log parameters as JSON text. */
    public String getPageParams() {
        return "{}";
    }

    public String getPageType() {
        return "NATIVE";
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }
}
