package com.kwai.FaceMagic.AE2;

/**
 * Java handle for a native AE2 value holding a two-component vector (x, y): the native address and whether this wrapper owns
 * it.
 */
public class AE2TwoD {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public AE2TwoD(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2TwoD obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
