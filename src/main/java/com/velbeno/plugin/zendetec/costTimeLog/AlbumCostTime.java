/*
 * Holds the timestamps of one album scan run, from task start through reading the album, scanning
 * each picture, start-up, showing and the dialog. It also holds per-picture timings and the
 * durations derived from them, and Gson turns it into JSON under the snake_case keys given by the
 * annotations. Callers write the raw timestamps, CostTimeLogHelper writes the durations into the
 * nested cost object, and toJson serializes the whole tree. cleanInfo zeroes the values so the
 * same instance can be reused for the next run.
 */
package com.velbeno.plugin.zendetec.costTimeLog;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class AlbumCostTime implements Serializable {
    public static final long serialVersionUID = 4739112167297455329L;
    /**
     * One Gson instance is shared by every record; Gson skips static fields by default, so neither
     * this field nor serialVersionUID shows up in the JSON.
     */
    public static final Gson GSON = new Gson();

    @SerializedName("album_task_begin")
    public long mAlbumTaskBegin;
    @SerializedName("read_album_begin")
    public long mReadAlbumBegin;
    @SerializedName("read_album_end")
    public long mReadAlbumEnd;
    @SerializedName("album_scan_begin")
    public long mAlbumScanBegin;

    /**
     * May be null; cleanInfo skips it then, and CostTimeLogHelper reports nothing while this list
     * is null or empty.
     */
    @SerializedName("each_picture_scan")
    public List<PictureScannedInfo> mPictureScannedInfo;

    @SerializedName("album_scan_end")
    public long mAlbumScanEnd;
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
     * Derived durations, filled by CostTimeLogHelper.logAlbumCostTime rather than by callers;
     * cleanInfo leaves a null value alone.
     */
    @SerializedName("cost_time")
    public CostTimeInfo mCostTime;

    /**
     * Resets in place: the list and the cost object are kept and emptied or zeroed, so references
     * held elsewhere see the cleared values. When PatchProxy.applyVoid reports true, the body is
     * skipped.
     */
    public void cleanInfo() {
        if (PatchProxy.applyVoid(null, this, AlbumCostTime.class, "2")) {
            return;
        }
        mAlbumTaskBegin = 0;
        mReadAlbumBegin = 0;
        mReadAlbumEnd = 0;
        mAlbumScanBegin = 0;
        // The list is cleared rather than set to null, so later scan entries can be appended to
        // the same instance.
        if (mPictureScannedInfo != null) {
            mPictureScannedInfo.clear();
        }
        mAlbumScanEnd = 0;
        mStartUpBegin = 0;
        mStartUpEnd = 0;
        mShowAnyBegin = 0;
        mShowAnyEnd = 0;
        mShowDialogTime = 0;

        if (mCostTime != null) {
            mCostTime.mStartUpCostTime = 0;
            mCostTime.mShowAnyCostTime = 0;
            mCostTime.mReadAlbumCostTime = 0;
            mCostTime.mAlbumScanCostTime = 0;
            mCostTime.mAllCostTime = 0;
        }
    }

    /**
     * When PatchProxy.apply returns anything other than the PatchProxyResult.class marker, that
     * value is returned as the JSON. Otherwise Gson serializes the object, and any exception is
     * printed and turned into a null result, which callers must handle.
     */
    public String toJson() {
        Object apply = PatchProxy.apply(null, this, AlbumCostTime.class, "1");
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

    /**
     * Timings for one scanned picture: the whole pass, then the file decode and QR code decode
     * stages, along with its path and token.
     */
    public static class PictureScannedInfo implements Serializable {
        public static final long serialVersionUID = 5425271086008607965L;
        @SerializedName("path")
        public String mPath;
        @SerializedName("token")
        public String mToken;
        @SerializedName("begin_time")
        public long mBeginTime;
        @SerializedName("decode_file_start")
        public long mDecodeFileStart;
        @SerializedName("decode_file_end")
        public long mDecodeFileEnd;
        @SerializedName("decode_qrcode_start")
        public long mDecodeQrcodeStart;
        @SerializedName("decode_qrcode_end")
        public long mDecodeQrcodeEnd;
        @SerializedName("end_time")
        public long mEndTime;
    }

    public static class CostTimeInfo implements Serializable {
        public static final long serialVersionUID = -5661219664864653332L;
        @SerializedName("start_up_cost_time")
        public long mStartUpCostTime;
        @SerializedName("show_any_cost_time")
        public long mShowAnyCostTime;
        @SerializedName("read_album_cost_time")
        public long mReadAlbumCostTime;
        @SerializedName("album_scan_cost_time")
        public long mAlbumScanCostTime;
        @SerializedName("all_cost_time")
        public long mAllCostTime;
    }
}
