/*
 * Forwards a message, a line number, two line strings and a start and end column to
 * V8ScriptException, with null for its last two arguments.
 */
package com.eclipsesource.v8;

public class V8ScriptCompilationException extends V8ScriptException {

    public V8ScriptCompilationException(final String message,
        final int lineNumber, final String line, final String sourceLine,
        final int startColumn, final int endColumn) {
        super(message, lineNumber, line, sourceLine, startColumn, endColumn, null,
            null);
    }
}
