// Stand-in for the JavaScript engine binding's script error: a failed script run with its JS stack.
package com.gardatro.v8;

public class V8ScriptExecutionException extends RuntimeException {
    private final String jsStackTrace;

    public V8ScriptExecutionException(String message, String jsStackTrace) {
        super(message);
        this.jsStackTrace = jsStackTrace;
    }

    public String getJsStackTrace() {
        return jsStackTrace;
    }
}
