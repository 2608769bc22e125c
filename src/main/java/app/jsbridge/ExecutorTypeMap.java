/*
 * Maps JavaScriptExecutor.Type ordinals to small ints that a switch can branch on.
 */
package app.jsbridge;

import com.facebook.react.bridge.JavaScriptExecutor;

// Switch lookup table for JavaScriptExecutor.Type.
public final class ExecutorTypeMap {
    /**
     * Sized to the enum; types other than V8 (1) and NEW_V8 (2) keep 0.
     */
    public static final int[] $SwitchMap$com$facebook$react$bridge$JavaScriptExecutor$Type = new int[JavaScriptExecutor.Type.values().length];

    static {
        $SwitchMap$com$facebook$react$bridge$JavaScriptExecutor$Type[JavaScriptExecutor.Type.V8.ordinal()] = 1;
        $SwitchMap$com$facebook$react$bridge$JavaScriptExecutor$Type[JavaScriptExecutor.Type.NEW_V8.ordinal()] = 2;
    }
}
