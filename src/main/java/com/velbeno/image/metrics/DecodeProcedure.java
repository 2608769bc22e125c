/*
 * Decode-stage metrics on top of Procedure, which Gson writes under the keys shown: byte size,
 * decode cost, resolution, image format, decoder type and a qos string.
 */
package com.velbeno.image.metrics;

import com.google.gson.annotations.SerializedName;

public class DecodeProcedure extends Procedure {
    @SerializedName("size")
    public long size;

    @SerializedName("decode_cost")
    public long decodeCost;

    @SerializedName("resolution")
    public String resolution;

    @SerializedName("image_format")
    public String imageFormat;

    @SerializedName("decoder_type")
    public String decoderType;

    @SerializedName("qos")
    public String qos;
}
