package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One action of a dialog button or notice: what it does and the url (or callback name) it acts on. */
public class Action implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("actionType")
    public ActionType mActionType;

    @SerializedName("url")
    public String mUrl;

    /** Sent back with a report action as its "echo" parameter. */
    @SerializedName("echo")
    public String mEcho;
}
