/*
 * Holds where a script error arose and turns it into one readable report. The constructor stores
 * the position, message, source line, column range and stack trace, and attaches a cause only when
 * one is given. getMessage assembles them, adding the source line, its caret marker and the stack
 * only when present.
 */
package com.eclipsesource.v8;

/**
 * A script error reported by the JavaScript engine: where it happened (file, line, columns), the
 * engine's message and its JavaScript stack trace.
 */
public abstract class V8ScriptException extends RuntimeException {

    private final String fileName;
    private final int lineNumber;
    private final String jsMessage;
    private final String sourceLine;
    private final int startColumn;
    private final int endColumn;
    private final String jsStackTrace;

    protected V8ScriptException(final String fileName, final int lineNumber, final String jsMessage,
            final String sourceLine, final int startColumn, final int endColumn,
            final String jsStackTrace, final Throwable cause) {
        this.fileName = fileName;
        this.lineNumber = lineNumber;
        this.jsMessage = jsMessage;
        this.sourceLine = sourceLine;
        this.startColumn = startColumn;
        this.endColumn = endColumn;
        this.jsStackTrace = jsStackTrace;
        // initCause works only once per throwable, so skipping null leaves a later initCause call
        // possible.
        if (cause != null) {
            initCause(cause);
        }
    }

    public String getFileName() {
        return fileName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getSourceLine() {
        return sourceLine;
    }

    /** "file:line: message", then the source line with the failing columns marked, then the stack. */
    @Override
    public String getMessage() {
        StringBuilder result = new StringBuilder();
        result.append(fileName).append(':').append(lineNumber).append(": ").append(jsMessage);
        if (sourceLine != null) {
            result.append('\n').append(sourceLine).append('\n');
            // Pads with startColumn spaces so the carets line up under the source text. For
            // example, columns 4 to 7 give four spaces then "^^^". An endColumn at or below
            // startColumn gives no carets.
            for (int i = 0; i < startColumn; i++) {
                result.append(' ');
            }
            for (int i = startColumn; i < endColumn; i++) {
                result.append('^');
            }
        }
        if (jsStackTrace != null) {
            result.append('\n').append(jsStackTrace);
        }
        return result.toString();
    }
}
