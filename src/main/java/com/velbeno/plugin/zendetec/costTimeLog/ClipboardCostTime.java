/*
 * Records the timestamps of one clipboard reading run: task start, reading the clipboard,
 * start-up, showing and the dialog. It also holds a nested object for the durations
 * CostTimeLogHelper derives from them. toJson serializes it with Gson under the annotated keys,
 * and cleanInfo zeroes the timestamps and durations so the instance can be reused.
 */
package com.velbeno.plugin.zendetec.costTimeLog;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class ClipboardCostTime implements Serializable {
    public static final long serialVersionUID = 1792061551433336349L;

    /**
     * Static, so Gson leaves it out of the output, and it is shared by all instances.
     */
    public static final Gson GSON = new Gson();
    @SerializedName("clipboard_task_begin")
    public long mClipboardTaskBegin;
    @SerializedName("read_clipboard_begin")
    public long mReadClipboardBegin;
    @SerializedName("read_clipboard_end")
    public long mReadClipboardEnd;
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

    /**
     * Filled by CostTimeLogHelper.logClipboardCostTime; a null value is skipped by cleanInfo.
     */
    @SerializedName("cost_time")
    public CostTimeInfo mCostTime;

    /**
     * Zeroes the values in place and keeps the existing cost object; there is no PatchProxy check
     * here.
     */
    public void cleanInfo() {
        mClipboardTaskBegin = 0;
        mReadClipboardBegin = 0;
        mReadClipboardEnd = 0;
        mStartUpBegin = 0;
        mStartUpEnd = 0;
        mShowAnyBegin = 0;
        mShowAnyEnd = 0;
        mShowDialogTime = 0;

        if (mCostTime != null) {
            mCostTime.mReadClipboardCostTime = 0;
            mCostTime.mStartUpCostTime = 0;
            mCostTime.mShowAnyCostTime = 0;
            mCostTime.mAllCostTime = 0;
        }
    }

    /**
     * A patch result other than the PatchProxyResult.class marker is returned as is. A
     * serialization failure is printed and yields null.
     */
    public String toJson() {
        Object apply = PatchProxy.apply(null, this, ClipboardCostTime.class, "1");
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
        public static final long serialVersionUID = -8486305045338998593L;
        @SerializedName("read_clipboard_cost_time")
        public long mReadClipboardCostTime;
        @SerializedName("start_up_cost_time")
        public long mStartUpCostTime;
        @SerializedName("show_any_cost_time")
        public long mShowAnyCostTime;
        @SerializedName("all_cost_time")
        public long mAllCostTime;
    }
}
