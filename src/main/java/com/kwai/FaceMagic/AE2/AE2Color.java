package com.kwai.FaceMagic.AE2;

/**
 * Java handle for a native AE2 value holding a color (r, g, b, a): the native address and whether this wrapper owns
 * it.
 */
public class AE2Color {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public AE2Color(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2Color obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
