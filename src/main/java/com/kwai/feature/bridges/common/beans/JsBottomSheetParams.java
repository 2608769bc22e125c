/*
 * Gson-bound request of a bottom sheet, read from the JSON keys title, options and callback; each
 * option carries a type, shown text and value, and both classes are Serializable with a fixed
 * version id.
 */
package com.kwai.feature.bridges.common.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Arguments of showBottomSheet: a title and the options to list; the chosen value is returned. */
public class JsBottomSheetParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("options")
    public List<OptionItem> mOptions;

    @SerializedName("callback")
    public String mCallback;

    public static class OptionItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("type")
        public int mType;

        @SerializedName("text")
        public String mText;

        /**
         * The string handed back for the chosen option, apart from its shown text.
         */
        @SerializedName("value")
        public String mValue;
    }
}
