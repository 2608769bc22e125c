/*
 * Gson fills these fields from the JS argument object by their serialized names. Fields the JS
 * omits keep the initial values set here, so a call without count selects one image and both lists
 * start empty rather than null. An explicit null in the JSON still overwrites these values.
 */
package com.kuaishou.base_rn.bridges.moduleImpl.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Arguments of selectImage: where images may come from ("album", "camera"), the selection limits
 * and the compression bounds applied to each picked image.
 */
public class JsSelectImageParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("callback")
    public String mCallback;

    @SerializedName("sourceType")
    public List<String> mSourceTypes = new ArrayList<>();

    @SerializedName("selectedList")
    public List<String> mSeletedList = new ArrayList<>();

    @SerializedName("count")
    public int mCount = 1;

    @SerializedName("minFileSize")
    public long mMinFileSize;

    @SerializedName("minHeight")
    public int mMinHeight;

    @SerializedName("minWidth")
    public int mMinWidth;

    /**
     * Both alert texts default to empty strings, so a missing alert reads as empty and never as
     * null.
     */
    @SerializedName("minSizeAlert")
    public String mMinSizeAlert = "";

    @SerializedName("minHeightWidthAlert")
    public String mMinHeightWidthAlert = "";

    @SerializedName("title")
    public String mTitle;

    @SerializedName("rightButton")
    public String mRightButton;

    @SerializedName("maxWidth")
    public int mMaxWidth;

    @SerializedName("maxHeight")
    public int mMaxHeight;

    @SerializedName("maxFileSize")
    public int mMaxFileSize;

    @SerializedName("heifConvertToJpg")
    public boolean mHeifConvertToJpg;
}
