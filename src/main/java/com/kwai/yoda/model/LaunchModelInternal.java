package com.kwai.yoda.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * The resolved launch settings of a web page that the container keeps while it runs.
 */
public class LaunchModelInternal implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Background colour used when the page names none. */
    public static final String DEFAULT_BG_COLOR = "#FFFFFF";

    @Nullable
    private String mLayoutType;

    /** "immersive" for a page drawn under the status bar, otherwise the normal layout. */
    @Nullable
    public String getLayoutType() {
        return mLayoutType;
    }

    public void setLayoutType(@Nullable String layoutType) {
        mLayoutType = layoutType;
    }
}
