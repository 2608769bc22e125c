/*
 * Carries one fetched frame for a key: the bitmap and its size, whether it came from cache,
 * timing, and any error reported while fetching it.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import android.graphics.Bitmap;

import com.kwai.robust.PatchProxy;

public class FEXFrameInfo {

    public FEXBaseFrameKey key;
    public Bitmap bitmap;  // 截取的帧
    public int width;
    public int height;
    public int errorCode;
    public boolean isUsedCached; // 是否使用缓存
    public long startTimeStamp; // 取这帧开始时间戳
    public long costTime; // 取某帧耗时
    public FEXError error;

    public FEXFrameInfo(FEXBaseFrameKey inKey) {
        bitmap = null;
        width = 0;
        height = 0;
        errorCode = 0;
        isUsedCached = false;
        startTimeStamp = 0;
        costTime = 0;
        key = inKey;
    }

    public FEXError getError() {
        return error;
    }

    // 处理一帧
    public void setBitmap(Bitmap fexBitmap, boolean isUsedFrameCache, FEXError resError) {
        if (PatchProxy.isSupport(FEXFrameInfo.class) && PatchProxy.applyVoidThreeRefs(fexBitmap, isUsedFrameCache, resError,
                this, FEXFrameInfo.class, "1")) {
            return;
        }
        // costTime is measured from startTimeStamp, which the caller has to set before the fetch;
        // left at 0, costTime becomes the current epoch time in milliseconds.
        long now = System.currentTimeMillis();
        costTime = now - startTimeStamp;

        // A null resError leaves any earlier error and errorCode in place.
        if (resError != null) {
            error = resError;
            errorCode = error.errCode;
        }

        // With no bitmap, width, height and the cache flag stay unchanged, so isFrameValid stays
        // false unless a bitmap was set earlier.
        if (fexBitmap == null) {
            return;
        }

        isUsedCached = isUsedFrameCache;
        bitmap = fexBitmap;
        width = fexBitmap.getWidth();
        height = fexBitmap.getHeight();
    }

    public void setThumbCostTime(long thumbCostTime) {
        costTime = thumbCostTime;
    }

    public long getThumbCostTime() {
        return costTime;
    }

    public boolean isFrameValid() {
        return errorCode == 0 && bitmap != null;
    }
}
