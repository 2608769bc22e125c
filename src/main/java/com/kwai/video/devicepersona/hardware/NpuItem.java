/*
 * Gson-mapped result of a neural-network run, covering the open and process steps, error codes,
 * backend, model and average run value, which convertToMap can flatten into a string-keyed map.
 */
package com.kwai.video.devicepersona.hardware;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

@Keep
public class NpuItem {
    @SerializedName("step_nn_open_device")
    public int step_nn_open_device = 0;
    @SerializedName("step_nn_process")
    public int step_nn_process = 0;
    @SerializedName("nn_err")
    public int nn_err = 0;
    @SerializedName("nn_sub_err")
    public int nn_sub_err = 0;
    @SerializedName("nn_backend")
    @Nullable
    public String nn_backend = "";
    @SerializedName("nn_model_type")
    @Nullable
    public String nn_model_type = "";
    @SerializedName("nn_model_name")
    @Nullable
    public String nn_model_name = "";
    @SerializedName("nn_run_avg")
    public int nn_run_avg = 0;
    @SerializedName("msg")
    @Nullable
    public String msg = "";

    /**
     * Builds a new HashMap whose keys match the serialized names, with ints boxed to Integer. If
     * PatchProxy.apply returns anything other than PatchProxyResult.class, that object is cast and
     * returned instead.
     */
    public Map<String, Object> convertToMap() {
        Object result = PatchProxy.apply(null, this, NpuItem.class, "1");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("step_nn_open_device", step_nn_open_device);
        map.put("step_nn_process", step_nn_process);
        map.put("nn_err", nn_err);
        map.put("nn_sub_err", nn_sub_err);
        map.put("nn_backend", nn_backend);
        map.put("nn_model_name", nn_model_name);
        map.put("nn_model_type", nn_model_type);
        map.put("nn_run_avg", nn_run_avg);
        map.put("msg", msg);
        return map;
    }
}
