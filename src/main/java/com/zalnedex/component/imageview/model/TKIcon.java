package com.zalnedex.component.imageview.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * An icon of the icon set, as its JSON describes it: a local file name or remote URLs for the
 * light and dark themes, and tint colours. The result fields are filled in by the loader: the URI
 * to show, its kind (1 remote, 2 local file) and the tint to apply.
 */
public class TKIcon {
    @Nullable
    @SerializedName("file")
    public String file;
    @Nullable
    @SerializedName("normalUrl")
    public String normalUrl;
    @Nullable
    @SerializedName("darkUrl")
    public String darkUrl;
    /** Tint colour for the light theme. */
    @Nullable
    @SerializedName("normal")
    public String normal;
    /** Tint colour for the dark theme. */
    @Nullable
    @SerializedName("dark")
    public String dark;

    public transient int resultType;
    @Nullable
    public transient String resultUri;
    @Nullable
    public transient String resultTintColor;
}
