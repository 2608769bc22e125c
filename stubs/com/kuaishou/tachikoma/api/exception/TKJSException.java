// Dynamic-UI engine (outside code): an error thrown by a script, with the script's own message and stack.
package com.kuaishou.tachikoma.api.exception;

public class TKJSException extends TKException {
    private final String jsMessage;
    private final String jsStackTrace;

    public TKJSException(String jsMessage, String jsStackTrace) {
        super(jsMessage);
        this.jsMessage = jsMessage;
        this.jsStackTrace = jsStackTrace;
    }

    public String getJsMessage() {
        return jsMessage;
    }

    public String getJsStackTrace() {
        return jsStackTrace;
    }
}
