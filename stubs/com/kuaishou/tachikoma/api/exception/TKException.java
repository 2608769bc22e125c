// Dynamic-UI engine (outside code): an error raised by the engine's native side.
package com.kuaishou.tachikoma.api.exception;

import java.util.ArrayList;
import java.util.List;

public class TKException extends RuntimeException {
    public TKException(String message) {
        super(message);
    }

    public TKException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The stack trace, one entry per frame. */
    public List<String> getStackTraceList() {
        List<String> frames = new ArrayList<>();
        for (StackTraceElement element : getStackTrace()) {
            frames.add(element.toString());
        }
        return frames;
    }
}
