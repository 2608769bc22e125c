/*
 * Keeps the latest capture's bitmap and its probed file info in memory, keyed by both its DCIM
 * path and its workspace path, so a later lookup by either path can return them. cacheCaptureData
 * fills both static maps, getCaptureDataWithPath and getProbedFileWithPath read them by substring
 * match, and clean empties them. Each map has its own lock. Every entry point except isValidBitmap
 * does nothing, or returns null, unless both EditorSdk2Utils switches are on.
 */
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import com.kwai.annotation.KeepClassWithAllMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.LinkedHashMap;
import java.util.Map;

// 缓存拍摄的信息，包括bitmap，dcimPath，workspacePath，orientation
@KeepClassWithAllMembers
public class EditorCache {
    public static final String TAG = "EditorCache";
    /**
     * Each capture is stored under two keys, so a limit of 2 holds just one capture. After capture
     * A (keys a1, a2), putting B's b1 makes the size 3 and evicts a1, and putting b2 then evicts
     * a2.
     */
    public static final int LIMIT_SIZE = 2;

    public static class CaptureData {
        public String dcimPath;
        public String workspacePath;
        public Bitmap bitmap;
        public int orientation;

        public CaptureData(String dcimPath, String workspacePath, Bitmap bitmap, int orientation) {
            this.dcimPath = dcimPath;
            this.workspacePath = workspacePath;
            this.bitmap = bitmap;
            this.orientation = orientation;
        }
    }

