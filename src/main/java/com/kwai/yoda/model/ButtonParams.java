package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchantshop.R;

import java.io.Serializable;

/**
 * One button of a web page's top bar: where it sits, how it looks and what it does.
 */
public class ButtonParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The top bar slots; mPositionId is the id of the slot's view. */
    public enum PositionId {
        LEFT1(R.id.yoda_button_left1),
        LEFT2(R.id.yoda_button_left2),
        RIGHT1(R.id.yoda_button_right1),
        RIGHT2(R.id.yoda_button_right2),
        CENTER(R.id.yoda_button_center);

        public final int mPositionId;

        PositionId(int positionId) {
            mPositionId = positionId;
        }

        /** The slot's name as pages write it, e.g. "left1". */
        public final String mValue = name().toLowerCase(java.util.Locale.ROOT);
    }

    /** Built-in icons by the name pages use. */
    public enum Icon {
        BACK("back"),
        CLOSE("close"),
        INFO("info"),
        MORE("more"),
        QUESTION("question"),
        CUSTOM("custom");

        public final String mValue;

        Icon(String value) {
            mValue = value;
        }
    }

    @SerializedName("id")
    public PositionId mButtonId;
    /** "imageView" or "textView". */
    @SerializedName("viewType")
    public String mViewType;
    @SerializedName("image")
    public String mImage;
    @SerializedName("text")
    public String mText;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("textColor")
    public String mTextColor;
    @SerializedName("role")
    public String mRole;
    /** The container action on click, like "backOrClose". */
    @SerializedName("pageAction")
    public String mPageAction;
}
