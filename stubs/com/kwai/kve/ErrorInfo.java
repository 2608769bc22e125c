// Stand-in for the vision engine's (KVE) error record of one analysis: a code (0 is success) and
// its message.
package com.kwai.kve;

public class ErrorInfo {
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isOK() {
        return code == 0;
    }

    public String getErrorMessage() {
        return message;
    }
}
