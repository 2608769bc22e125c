/*
 * A Procedure for the network step, adding a request count, a network cost and one RequestInfo per
 * request, under the given JSON names.
 */
package com.velbeno.image.metrics;

import com.google.gson.annotations.SerializedName;
import com.velbeno.image.network.RequestInfo;

import java.util.List;

public class NetworkProcedure extends Procedure {

    @SerializedName("request_times")
    public int requestTimes;

    @SerializedName("network_cost")
    public long networkCost;

    @SerializedName("requests")
    public List<RequestInfo> requests;

}
