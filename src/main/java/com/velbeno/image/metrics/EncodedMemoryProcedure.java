/*
 * Procedure carrying one encoded-memory cost, which Gson writes as encoded_memory_cost.
 */
package com.velbeno.image.metrics;

import com.google.gson.annotations.SerializedName;

public class EncodedMemoryProcedure extends Procedure {
    @SerializedName("encoded_memory_cost")
    public long encodedMemoryCost;
}
