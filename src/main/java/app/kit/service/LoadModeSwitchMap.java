/*
 * Builds a lookup table indexed by KskLoadMode ordinal: LOCAL_ONLY, LOCAL_FIRST, AIR_ONLY and
 * AIR_FIRST get case numbers 1 to 4, and the slot of any other constant keeps the default 0.
 */
package app.kit.service;

import com.kwai.kop.pecan.KskLoadMode;

// KskLoadMode 在 switch 中使用的序号映射
public final class LoadModeSwitchMap {
    public static final int[] $SwitchMap$com$kwai$kop$pecan$KskLoadMode = new int[KskLoadMode.values().length];

    static {
        $SwitchMap$com$kwai$kop$pecan$KskLoadMode[KskLoadMode.LOCAL_ONLY.ordinal()] = 1;
        $SwitchMap$com$kwai$kop$pecan$KskLoadMode[KskLoadMode.LOCAL_FIRST.ordinal()] = 2;
        $SwitchMap$com$kwai$kop$pecan$KskLoadMode[KskLoadMode.AIR_ONLY.ordinal()] = 3;
        $SwitchMap$com$kwai$kop$pecan$KskLoadMode[KskLoadMode.AIR_FIRST.ordinal()] = 4;
    }
}
