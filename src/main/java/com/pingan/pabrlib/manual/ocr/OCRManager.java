package com.pingan.pabrlib.manual.ocr;

import org.json.JSONObject;

import exocr.idcard.listener.OCRCallBackListener;

/**
 * Starts ID card scans. No OCR engine ships with this app, so a scan ends at once with an error
 * ("OCR not available") instead of opening the scanner.
 */
public final class OCRManager {
    public static final String ERROR_NOT_AVAILABLE = "-1";
    private static final OCRManager INSTANCE = new OCRManager();

    private OCRManager() {}

    public static OCRManager getInstance() {
        return INSTANCE;
    }

    public void startOCRID(long timeoutMillis, OCRCallBackListener listener, JSONObject params, boolean bothSides) {
        if (listener != null) {
            listener.onErrorListener(ERROR_NOT_AVAILABLE, "OCR not available");
        }
    }
}
