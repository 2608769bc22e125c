// Stand-in for the React-Native error raised on an invalid view operation (unknown tag, bad hierarchy).
package com.facebook.react.uimanager;

public class IllegalViewOperationException extends RuntimeException {
    public IllegalViewOperationException(String msg) {
        super(msg);
    }

    public IllegalViewOperationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
