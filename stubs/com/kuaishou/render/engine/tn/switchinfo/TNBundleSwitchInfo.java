// Render-engine switch model (outside code): one sub-switch of a page's bundle switch, the URL that replaces a component bundle and the lowest bundle version it replaces.
package com.kuaishou.render.engine.tn.switchinfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TNBundleSwitchInfo implements Serializable {

    @SerializedName("replaceUrl")
    public String replaceUrl;

    /** A bundle whose minimum version is at most this is replaced. */
    @SerializedName("tkMinVersion")
    public int tkMinVersion = -1;
}
