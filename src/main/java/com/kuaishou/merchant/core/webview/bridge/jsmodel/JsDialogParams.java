package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A dialog a page asks for: title, message and up to three buttons with their actions. */
public class JsDialogParams implements Serializable {

    @SerializedName("title")
    public String mTitle;

    @SerializedName("content")
    public String mContent;

    @SerializedName("positiveButton")
    public DialogButton mPositiveButton;

    @SerializedName("neutralButton")
    public DialogButton mNeutralButton;

    @SerializedName("negativeButton")
    public DialogButton mNegativeButton;

    public static class DialogButton implements Serializable {
        @SerializedName("text")
        public String mText;

        @SerializedName("actions")
        public List<Action> mActions;
    }
}
