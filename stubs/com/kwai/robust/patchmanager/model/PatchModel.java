// Hot-patch SDK (outside code): the description of one patch (id, the build it applies to, size and md5), kept as JSON next to the patch file.
package com.kwai.robust.patchmanager.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PatchModel {

    private static final Gson GSON = new Gson();

    @SerializedName("patchId")
    public String patchId;
    /** Id of the app build the patch was made for. */
    @SerializedName("robustId")
    public String robustId;
    @SerializedName("url")
    public String downloadUrl;
    @SerializedName("md5")
    public String md5;
    @SerializedName("patchSize")
    public long patchSize;

    public static PatchModel fromJsonString(String json) {
        return GSON.fromJson(json, PatchModel.class);
    }

    public String toJsonString() {
        return GSON.toJson(this);
    }
}
