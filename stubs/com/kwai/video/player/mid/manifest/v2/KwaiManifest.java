// Stand-in for the player engine's adaptive-stream manifest model: the list of representations a page hands to the player, as parsed from JSON.
package com.kwai.video.player.mid.manifest.v2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KwaiManifest {
    @SerializedName("version")
    public String mVersion = "";

    @SerializedName("businessType")
    public int mBusinessType;

    @SerializedName("adaptationSet")
    public List<JsonElement> mAdaptationSet = new ArrayList<>();

    public KwaiManifest() {
    }

    public boolean isEmpty() {
        return mAdaptationSet == null || mAdaptationSet.isEmpty();
    }
}