    /**
     * accessOrder true makes this an LRU map, and removeEldestEntry runs after each put. The
     * lookups below iterate the entry set, which does not reorder entries, so eviction follows put
     * order.
     */
    public static final Map<String, CaptureData> captureDataCache = new LinkedHashMap<String, CaptureData>(LIMIT_SIZE, 0.75f, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, CaptureData> eldest) {
            Object proxyResult = PatchProxy.applyOneRefs(eldest, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }

            if (size() > LIMIT_SIZE) {
                EditorSdkLogger.i(TAG, "Cache limit reached, removing oldest entry: " + eldest.getKey());
                return true;
            }
            return false;
        }
    };

    /**
     * Mirrors captureDataCache with the same limit and eviction, holding the ProbedFile for the
     * same two path keys.
     */
    public static final Map<String, EditorSdk2.ProbedFile> editorSDKDataCache = new LinkedHashMap<String, EditorSdk2.ProbedFile>(LIMIT_SIZE, 0.75f, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, EditorSdk2.ProbedFile> eldest) {
            Object proxyResult = PatchProxy.applyOneRefs(eldest, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
            
            if (size() > LIMIT_SIZE) {
                EditorSdkLogger.i(TAG, "EditorSDKDataCache limit reached, removing oldest entry: " + eldest.getKey());
                return true;
            }
            return false;
        }
    };

    public static final Object captureDataCacheLock = new Object();
    public static final Object editorSDKDataCacheLock = new Object();

    public static void cacheCaptureData(String dcimPath, String workspacePath, Bitmap bitmap, int orientation) {
        if (PatchProxy.isSupport(EditorCache.class) && PatchProxy.applyVoidFourRefs(dcimPath, workspacePath, bitmap, orientation, null, EditorCache.class, "1")) {
            return;
        }

        if (!EditorSdk2Utils.getEnableEditAllRouteLaunchOpt() || !EditorSdk2Utils.getEnableTakePictureTransferBitmap()) {
            return;
        }

        // A single null or empty path passes when the other path is usable, and that null or empty
        // value is still used as a key below; the lookups skip such keys.
        if ((dcimPath == null && workspacePath == null) || !isValidBitmap(bitmap) || orientation < 0 || orientation > 360
            || (dcimPath != null && dcimPath.length() == 0 && workspacePath != null && workspacePath.length() == 0)) {
            EditorSdkLogger.i(TAG, "CacheCaptureData input failed, " + "dcimPath = " + dcimPath + ", workspacePath = " +
                    workspacePath + ", bitmap = " + (bitmap != null) + ", orientation = " + orientation);
            return;
        }

        // translate orientation to exif orientation
        int exifOrientation = 1;
        // Any other accepted angle, such as 0 or 45, keeps the default of 1.
        if (orientation == 90) {
            exifOrientation = 8;
        } else if (orientation == 180) {
            exifOrientation = 3;
        } else if (orientation == 270) {
            exifOrientation = 6;
        }

        // The cache keeps its own mutable copy, so the caller may recycle or change its bitmap
        // afterwards without touching the cached entry.
        Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), true);
        CaptureData captureData = new CaptureData(dcimPath, workspacePath, bitmapCopy, exifOrientation);
        // The same CaptureData object goes under both paths; if the two paths are equal, the
        // second put only replaces the first.
        synchronized (captureDataCacheLock) {
            captureDataCache.put(dcimPath, captureData);
            captureDataCache.put(workspacePath, captureData);
        }

        // fetch EditorSDKData
        EditorSdk2.ProbedFile probedFile = AndroidPlatformImageLoader.probeImageForSingleImage(dcimPath, captureData);
        // The probe above runs outside both locks. Its result is stored under the same two keys
        // only when it is non-null, so a failed probe leaves this map unchanged.
        synchronized (editorSDKDataCacheLock) {
            if (probedFile != null) {
                editorSDKDataCache.put(dcimPath, probedFile);
                editorSDKDataCache.put(workspacePath, probedFile);
                EditorSdkLogger.i(TAG, "CacheCaptureData, then SetProbedFileWithDCIMPath success, path = " + dcimPath);
            }
        }
    }

    public static void clean() {
        if (PatchProxy.applyVoid(null, null, EditorCache.class, "4")) {
            return;
        }

        if (!EditorSdk2Utils.getEnableEditAllRouteLaunchOpt() || !EditorSdk2Utils.getEnableTakePictureTransferBitmap()) {
            return;
        }

        // Returns early when both maps are empty, which skips the log and the locking.
        if (editorSDKDataCache.isEmpty() && captureDataCache.isEmpty()) {
            return;
        }

        EditorSdkLogger.i(TAG, "clean bitmap");

        // Nulling the bitmap field changes the CaptureData objects themselves. A CaptureData that
        // a caller got earlier therefore also loses its bitmap, and isValidBitmap then reports it
        // invalid.
        synchronized (captureDataCacheLock) {
            // drop bitmap references
            for (Map.Entry<String, CaptureData> entry : captureDataCache.entrySet()) {
                CaptureData captureData = entry.getValue();
                if (captureData != null && captureData.bitmap != null) {
                    captureData.bitmap = null;
                }
            }
            captureDataCache.clear();
        }

        synchronized (editorSDKDataCacheLock) {
            // clear all cache
            editorSDKDataCache.clear();
        }
    }

    public static CaptureData getCaptureDataWithPath(String dcimPath) {
        Object proxyResult = PatchProxy.applyOneRefs(dcimPath, null, EditorCache.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (CaptureData) proxyResult;
        }

        if (!EditorSdk2Utils.getEnableEditAllRouteLaunchOpt() || !EditorSdk2Utils.getEnableTakePictureTransferBitmap()) {
            return null;
        }

        CaptureData captureData = null;
        synchronized (captureDataCacheLock) {
            if (captureDataCache.isEmpty()) {
                return captureData;
            }

            // For example, a cached key /x/a.jpg matches a query /y/x/a.jpg. The query must be
            // non-null once the map holds any non-empty key, since contains is called on it.
            for (Map.Entry<String, CaptureData> entry : captureDataCache.entrySet()) {
                // A match needs the query path to contain a cached key, not to equal it. The first
                // match in iteration order wins, and null or empty keys are skipped.
                if (entry.getKey() != null && !entry.getKey().isEmpty() && dcimPath.contains(entry.getKey())) {
                    captureData = entry.getValue();
                    break;
                }
            }
        }

        if (captureData != null) {
            // The bitmap is checked again because clean may have nulled it, or it may have been
            // recycled since it was cached.
            if (!isValidBitmap(captureData.bitmap)) {
                EditorSdkLogger.i(TAG, "getCaptureDataWithPath, bitmap is invalid");
                return null;
            }

            EditorSdkLogger.i(TAG, "getCaptureDataWithPath success, path = " + dcimPath);
            return captureData;
        }

        return null;
    }

    public static EditorSdk2.ProbedFile getProbedFileWithPath(String dcimPath) {
        Object proxyResult = PatchProxy.applyOneRefs(dcimPath, null, EditorCache.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (EditorSdk2.ProbedFile) proxyResult;
        }

        if (!EditorSdk2Utils.getEnableEditAllRouteLaunchOpt() || !EditorSdk2Utils.getEnableTakePictureTransferBitmap()) {
            return null;
        }

        EditorSdk2.ProbedFile probedFile = null;
        synchronized (editorSDKDataCacheLock) {
            if (editorSDKDataCache.isEmpty()) {
                return probedFile;
            }

            // Uses the same first-contained-key rule as getCaptureDataWithPath.
            for (Map.Entry<String, EditorSdk2.ProbedFile> entry : editorSDKDataCache.entrySet()) {
                if (entry.getKey() != null && !entry.getKey().isEmpty() && dcimPath.contains(entry.getKey())) {
                    probedFile = entry.getValue();
                    break;
                }
            }
        }

        if (probedFile != null) {
            EditorSdkLogger.i(TAG, "getProbedFileWithPath success, path = " + dcimPath);
            // setPath writes the query path into the cached object itself. Since one ProbedFile
            // sits under both keys, later lookups through either key see the path of the latest
            // query.
            probedFile.setPath(dcimPath);
            return probedFile;
        }

        return null;
    }

    /**
     * A bitmap counts as usable only if it is non-null, has positive width and height, reports a
     * config, and has not been recycled. Unlike the other entry points, it ignores the feature
     * switches.
     */
    public static boolean isValidBitmap(Bitmap bitmap) {
        Object proxyResult = PatchProxy.applyOneRefs(bitmap, null, EditorCache.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        if (bitmap == null) {
            return false;
        }

        if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return false;
        }

        if (bitmap.getConfig() == null) {
            return false;
        }

        if (bitmap.isRecycled()) {
            return false;
        }

        return true;
    }
}
