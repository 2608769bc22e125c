package com.kwai.FaceMagic.AE2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A text document's justification as the native engine codes it. swigToEnum gives one shared
 * instance per code, and swigValue gives the code back.
 */
public final class AE2DocJustification {
  private static final ConcurrentHashMap<Integer, AE2DocJustification> sValues = new ConcurrentHashMap<>();

  private final int swigValue;

  private AE2DocJustification(int swigValue) {
    this.swigValue = swigValue;
  }

  public int swigValue() {
    return swigValue;
  }

  public static AE2DocJustification swigToEnum(int swigValue) {
    AE2DocJustification value = sValues.get(swigValue);
    if (value == null) {
      AE2DocJustification created = new AE2DocJustification(swigValue);
      value = sValues.putIfAbsent(swigValue, created);
      if (value == null) {
        value = created;
      }
    }
    return value;
  }

  @Override
  public String toString() {
    return "AE2DocJustification(" + swigValue + ")";
  }
}
