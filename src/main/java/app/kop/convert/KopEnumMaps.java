/*
 * Holds one array per enum type that maps each constant's ordinal to a small case number, so a
 * switch can branch on an int; the static block fills them once, when the class is first used.
 */
package app.kop.convert;

import com.kwai.kop.model.KopDownloadPriority;
import com.kwai.kop.model.KopLoadMode;
import com.kwai.kop.model.KopPreloadSource;
import com.kwai.kxb.BundleSource;
import com.kwai.kxb.PlatformType;

/**
 * Kop 与 KXB 枚举的 ordinal 映射表，供 switch 使用。
 */
public final class KopEnumMaps {
  /**
   * Sized by values().length so every constant has a slot, and slots for constants not listed
   * below keep the default 0.
   */
  public static final int[] $SwitchMap$com$kwai$kop$model$KopPreloadSource = new int[KopPreloadSource.values().length];
  public static final int[] $SwitchMap$com$kwai$kxb$BundleSource;
  public static final int[] $SwitchMap$com$kwai$kop$model$KopLoadMode;
  public static final int[] $SwitchMap$com$kwai$kop$model$KopDownloadPriority;
  public static final int[] $SwitchMap$com$kwai$kxb$PlatformType;

  static {
    // Case numbers run from 1 in listing order, and 0 is left for unlisted constants, which a
    // switch then sends to its default; for example, the slot at FOREGROUND.ordinal() holds 3.
    $SwitchMap$com$kwai$kop$model$KopPreloadSource[KopPreloadSource.COLD_START.ordinal()] = 1;
    $SwitchMap$com$kwai$kop$model$KopPreloadSource[KopPreloadSource.BACKGROUND.ordinal()] = 2;
    $SwitchMap$com$kwai$kop$model$KopPreloadSource[KopPreloadSource.FOREGROUND.ordinal()] = 3;
    $SwitchMap$com$kwai$kop$model$KopPreloadSource[KopPreloadSource.LOOP.ordinal()] = 4;
    $SwitchMap$com$kwai$kop$model$KopPreloadSource[KopPreloadSource.PUSH.ordinal()] = 5;
    $SwitchMap$com$kwai$kop$model$KopPreloadSource[KopPreloadSource.NETWORK_CONNECT.ordinal()] = 6;
    $SwitchMap$com$kwai$kop$model$KopPreloadSource[KopPreloadSource.FOUR_TAB.ordinal()] = 7;
    $SwitchMap$com$kwai$kop$model$KopPreloadSource[KopPreloadSource.TEST.ordinal()] = 8;
    // Each remaining array is allocated just before its slots are filled, because these final
    // fields have no inline initializer.
    $SwitchMap$com$kwai$kxb$BundleSource = new int[BundleSource.values().length];
    $SwitchMap$com$kwai$kxb$BundleSource[BundleSource.PRESET.ordinal()] = 1;
    $SwitchMap$com$kwai$kxb$BundleSource[BundleSource.REMOTE.ordinal()] = 2;
    $SwitchMap$com$kwai$kop$model$KopLoadMode = new int[KopLoadMode.values().length];
    // LOCAL_ONLY, LOCAL_FIRST and REMOTE_FIRST get 1, 2 and 3 whatever their declared order.
    $SwitchMap$com$kwai$kop$model$KopLoadMode[KopLoadMode.LOCAL_ONLY.ordinal()] = 1;
    $SwitchMap$com$kwai$kop$model$KopLoadMode[KopLoadMode.LOCAL_FIRST.ordinal()] = 2;
    $SwitchMap$com$kwai$kop$model$KopLoadMode[KopLoadMode.REMOTE_FIRST.ordinal()] = 3;
    $SwitchMap$com$kwai$kop$model$KopDownloadPriority = new int[KopDownloadPriority.values().length];
    $SwitchMap$com$kwai$kop$model$KopDownloadPriority[KopDownloadPriority.HIGH.ordinal()] = 1;
    $SwitchMap$com$kwai$kop$model$KopDownloadPriority[KopDownloadPriority.MIDDLE.ordinal()] = 2;
    $SwitchMap$com$kwai$kop$model$KopDownloadPriority[KopDownloadPriority.LOW.ordinal()] = 3;
    $SwitchMap$com$kwai$kxb$PlatformType = new int[PlatformType.values().length];
    // Only KDS_REACT and KDS_NATIVE get numbers; any other PlatformType constant maps to 0.
    $SwitchMap$com$kwai$kxb$PlatformType[PlatformType.KDS_REACT.ordinal()] = 1;
    $SwitchMap$com$kwai$kxb$PlatformType[PlatformType.KDS_NATIVE.ordinal()] = 2;
  }
}
