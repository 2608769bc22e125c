/*
 * Gives each way of handling an asset's end an integer code shared with native code, and converts
 * codes back to constants. swigToEnum first treats the code as an array index, then falls back to
 * a scan. The constructors keep a running counter so that a constant without an explicit value
 * would take the next number.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 素材结束时的处理类型
 */
public enum AssetEndType {
  // 未知类型
  kAssetEndType_Unknown(0),
  // 循环播放
  kAssetEndType_Loop(1),
  // 停止
  kAssetEndType_Stop(2);

  public final int swigValue() {
    return swigValue;
  }

  public static AssetEndType swigToEnum(int swigValue) {
    if (PatchProxy.isSupport(AssetEndType.class)) {
      Object applyResult = PatchProxy.applyOneRefs(swigValue, null, AssetEndType.class, "3");
      if (applyResult != PatchProxyResult.class) {
        return (AssetEndType) applyResult;
      }
    }
    AssetEndType[] swigValues = AssetEndType.class.getEnumConstants();
    // Fast path, e.g. swigToEnum(2): index 2 holds kAssetEndType_Stop, whose value is 2, so it is
    // returned without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    // Covers values that do not match their index; e.g. 5 fails the index check, matches nothing
    // here and falls through to the exception.
    for (AssetEndType swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + AssetEndType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AssetEndType() {
    // Takes the counter value, so it follows on from the previous constant.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AssetEndType(int swigValue) {
    this.swigValue = swigValue;
    // Advances the counter past this value, e.g. after Stop(2) the next implicit value would be 3.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AssetEndType(AssetEndType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  /**
   * Nested class because an enum constructor may not read the enum's own non-constant static
   * fields.
   */
  public static class SwigNext {
    public static int next = 0;
  }
}
