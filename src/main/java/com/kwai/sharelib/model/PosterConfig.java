package com.kwai.sharelib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** How the poster is laid out on the panel. */
public class PosterConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("posterShowType")
    public int mPosterShowType;
}
