// App upgrade SDK (outside code): the answer to an upgrade check: the new version, its notes, and whether the upgrade is forced.
package com.velbeno.upgrade.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpgradeResultInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("taskId")
    public String taskId;

    @SerializedName("title")
    public String title;

    @SerializedName("version")
    public String version;

    @SerializedName("description")
    public String description;

    @SerializedName("forceUpgrade")
    public boolean forceUpgrade;

    /** Whether the dialog may not be dismissed; set together with forceUpgrade. */
    @SerializedName("forceUpdate")
    public boolean forceUpdate;
}
