/*
 * Exception subtype whose constructors forward a resource name, line number, message, source line,
 * column range and a JavaScript stack trace string, plus an optional cause, to V8ScriptException.
 */
package com.eclipsesource.v8;

public class V8ScriptExecutionException extends V8ScriptException {

    /**
     * Same as the full constructor with the cause left null.
     */
    public V8ScriptExecutionException(String resourceName, final int lineNumber, final String message,
        final String sourceLine, final int startColumn, final int endColumn,
        final String jsStackTrace
    ) {
        this(resourceName, lineNumber, message, sourceLine, startColumn, endColumn, jsStackTrace,
            null);
    }

    public V8ScriptExecutionException(String resourceName, final int lineNumber, final String message,
        final String sourceLine, final int startColumn, final int endColumn,
        final String jsStackTrace, final Throwable cause) {
        super(resourceName, lineNumber, message, sourceLine, startColumn, endColumn, jsStackTrace,
                cause);
    }
}
