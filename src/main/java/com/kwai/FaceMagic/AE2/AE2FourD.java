package com.kwai.FaceMagic.AE2;

/**
 * Java handle for a native AE2 value holding a four-component vector: the native address and whether this wrapper owns
 * it.
 */
public class AE2FourD {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public AE2FourD(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2FourD obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
