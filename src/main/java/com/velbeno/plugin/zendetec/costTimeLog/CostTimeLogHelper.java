/*
 * Owns one shared, process-wide record for each kind of run (album, clipboard, token text) and
 * turns its raw timestamps into clamped durations before reporting it. The static block attaches
 * the nested cost objects, and the album picture list, so the log methods can write into them
 * directly. Expected order: reset the record, record timestamps through the getters, then call the
 * matching log method. That method fills the durations, writes a local log line and sends a custom
 * event when the JSON is non-empty. All state is static and mutable, and every caller shares it.
 */
package com.velbeno.plugin.zendetec.costTimeLog;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.robust.PatchProxy;
import com.velbeno.plugin.zendetec.TokenConfigManager;
import com.velbeno.utility.TextUtils;

import collections.CollectionUtils;

import java.util.ArrayList;

import logging.Logger;

public class CostTimeLogHelper {
    public static final String LOG_TAG = "CostTimeLogHelper";

    public static final ClipboardCostTime clipboardCostTime = new ClipboardCostTime();
    public static final AlbumCostTime albumCostTime;
    public static final TokenTextCostTime tokenTextCostTime;

    static {
        // Field initializers and this block run in textual order, so clipboardCostTime already
        // exists here while the other two records are created below.
        clipboardCostTime.mCostTime = new ClipboardCostTime.CostTimeInfo();

        albumCostTime = new AlbumCostTime();
        albumCostTime.mCostTime = new AlbumCostTime.CostTimeInfo();
        // Starts empty, so logAlbumCostTime returns early until scan entries are added.
        albumCostTime.mPictureScannedInfo = new ArrayList<>();

        tokenTextCostTime = new TokenTextCostTime();
        tokenTextCostTime.mCostTime = new TokenTextCostTime.CostTimeInfo();

    }

    /**
     * Each reset method skips its body when PatchProxy.applyVoid reports true; otherwise it clears
     * the shared record through cleanInfo.
     */
    public static void resetAlbumCostTime() {
        if (PatchProxy.applyVoid(null, null, CostTimeLogHelper.class, "2")) {
            return;
        }
        albumCostTime.cleanInfo();
    }

    public static void resetClipboardCostTime() {
        if (PatchProxy.applyVoid(null, null, CostTimeLogHelper.class, "4")) {
            return;
        }
        clipboardCostTime.cleanInfo();
    }

    public static void resetTokenTextCostTime() {
        if (PatchProxy.applyVoid(null, null, CostTimeLogHelper.class, "6")) {
            return;
        }
        tokenTextCostTime.cleanInfo();
    }

    /**
     * Each getter returns the same shared instance every time; callers write timestamps straight
     * into it.
     */
    public static AlbumCostTime getAlbumCostTime() {
        return albumCostTime;
    }

    public static ClipboardCostTime getClipboardCostTime() {
        return clipboardCostTime;
    }

    public static TokenTextCostTime getTokenTextCostTime() {
        return tokenTextCostTime;
    }


    /**
     * Writes four stage durations and a total into the album record, then logs and reports it;
     * returns early when no picture entry exists.
     */
    public static void logAlbumCostTime() {
        if (PatchProxy.applyVoid(null, null, CostTimeLogHelper.class, "1")) {
            return;
        }

        AlbumCostTime info = albumCostTime;
        // Nothing is reported when no picture was scanned
        if (CollectionUtils.isEmpty(info.mPictureScannedInfo)) {
            return;
        }

        final AlbumCostTime.CostTimeInfo costTimeInfo = info.mCostTime;
        // Every difference is clamped at zero: with begin 1000 and end 1250 the cost is 250, but
        // an end still 0 after a reset gives -1000, which is stored as 0.
        long readAlbumTime = info.mReadAlbumEnd - info.mReadAlbumBegin;
        costTimeInfo.mReadAlbumCostTime = readAlbumTime <= 0 ? 0 : readAlbumTime;

        long albumScanTime = info.mAlbumScanEnd - info.mAlbumScanBegin;
        costTimeInfo.mAlbumScanCostTime = albumScanTime <= 0 ? 0 : albumScanTime;

        long startUpTime = info.mStartUpEnd - info.mStartUpBegin;
        costTimeInfo.mStartUpCostTime = startUpTime <= 0 ? 0 : startUpTime;

        long showAnyTime = info.mShowAnyEnd - info.mShowAnyBegin;
        costTimeInfo.mShowAnyCostTime = showAnyTime <= 0 ? 0 : showAnyTime;

        // The total spans task begin to dialog shown rather than summing the stages; if no dialog
        // time was set the difference is negative and becomes 0.
        long allTime = info.mShowDialogTime - info.mAlbumTaskBegin;
        costTimeInfo.mAllCostTime = allTime <= 0 ? 0 : allTime;

        // log is null if serialization failed, and the event is then skipped; the payload sent is
        // serialized a second time from the shared record.
        String log = info.toJson();
        Logger.log(LOG_TAG, "album_log : " + log);
        if (!TextUtils.isEmpty(log)) {
            // Arguments are a fixed group string, TokenConfigManager.cachedText, the event key for
            // this run type, and the JSON.
            Azeroth.get().getLogger().logCustomEvent("AndroidZendeTec", TokenConfigManager.cachedText, "KWAI_ALBUM_SCAN_TASK", albumCostTime.toJson());
        }
    }

