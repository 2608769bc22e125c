// Hot-patch SDK (outside code): the patch server's answer to a patch query: roll back the current patch, or the patch to load (none if absent).
package com.kwai.robust.patchmanager.model;

import com.google.gson.annotations.SerializedName;

public class PatchResponse {

    @SerializedName("isRollback")
    public boolean isRollback;
    @SerializedName("patch")
    public PatchModel patch;
}
