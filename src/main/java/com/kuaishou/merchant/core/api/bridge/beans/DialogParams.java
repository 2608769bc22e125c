package com.kuaishou.merchant.core.api.bridge.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A dialog a page asks the app to show: title, text and up to three buttons. */
public class DialogParams implements Serializable {

    /** One button of the dialog. */
    public static class DialogButton implements Serializable {
        @SerializedName("text")
        public String mText;
    }

    @SerializedName("title")
    public String mTitle;

    @SerializedName("content")
    public String mContent;

    /** Shows the dialog in its own window rather than in the page. */
    @SerializedName("addToWindow")
    public boolean isAddToWindow;

    @SerializedName("positiveButton")
    public DialogButton mPositiveButton;

    @SerializedName("neutralButton")
    public DialogButton mNeutralButton;

    @SerializedName("negativeButton")
    public DialogButton mNegativeButton;
}
