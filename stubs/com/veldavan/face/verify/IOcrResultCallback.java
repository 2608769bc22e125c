// Face-verify SDK (outside code): receives the result of the optional ID-card OCR step.
package com.veldavan.face.verify;

import java.util.Map;

public interface IOcrResultCallback {
    void onResult(boolean success, Map<String, Object> result);
}
