// ID-card OCR engine callback (outside code): events, errors and results of one scan.
package exocr.idcard.listener;

import org.json.JSONObject;

/** Callbacks of an ID card scan. */
public interface OCRCallBackListener {
    void onEventListener(String code, JSONObject resultJson);

    void onErrorListener(String code, String message);

    void onSuccListener(String code, JSONObject resultJson);
}
