// Hot-patch SDK (outside code): one patch event as reported to the patch server (event type, the running build and the patch).
package com.kwai.robust.patchmanager.model;

import com.google.gson.annotations.SerializedName;

public class PatchEvent {

    @SerializedName("type")
    public String type;
    @SerializedName("robustId")
    public String robustId;
    @SerializedName("patchId")
    public String patchId;

    public static PatchEvent newInstance(String type, String robustId, String patchId) {
        PatchEvent event = new PatchEvent();
        event.type = type;
        event.robustId = robustId;
        event.patchId = patchId;
        return event;
    }
}
