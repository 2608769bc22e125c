// Stand-in for the device-security SDK's error type.
package com.kuaishou.android.security.base.exception;

public class KSException extends Exception {
    public KSException(String message) {
        super(message);
    }
}
