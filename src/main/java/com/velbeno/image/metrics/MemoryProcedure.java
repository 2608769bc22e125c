/*
 * A Procedure that also reports the memory step's cost as memory_cost.
 */
package com.velbeno.image.metrics;

import com.google.gson.annotations.SerializedName;

public class MemoryProcedure extends Procedure {

    @SerializedName("memory_cost")
    public long memoryCost;
}
