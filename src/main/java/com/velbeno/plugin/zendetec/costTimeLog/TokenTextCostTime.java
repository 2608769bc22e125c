/*
 * Records the timestamps of one token text run, along with a source string that CostTimeLogHelper
 * sets at logging time. It also holds a nested object for the derived start-up, show and total
 * durations. toJson serializes it through a shared static Gson under the annotated keys, and
 * cleanInfo zeroes the start-up, show and dialog timestamps and the durations in place.
 */
package com.velbeno.plugin.zendetec.costTimeLog;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class TokenTextCostTime implements Serializable {

    public static final long serialVersionUID = -7200830932657301705L;
    public static final Gson GSON = new Gson();

    @SerializedName("token_text_task_begin")
    public long mTokenTextTaskBegin;
    /**
     * Overwritten by each logTokenTextCostTime call before serialization.
     */
    @SerializedName("source")
    public String mSource;
    @SerializedName("start_up_begin")
    public long mStartUpBegin;
    @SerializedName("start_up_end")
    public long mStartUpEnd;
    @SerializedName("show_any_begin")
    public long mShowAnyBegin;
    @SerializedName("show_any_end")
    public long mShowAnyEnd;
    @SerializedName("show_dialog_time")
    public long mShowDialogTime;

    @SerializedName("cost_time")
    public CostTimeInfo mCostTime;

    /**
     * Keeps the cost object and zeroes its three fields; a null cost object is skipped.
     */
    public void cleanInfo() {
        mStartUpBegin = 0;
        mStartUpEnd = 0;
        mShowAnyBegin = 0;
        mShowAnyEnd = 0;
        mShowDialogTime = 0;

        if (mCostTime != null) {
            mCostTime.mStartUpCostTime = 0;
            mCostTime.mShowAnyCostTime = 0;
            mCostTime.mAllCostTime = 0;
        }
    }

    /**
     * A patch result other than the PatchProxyResult.class marker is returned as is. A
     * serialization exception is printed and gives null.
     */
    public String toJson() {
        Object apply = PatchProxy.apply(null, this, TokenTextCostTime.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }

        try {
            return GSON.toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static class CostTimeInfo implements Serializable {
        public static final long serialVersionUID = -5661219664864653332L;
        @SerializedName("start_up_cost_time")
        public long mStartUpCostTime;
        @SerializedName("show_any_cost_time")
        public long mShowAnyCostTime;
        @SerializedName("all_cost_time")
        public long mAllCostTime;
    }
}
