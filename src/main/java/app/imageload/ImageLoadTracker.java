/*
 * Collects ImageLoadRecord entries for images loaded by script objects, grouped by the V8
 * runtime's bundleId, then its sessionId, then the object's native handle. The event methods
 * (start, error, success, size) resolve a record through getRecord, which creates any missing map
 * level and the record itself, then update it. setDestroyed only looks a record up and never
 * creates one. getRecords copies out one session's records, and removeRecords drops that session.
 * Every public method does nothing, or returns an empty or null result, while metrics are
 * disabled.
 */
package app.imageload;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gardatro.v8.V8;
import com.gardatro.v8.V8Object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.bridge.RuntimeManager;

public class ImageLoadTracker {

    /**
     * recordsByBundle
     *   bundleId: Map<String, Map<Long, ImageLoadRecord>>
     *       sessionId:     Map<Long, ImageLoadRecord>
     *           jsObject handle:       ImageLoadRecord
     */
    public final Map<String, Map<String, Map<Long, ImageLoadRecord>>> recordsByBundle = new HashMap<>();

    public static volatile ImageLoadTracker instance;

    public static ImageLoadTracker getInstance() {
        // With metrics off, no instance is created, so this returns null unless an earlier call
        // made while metrics were on already built one.
        if (!RuntimeManager.getInstance().isMetricsEnabled()) {
            return instance;
        }
        
        // Double-checked locking on the volatile field, so concurrent first calls build exactly
        // one tracker.
        if (instance == null) {
            synchronized (ImageLoadTracker.class) {
                if (instance == null) {
                    instance = new ImageLoadTracker();
                }
            }
        }
        return instance;
    }

    public void startRecord(V8Object jsObject, String url) {
        if (!RuntimeManager.getInstance().isMetricsEnabled()) {
            return;
        }
        
        // getRecord creates the record if needed, so the first startRecord for an object is what
        // registers it.
        ImageLoadRecord record = getRecord(jsObject);
        if (record == null) {
            return;
        }
        
        // The begin stamp is taken before the URL is stored. A later start on the same handle
        // overwrites both fields but keeps any success or failure stamps already set.
        record.markBeginLoad();
        record.url = url;
    }

