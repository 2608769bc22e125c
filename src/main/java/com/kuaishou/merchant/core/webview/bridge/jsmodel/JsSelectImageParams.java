package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a page asks for when it lets the user pick images: the sources ("album", "camera"), how
 * many, size and dimension limits with their alerts, and the callback to answer.
 */
public class JsSelectImageParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("callback")
    public String mCallback;
    @SerializedName("sourceType")
    public List<String> mSourceTypes = new ArrayList<>();
    @SerializedName("title")
    public String mTitle;
    @SerializedName("count")
    public int mCount = 1;
    @SerializedName("rightButton")
    public String mRightButton;
    @SerializedName("maxWidth")
    public int mMaxWidth;
    @SerializedName("maxHeight")
    public int mMaxHeight;
    @SerializedName("minWidth")
    public int mMinWidth;
    @SerializedName("minHeight")
    public int mMinHeight;
    /** Bytes; 0 means no limit. */
    @SerializedName("maxFileSize")
    public int mMaxFileSize;
    @SerializedName("minFileSize")
    public int mMinFileSize;
    @SerializedName("minSizeAlert")
    public String mMinSizeAlert;
    @SerializedName("minHeightWidthAlert")
    public String mMinHeightWidthAlert;
    @SerializedName("heifConvertToJpg")
    public boolean mHeifConvertToJpg;
    @SerializedName("selectedList")
    public List<String> mSeletedList;

    public String getCallback() {
        return mCallback;
    }
}
