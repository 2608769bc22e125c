/*
 * Holds the seller, live stream, extra parameters and belonging that Gson writes under the names
 * in each SerializedName; the material requests extend it with their page fields.
 */
package com.kuaishou.bowl.data.center.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/** Body of the live room personal agreement request. */
public class PersonalAgreementRequest implements Serializable {

    @SerializedName("sellerId")
    public String sellerId;

    @SerializedName("liveStreamId")
    public String liveStreamId;

    @SerializedName("extraParam")
    public Map<String, String> extraParam;

    @SerializedName("belonging")
    public String belonging;
}