    /**
     * Get-or-create: each missing bundle map, session map or record is inserted on the way down.
     * Any exception, such as reading fields of an object without a runtime, is printed and null is
     * returned.
     */
    public final ImageLoadRecord getRecord(V8Object jsObject) {
        if (!RuntimeManager.getInstance().isMetricsEnabled()) {
            return null;
        }
        
        if (jsObject == null) {
            return null;
        }
        try {
            V8 v8 = jsObject.v8;
            String bundleId = v8.bundleId;
            String sessionId = v8.sessionId;
            // The native handle is the innermost key, so two wrappers sharing one handle in the
            // same session share one record.
            long jsObjectNum = jsObject.getHandle();

            Map<String, Map<Long, ImageLoadRecord>> imageLoadRecordMap = recordsByBundle.get(bundleId);
            if (imageLoadRecordMap == null) {
                imageLoadRecordMap = new HashMap<>();
                recordsByBundle.put(bundleId, imageLoadRecordMap);
            }

            Map<Long, ImageLoadRecord> recordMap = imageLoadRecordMap.get(sessionId);
            if (recordMap == null) {
                recordMap = new HashMap<>();
                imageLoadRecordMap.put(sessionId, recordMap);
            }

            ImageLoadRecord record = recordMap.get(jsObjectNum);
            if (record == null) {
                record = new ImageLoadRecord();
                recordMap.put(jsObjectNum, record);
            }
            return record;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    public ArrayList<ImageLoadRecord> getRecords(@NonNull String bundleId, @NonNull String sessionId) {
        // A new list is returned on every path, so callers can modify it without touching the
        // stored maps.
        ArrayList<ImageLoadRecord> ret = new ArrayList<>();
        
        if (!RuntimeManager.getInstance().isMetricsEnabled()) {
            return ret;
        }
        
        try {
            Map<String, Map<Long, ImageLoadRecord>> imageLoadRecordMap = recordsByBundle.get(bundleId);
            if (imageLoadRecordMap == null) {
                return ret;
            }
            Map<Long, ImageLoadRecord> imageLoadRecords = imageLoadRecordMap.get(sessionId);
            if (imageLoadRecords == null) {
                return ret;
            }

            if (imageLoadRecords.size() > 0) {
                // Values are copied in hash-map order, not in load order.
                ret.addAll(imageLoadRecords.values());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void setErrorMessage(V8Object jsObject, String errorMessage) {
        if (!RuntimeManager.getInstance().isMetricsEnabled()) {
            return;
        }
        
        ImageLoadRecord record = getRecord(jsObject);
        if (record == null) {
            return;
        }
        
        // The failure stamp is taken first, so an error reported after a success leaves totalCost
        // at the success timing.
        record.markLoadFailed();
        
        record.errorMessage = errorMessage;

        // The status code is derived from the message text. Example: "load error, HTTP code 503"
        // gives the index of "HTTP code ", and the substring after it, "503", parses to 503.
        if (TextUtils.isEmpty(errorMessage)) {
            record.statusCode = 404;
        } else {
            int statusCodeStartIndex = errorMessage.lastIndexOf("HTTP code ");
            // The test is greater than zero, so a message that begins with the marker gets 404,
            // and so does any message without it.
            if (statusCodeStartIndex > 0) {
                try {
                    // Everything after the marker must be a plain integer. With "HTTP code 503
                    // (timeout)", parsing throws and the code falls back to 404.
                    record.statusCode = Integer.parseInt(errorMessage.substring(statusCodeStartIndex + "HTTP code ".length()));
                } catch (Throwable e) {
                    record.statusCode = 404;
                    e.printStackTrace();
                }
            } else {
                record.statusCode = 404;
            }
        }
    }

    public void onLoadSuccess(V8Object jsObject) {
        if (!RuntimeManager.getInstance().isMetricsEnabled()) {
            return;
        }
        
        ImageLoadRecord record = getRecord(jsObject);
        if (record != null) {
            record.markLoadSuccess();
        }
    }

    /**
     * Lookup only, so an object that was never recorded is not added just to be flagged.
     */
    public void setDestroyed(V8Object jsObject) {
        if (!RuntimeManager.getInstance().isMetricsEnabled()) {
            return;
        }
        
        if (jsObject == null) {
            return;
        }
        
        try {
            V8 v8 = jsObject.v8;
            String bundleId = v8.bundleId;
            String sessionId = v8.sessionId;
            long jsObjectNum = jsObject.getHandle();

            Map<String, Map<Long, ImageLoadRecord>> imageLoadRecordMap = recordsByBundle.get(bundleId);
            if (imageLoadRecordMap == null) {
                return;
            }

            Map<Long, ImageLoadRecord> recordMap = imageLoadRecordMap.get(sessionId);
            if (recordMap == null) {
                return;
            }

            ImageLoadRecord record = recordMap.get(jsObjectNum);
            if (record != null) {
                // The record stays in the maps after this flag is set. It is cleared only by
                // removeRecords for its session.
                record.isDestroy = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void removeRecords(@NonNull String bundleId, @NonNull String sessionId) {
        if (!RuntimeManager.getInstance().isMetricsEnabled()) {
            return;
        }
        
        try {
            Map<String, Map<Long, ImageLoadRecord>> imageLoadRecordMap = recordsByBundle.get(bundleId);
            if (imageLoadRecordMap != null) {
                // Drops every record of the session. The bundle entry is removed too once it has
                // no sessions, so empty maps do not pile up.
                imageLoadRecordMap.remove(sessionId);
                if (imageLoadRecordMap.isEmpty()) {
                    recordsByBundle.remove(bundleId);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setImageSize(V8Object jsObject, int width, int height, int fileSize, int memorySize) {
        if (!RuntimeManager.getInstance().isMetricsEnabled()) {
            return;
        }
        
        ImageLoadRecord record = getRecord(jsObject);
        if (record == null) {
            return;
        }
        
        // Size arrival also counts as success, so whichever of this and onLoadSuccess runs first
        // fixes loadSuccessTime and totalCost.
        record.markLoadSuccess();
        
        record.width = width;
        record.height = height;
        record.fileSize = fileSize;
        record.memorySize = memorySize;
        // A 200 status is set unconditionally here, overwriting any code derived earlier from an
        // error message.
        record.statusCode = 200;
    }
}
