package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

/** What a dialog or notice action does when tapped. */
public enum ActionType {
    /** Calls back into the page; the url names the callback. */
    @SerializedName("jsCallback")
    JS_CALLBACK,
    /** Opens a web page. */
    @SerializedName("web")
    WEB,
    /** Opens an in-app page through the router. */
    @SerializedName("innerRedirect")
    INNER_REDIRECT,
    /** Reports the tap to the url. */
    @SerializedName("report")
    REPORT
}
