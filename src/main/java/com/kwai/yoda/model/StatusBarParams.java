package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** How a web page wants the status bar: its background, whether the page draws under it, and light or dark icons. */
public class StatusBarParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /** A colour such as "#00000000". */
    @SerializedName("backgroundColor")
    public String mBackgroundColor;

    /** "default" keeps the page below the bar; "fixed" draws it underneath. */
    @SerializedName("position")
    public String mPosition;

    /** "dark" or "light" icons. */
    @SerializedName("statusBarColorType")
    public String mStatusBarColorType;
}
