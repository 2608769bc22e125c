package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Style of a web page's top bar: its position, colours and the status bar text colour type.
 */
public class PageStyleParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /** "default", "fixed" or "none". */
    @SerializedName("position")
    public String mPosition;

    @SerializedName("backgroundColor")
    public String mBackgroundColor;

    @SerializedName("borderBottomColor")
    public String mBorderBottomColor;

    /** "dark", "light" or "transparent". */
    @SerializedName("statusBarColorType")
    public String mStatusBarColorType;
}
