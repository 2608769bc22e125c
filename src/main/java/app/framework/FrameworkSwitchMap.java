/*
 * Holds two lookup tables that turn a FrameworkType constant into a small case number, filled once
 * when the class is loaded.
 */
package app.framework;

import com.kwai.sdk.wsd.model.FrameworkType;

// switch 语句使用的 FrameworkType 序号映射表
public final class FrameworkSwitchMap {
    /**
     * Indexed by FrameworkType.ordinal(). ReactNative, Zalnedex and Native map to case labels 1,
     * 2 and 3, and any other constant stays 0.
     */
    public static final int[] $SwitchMap$com$kwai$sdk$wsd$model$FrameworkType = new int[FrameworkType.values().length];
    /**
     * Holds the same mapping as the first table, built after it in the static block, so both give
     * 1, 2 and 3 for the same three constants.
     */
    public static final int[] $SwitchMap$com$kwai$sdk$wsd$model$FrameworkType$;

    static {
        FrameworkType reactNative = FrameworkType.ReactNative;
        $SwitchMap$com$kwai$sdk$wsd$model$FrameworkType[reactNative.ordinal()] = 1;
        FrameworkType zalnedex = FrameworkType.Zalnedex;
        $SwitchMap$com$kwai$sdk$wsd$model$FrameworkType[zalnedex.ordinal()] = 2;
        FrameworkType nativeType = FrameworkType.Native;
        $SwitchMap$com$kwai$sdk$wsd$model$FrameworkType[nativeType.ordinal()] = 3;
        // Sized from values() so that each constant has a slot, and any constant not listed reads
        // 0.
        $SwitchMap$com$kwai$sdk$wsd$model$FrameworkType$ = new int[FrameworkType.values().length];
        $SwitchMap$com$kwai$sdk$wsd$model$FrameworkType$[reactNative.ordinal()] = 1;
        $SwitchMap$com$kwai$sdk$wsd$model$FrameworkType$[zalnedex.ordinal()] = 2;
        $SwitchMap$com$kwai$sdk$wsd$model$FrameworkType$[nativeType.ordinal()] = 3;
    }
}
