/*
 * Disk-stage metrics, a size and a disk cost, which Gson writes as size and disk_cost.
 */
package com.velbeno.image.metrics;

import com.google.gson.annotations.SerializedName;

public class DiskProcedure extends Procedure {
    @SerializedName("size")
    public long size;

    @SerializedName("disk_cost")
    public long diskCost;
}
