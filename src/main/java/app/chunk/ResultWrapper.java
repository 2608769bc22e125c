/*
 * Carries a network call's decoded data along with its status code, request URL, host, server IP,
 * timing, region and page type, so a callback can consume them together. The four constructors
 * chain toward the widest one and fill omitted arguments with fixed defaults, so each final field
 * is assigned in that one place. The OkHttp Response, chunk stats, extra JSON and cacheHit stay
 * mutable and can be attached after construction.
 */
package app.chunk;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.velbeno.retrofit.model.Region;

import okhttp3.Response;

/**
 * 该类作为网络接口回调的返回值
 */
public class ResultWrapper<T> {
    /**
     * May be null; no constructor checks it.
     */
    public final T data;
    public final int code;
    public final String requestUrl;
    public final String host;
    /**
     * Start and end times are stored as given; no constructor computes or checks their difference.
     */
    public final long startTime;
    public final long endTime;
    /**
     * These costs are 0 unless the twelve- or thirteen-argument constructor supplies them.
     */
    public final long sendCost;
    public final long receiveCost;
    public JsonElement extraJson;
    public Response response;

    public final int pageType;

    /**
     * The parameter is marked NonNull, but the field starts null until this is called, and because
     * it is public it can also be assigned directly.
     */
    public void setChunkStats(@NonNull ChunkStats chunkStats) {
        this.chunkStats = chunkStats;
    }

    public ChunkStats chunkStats;

    public final int subType;

    /**
     * No constructor sets this, so it stays false unless assigned.
     */
    public boolean cacheHit;

    /**
     * Null for every constructor except the thirteen-argument one.
     */
    public final String serverIp;

    public final Region region;

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return requestUrl;
    }

    public long getSendCost() {
        return sendCost;
    }

    public JsonElement getExtraJson() {
        return extraJson;
    }


    public ResultWrapper(T data, int code, String requestUrl, String host, long startTime,
                         long endTime) {
        // Region defaults to null.
        this(data, code, requestUrl, host, startTime, endTime, null);
    }

    public ResultWrapper(T data, int code, String requestUrl, String host, long startTime,
                         long endTime, Region region) {
        // Fills sendCost, receiveCost and pageType with 0, subType with 2, and extra with null.
        this(data, code, requestUrl, host, startTime, endTime, region, 0, 0, 0, 2, null);
    }

    public ResultWrapper(T data,
                         int code,
                         String requestUrl,
                         String host,
                         long startTime,
                         long endTime,
                         Region region,
                         long sendCost,
                         long receiveCost,
                         int pageType,
                         int subType,
                         JsonElement extra) {
        // Passes null as serverIp.
        this(data, code, requestUrl, null, host, startTime, endTime, region, sendCost, receiveCost, pageType, subType, extra);
    }

    public ResultWrapper(T data,
                         int code,
                         String requestUrl,
                         String serverIp,
                         String host,
                         long startTime,
                         long endTime,
                         Region region,
                         long sendCost,
                         long receiveCost,
                         int pageType,
                         int subType,
                         JsonElement extra) {
        this.data = data;
        this.code = code;
        this.requestUrl = requestUrl;
        this.serverIp = serverIp;
        this.host = host;
        this.startTime = startTime;
        this.endTime = endTime;
        this.region = region;
        this.sendCost = sendCost;
        this.receiveCost = receiveCost;
        this.pageType = pageType;
        this.subType = subType;
        // response and chunkStats are left null here.
        this.extraJson = extra;
    }



    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
