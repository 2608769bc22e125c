/*
 * Turns wire numbers into GL fence test outcomes and back. The value map is a method reference to
 * forNumber, so map lookups and direct calls agree. This enum has neither a verifier nor a
 * valueOf(int).
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

/** Outcome of the check whether GL fences work on the device. */
public enum GLSyncTestResult implements Internal.EnumLite {
    kGLSyncNotTested(0),
    kGLSyncTestPassed(1),
    kGLSyncTestFailed(2),
    UNRECOGNIZED(-1);

    public static final int kGLSyncNotTested_VALUE = 0;
    public static final int kGLSyncTestPassed_VALUE = 1;
    public static final int kGLSyncTestFailed_VALUE = 2;

    /**
     * For example, findValueByNumber(2) gives kGLSyncTestFailed and findValueByNumber(3) gives
     * null.
     */
    public static final Internal.EnumLiteMap<GLSyncTestResult> internalValueMap = GLSyncTestResult::forNumber;

    public final int value;

    GLSyncTestResult(int value) {
        this.value = value;
    }

    /** The constant with the wire number, or null for an unknown number. */
    public static GLSyncTestResult forNumber(int number) {
        switch (number) {
            case 0:
                return kGLSyncNotTested;
            case 1:
                return kGLSyncTestPassed;
            case 2:
                return kGLSyncTestFailed;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<GLSyncTestResult> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        // This guard runs before value is read, so -1 never comes out as a wire number.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
