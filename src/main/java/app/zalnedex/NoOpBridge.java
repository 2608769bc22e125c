/*
 * No-op defaults for NativeBridge, where invokeNoOp returns null and isSupported returns false,
 * ignoring every argument.
 */
package app.zalnedex;

import jsbridge.ContinuationCallback;

public final class NoOpBridge {
    public static Object invokeNoOp(NativeBridge nativeBridge, String str, String str2, ContinuationCallback continuationCallback) {
        return null;
    }

    public static boolean isSupported(NativeBridge nativeBridge, String str) {
        return false;
    }
}
