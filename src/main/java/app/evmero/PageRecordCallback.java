/*
 * Declares a single callback receiving a page record with its status, action type, ids, start time
 * and reporting flags.
 */
package app.evmero;

import com.kwai.kanas.page.PageRecord;

/**
 * Callback for processing page record
 */
public interface PageRecordCallback {
    void onPageRecord(PageRecord pageRecord, int status,
        int actionType, Integer pageId, Integer levelId,
        Long startTime, boolean isLogCoPage, boolean isRealtimeReport);
}