    /**
     * Unlike the album path there is no emptiness check, so a record is computed and sent on every
     * call.
     */
    public static void logClipboardCostTime() {
        if (PatchProxy.applyVoid(null, null, CostTimeLogHelper.class, "3")) {
            return;
        }

        ClipboardCostTime info = clipboardCostTime;
        ClipboardCostTime.CostTimeInfo costTimeInfo = info.mCostTime;
        long readClipboardTime = info.mReadClipboardEnd - info.mReadClipboardBegin;
        costTimeInfo.mReadClipboardCostTime = readClipboardTime <= 0 ? 0 : readClipboardTime;

        long startUpTime = info.mStartUpEnd - info.mStartUpBegin;
        costTimeInfo.mStartUpCostTime = startUpTime <= 0 ? 0 : startUpTime;

        long showAnyTime = info.mShowAnyEnd - info.mShowAnyBegin;
        costTimeInfo.mShowAnyCostTime = showAnyTime <= 0 ? 0 : showAnyTime;

        long allTime = info.mShowDialogTime - info.mClipboardTaskBegin;
        costTimeInfo.mAllCostTime = allTime <= 0 ? 0 : allTime;

        String log = info.toJson();
        Logger.log(LOG_TAG, "clipboard_log : " + log);
        if (!TextUtils.isEmpty(log)) {
            Azeroth.get().getLogger().logCustomEvent("AndroidZendeTec", TokenConfigManager.cachedText, "KWAI_CLIPBOARD_TOKEN_TASK", clipboardCostTime.toJson());
        }
    }

    /**
     * The given source is stored in the shared record before serialization, so it appears under
     * the "source" key.
     */
    public static void logTokenTextCostTime(String source) {
        if (PatchProxy.applyVoidOneRefs(source, null, CostTimeLogHelper.class, "5")) {
            return;
        }

        TokenTextCostTime info = tokenTextCostTime;
        info.mSource = source;
        TokenTextCostTime.CostTimeInfo costTimeInfo = info.mCostTime;
        long startUpTime = info.mStartUpEnd - info.mStartUpBegin;
        costTimeInfo.mStartUpCostTime = startUpTime <= 0 ? 0 : startUpTime;

        long showAnyTime = info.mShowAnyEnd - info.mShowAnyBegin;
        costTimeInfo.mShowAnyCostTime = showAnyTime <= 0 ? 0 : showAnyTime;

        // Total runs from the token text task begin to the dialog time, clamped at zero like the
        // stage costs.
        long allTime = info.mShowDialogTime - info.mTokenTextTaskBegin;
        costTimeInfo.mAllCostTime = allTime <= 0 ? 0 : allTime;

        String log = info.toJson();
        Logger.log(LOG_TAG, "token_text_log : " + log);
        if (!TextUtils.isEmpty(log)) {
            Azeroth.get().getLogger().logCustomEvent("AndroidZendeTec", TokenConfigManager.cachedText, "KWAI_CUSTOM_TASK", tokenTextCostTime.toJson());
        }
    }
}
