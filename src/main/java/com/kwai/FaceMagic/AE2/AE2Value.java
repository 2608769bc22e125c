package com.kwai.FaceMagic.AE2;

/**
 * Java handle for a native AE2 value, the base of the AE2 model wrappers. It keeps the native
 * address and whether this wrapper frees it; delete() frees an owned value once and forgets the
 * address.
 */
public class AE2Value {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public AE2Value(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2Value obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2Value(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
}
