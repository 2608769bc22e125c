/*
 * Wraps a native text-document object so Java code can read and change its text, font and fill
 * references, colors, strokes, shadows, inner shadows, layers, box layout, underline and
 * image-grid settings. Every accessor first asks PatchProxy whether the call is redirected, and
 * returns or skips on that result; otherwise it forwards the stored pointer and the wrapper itself
 * to a static AE2JNI method. The object shares one native object with its AE2Value base: the
 * constructor gives the base the pointer AE2JNI derives from cPtr, keeps the original in swigCPtr,
 * and delete() releases this layer before calling the base's. Object results come back as newly
 * built AE2TwoD, AE2Color or AE2FourD wrappers created with the ownership flag set, while indexed
 * accessors forward their index unchanged, with no bound checked on the Java side.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Holds no Java-side state beyond a pointer and an ownership flag, so every value a getter returns
 * is read from the native object at call time; a wrapper whose swigCPtr has been zeroed by
 * delete() still forwards 0 to every AE2JNI call.
 */
public class AE2TextDocument extends AE2Value {
  /**
   * Address of the native text document, or 0 after delete(); getCPtr reads it so other wrappers
   * can pass this object to native calls, and transient keeps it out of Java serialization, where
   * an address would mean nothing in another process.
   */
  public transient long swigCPtr;
  /**
   * Tracks whether this wrapper must free the native text document itself, separately from the
   * base class's own flag; delete() reads and clears it, and swigSetCMemOwn rewrites it together
   * with the base flag.
   */
  public transient boolean swigCMemOwnDerived;

  /**
   * The base constructor receives the pointer AE2JNI returns for cPtr and the literal true,
   * whatever cMemoryOwn says, so cMemoryOwn only governs the release in this class's delete().
   * Example: new AE2TextDocument(p, false) leaves swigCMemOwnDerived false, so delete() skips
   * delete_AE2TextDocument but still calls super.delete().
   */
  public AE2TextDocument(long cPtr, boolean cMemoryOwn) {
    super(AE2JNI.AE2TextDocument_SWIGSmartPtrUpcast(cPtr), true);
    // Java requires the super call to come first, so both fields are set only after the base
    // constructor has finished with its own pointer.
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null argument maps to 0 rather than throwing here, so setters such as setTextColor(null)
   * reach AE2JNI with a 0 pointer; for a deleted wrapper the result is also 0 because delete()
   * zeroed the field.
   */
  public static long getCPtr(AE2TextDocument obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Passes both the native pointer of item and item itself, so item stays reachable for the length
   * of the call; the result lands in this object's native document, and nothing is returned.
   */
  public void copyFrom(AE2TextDocument item) {
    // This method calls applyVoidOneRefs without a prior PatchProxy.isSupport check, unlike most
    // setters below; a true result ends the method before the native copy runs.
    if (PatchProxy.applyVoidOneRefs(item, this, AE2TextDocument.class, "4")) {
      return;
    }
    AE2JNI.AE2TextDocument_copyFrom(swigCPtr, this, AE2TextDocument.getCPtr(item), item);
  }

  /**
   * Suppresses the deprecation warning raised by overriding Object.finalize, which the garbage
   * collector may run on its own thread once the wrapper becomes unreachable.
   */
  @SuppressWarnings("deprecation")
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2TextDocument.class, "2")) {
      return;
    }
    // Routes collection through delete(), so an owning wrapper that was never deleted by hand
    // still frees its native document; after an explicit delete() the zeroed pointer makes this
    // layer's release a no-op.
    delete();
  }

  /**
   * Synchronized so an explicit delete() and a finalizer run cannot both pass the pointer check
   * and free the same native object twice. Trace for an owning wrapper: first call sees a non-zero
   * pointer and true flag, clears the flag, frees, zeroes the pointer; a second call finds 0 and
   * goes straight to super.delete().
   */
  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2TextDocument.class, "3")) {
      return;
    }
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        // The flag is cleared before the native release, so even if a later step fails the wrapper
        // no longer claims ownership of memory that may already be gone.
        swigCMemOwnDerived = false;
        AE2JNI.delete_AE2TextDocument(swigCPtr);
      }
      // The pointer is zeroed whether or not this wrapper owned the memory, so a non-owning
      // wrapper also stops handing its old address to native calls after delete().
      swigCPtr = 0;
    }
    // Runs on every call, including repeats, so any guarding against a second release of the
    // base's pointer belongs to AE2Value.delete().
    super.delete();
  }

  /**
   * Keeps this class's flag and the base's flag in step. Example: after swigSetCMemOwn(false),
   * delete() neither calls delete_AE2TextDocument nor leaves the base marked as owner, which lets
   * another holder take over freeing the native object.
   */
  public void swigSetCMemOwn(boolean own) {
    // PatchProxy.isSupport is checked first, and applyVoidOneRefs is only consulted when it
    // reports true; the same two-step guard appears in most indexed setters below.
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(own, this, AE2TextDocument.class, "1")) {
      return;
    }
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  /**
   * Builds a new native document from the given one and wraps it with ownership set, so the copy
   * is freed by its own delete() or finalizer independently of document; a null document reaches
   * AE2JNI as a 0 pointer.
   */
  public AE2TextDocument(AE2TextDocument document) {
    this(AE2JNI.new_AE2TextDocument__SWIG_1(AE2TextDocument.getCPtr(document), document), true);
  }

  /**
   * width and keepProportion are forwarded unchanged; any scaling of the other dimension is done
   * on the native side, not here.
   */
  public void setSize(float width, boolean keepProportion) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(width, keepProportion, this, AE2TextDocument.class, "5")) {
      return;
    }
    AE2JNI.AE2TextDocument_setSize(swigCPtr, this, width, keepProportion);
  }

  /**
   * Indexed gradient setters take the value first and the index second; the fullfill blend-mode
   * setters further down take the index first, so keep the argument order in mind when adding
   * calls.
   */
  public void setShadowColorGradDegree(float degree, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(degree, index, this, AE2TextDocument.class, "7")) {
      return;
    }
    AE2JNI.AE2TextDocument_setShadowColorGradDegree(swigCPtr, this, degree, index);
  }

  /**
   * refId is passed as a Java String; a null refId is handed to AE2JNI as is, with no check in
   * this method.
   */
  public void setShadowColorGradRefId(String refId, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(refId, index, this, AE2TextDocument.class, "6")) {
      return;
    }
    AE2JNI.AE2TextDocument_setShadowColorGradRefId(swigCPtr, this, refId, index);
  }

  /**
   * A redirected result is cast to Number and narrowed with floatValue, so any numeric box works.
   * Example: an Integer 90 returned by PatchProxy becomes 90.0f and the native getter is never
   * called.
   */
  public float getShadowColorGradientDegree(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "9");
      if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    }
    return AE2JNI.AE2TextDocument_getShadowColorGradientDegree(swigCPtr, this, index);
  }

  /**
   * A redirected result is cast straight to String, so a non-String value from PatchProxy throws
   * ClassCastException here instead of falling back to the native call.
   */
  public String getShadowColorGradientRefId(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "8");
      if (apply != PatchProxyResult.class) return (String) apply;
    }
    return AE2JNI.AE2TextDocument_getShadowColorGradientRefId(swigCPtr, this, index);
  }

  /**
   * This two-argument overload and the one-argument overload further down call different native
   * entry points, __SWIG_0 and __SWIG_1; Java picks between them by argument count. Example:
   * setTextColorGradientDegree(45f) reaches __SWIG_1, setTextColorGradientDegree(45f, 10f) reaches
   * __SWIG_0.
   */
  public void setTextColorGradientDegree(float first, float second) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(first, second, this, AE2TextDocument.class, "20")) {
      return;
    }
    AE2JNI.AE2TextDocument_setTextColorGradientDegree__SWIG_0(swigCPtr, this, first, second);
  }

  /**
   * Same overload split as the degree setter: passing a degree along with refId selects __SWIG_0,
   * while setTextColorGradientRefId(refId) alone selects __SWIG_1.
   */
  public void setTextColorGradientRefId(String refId, float degree) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(refId, degree, this, AE2TextDocument.class, "18")) {
      return;
    }
    AE2JNI.AE2TextDocument_setTextColorGradientRefId__SWIG_0(swigCPtr, this, refId, degree);
  }

  /**
   * Same shape as the shadow gradient degree setter, routed to the stroke entry point; index
   * selects the entry and is not range-checked here.
   */
  public void setStrokeColorGradDegree(float degree, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(degree, index, this, AE2TextDocument.class, "15")) {
      return;
    }
    AE2JNI.AE2TextDocument_setStrokeColorGradDegree(swigCPtr, this, degree, index);
  }

  /**
   * Pairs with getStrokeColorGradRefId below, which reads back through a separate native getter
   * taking the same index.
   */
  public void setStrokeColorGradRefId(String refId, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(refId, index, this, AE2TextDocument.class, "14")) {
      return;
    }
    AE2JNI.AE2TextDocument_setStrokeColorGradRefId(swigCPtr, this, refId, index);
  }

  /**
   * Same value-then-index order as the other gradient degree setters, routed to the layer-shift
   * entry point.
   */
  public void setLayerShiftColorGradDegree(float degree, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(degree, index, this, AE2TextDocument.class, "11")) {
      return;
    }
    AE2JNI.AE2TextDocument_setLayerShiftColorGradDegree(swigCPtr, this, degree, index);
  }

  /**
   * refId and index are forwarded unchanged to the layer-shift gradient entry point; pairs with
   * getLayerShiftColorGradRefId.
   */
  public void setLayerShiftColorGradRefId(String refId, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(refId, index, this, AE2TextDocument.class, "10")) {
      return;
    }
    AE2JNI.AE2TextDocument_setLayerShiftColorGradRefId(swigCPtr, this, refId, index);
  }

  /**
   * PatchProxy.isSupport gates the redirect check; when it is false the method goes directly to
   * the native getter with the given index.
   */
  public float getStrokeColorGradDegree(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "17");
      if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    }
    return AE2JNI.AE2TextDocument_getStrokeColorGradDegree(swigCPtr, this, index);
  }

  /**
   * A redirect that yields null returns null, since null differs from the PatchProxyResult.class
   * sentinel.
   */
  public String getStrokeColorGradRefId(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "16");
      if (apply != PatchProxyResult.class) return (String) apply;
    }
    return AE2JNI.AE2TextDocument_getStrokeColorGradRefId(swigCPtr, this, index);
  }

  /**
   * Reads the degree set by setLayerShiftColorGradDegree for the same index, narrowing a
   * redirected Number with floatValue.
   */
  public float getLayerShiftColorGradDegree(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "13");
      if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    }
    return AE2JNI.AE2TextDocument_getLayerShiftColorGradDegree(swigCPtr, this, index);
  }

  /**
   * Same redirect and String cast rules as the other indexed reference-id getters.
   */
  public String getLayerShiftColorGradRefId(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "12");
      if (apply != PatchProxyResult.class) return (String) apply;
    }
    return AE2JNI.AE2TextDocument_getLayerShiftColorGradRefId(swigCPtr, this, index);
  }

  /**
   * One-argument overload; see the two-argument version above for how the native entry point is
   * chosen.
   */
  public void setTextColorGradientDegree(float degree) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(degree, this, AE2TextDocument.class, "21")) {
      return;
    }
    AE2JNI.AE2TextDocument_setTextColorGradientDegree__SWIG_1(swigCPtr, this, degree);
  }

  /**
   * Unlike the two-argument overload, this one skips the isSupport check and asks applyVoidOneRefs
   * directly.
   */
  public void setTextColorGradientRefId(String refId) {
    if (PatchProxy.applyVoidOneRefs(refId, this, AE2TextDocument.class, "19")) {
      return;
    }
    AE2JNI.AE2TextDocument_setTextColorGradientRefId__SWIG_1(swigCPtr, this, refId);
  }

  /**
   * Non-indexed getters call PatchProxy.apply without an isSupport check; the sentinel comparison
   * alone decides whether the native value is read.
   */
  public float getTextColorGradientDegree() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "23");
    if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    return AE2JNI.AE2TextDocument_getTextColorGradientDegree(swigCPtr, this);
  }

  /**
   * Reads through its own native getter with no index, matching whichever overload of
   * setTextColorGradientRefId last stored a value.
   */
  public String getTextColorGradientRefId() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "22");
    if (apply != PatchProxyResult.class) return (String) apply;
    return AE2JNI.AE2TextDocument_getTextColorGradientRefId(swigCPtr, this);
  }

  /**
   * The fullfill group below repeats one shape for shadow, layer shift, stroke and text: a
   * reference id, a blend mode and a bias, the first three taking an index.
   */
  public void setShadowFullfillRefId(String refId, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(refId, index, this, AE2TextDocument.class, "25")) {
      return;
    }
    AE2JNI.AE2TextDocument_setShadowFullfillRefId(swigCPtr, this, refId, index);
  }

  /**
   * The string returned comes straight from AE2JNI or from a redirect; nothing is cached in the
   * wrapper between calls.
   */
  public String getShadowFullfillRefId(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "24");
      if (apply != PatchProxyResult.class) return (String) apply;
    }
    return AE2JNI.AE2TextDocument_getShadowFullfillRefId(swigCPtr, this, index);
  }

  /**
   * Index comes before mode here, and both are long, so swapping them still compiles and silently
   * addresses a different entry.
   */
  public void setShadowFullfillBlendMode(long index, long mode) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(index, mode, this, AE2TextDocument.class, "27")) {
      return;
    }
    AE2JNI.AE2TextDocument_setShadowFullfillBlendMode(swigCPtr, this, index, mode);
  }

  /**
   * Blend modes travel as plain long values; a redirected Number is narrowed with longValue, so an
   * Integer 3 returns 3L.
   */
  public long getShadowFullfillBlendMode(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "26");
      if (apply != PatchProxyResult.class) return ((Number) apply).longValue();
    }
    return AE2JNI.AE2TextDocument_getShadowFullfillBlendMode(swigCPtr, this, index);
  }

  /**
   * Same argument order as the shadow fullfill reference setter: refId first, then index.
   */
  public void setLayerShiftFullfillRefId(String refId, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(refId, index, this, AE2TextDocument.class, "29")) {
      return;
    }
    AE2JNI.AE2TextDocument_setLayerShiftFullfillRefId(swigCPtr, this, refId, index);
  }

  /**
   * Reads the layer-shift fullfill reference for the given index; same fallback and cast rules as
   * the other reference getters.
   */
  public String getLayerShiftFullfillRefId(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "28");
      if (apply != PatchProxyResult.class) return (String) apply;
    }
    return AE2JNI.AE2TextDocument_getLayerShiftFullfillRefId(swigCPtr, this, index);
  }

  /**
   * Index first, mode second, as in the shadow variant; both long, so order mistakes are not
   * caught by the compiler.
   */
  public void setLayerShiftFullfillBlendMode(long index, long mode) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(index, mode, this, AE2TextDocument.class, "31")) {
      return;
    }
    AE2JNI.AE2TextDocument_setLayerShiftFullfillBlendMode(swigCPtr, this, index, mode);
  }

  /**
   * Mirrors getShadowFullfillBlendMode for the layer-shift entry point.
   */
  public long getLayerShiftFullfillBlendMode(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "30");
      if (apply != PatchProxyResult.class) return ((Number) apply).longValue();
    }
    return AE2JNI.AE2TextDocument_getLayerShiftFullfillBlendMode(swigCPtr, this, index);
  }

  /**
   * Stroke variant of the indexed fullfill reference setter; index is forwarded unchanged.
   */
  public void setStrokeFullfillRefId(String refId, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(refId, index, this, AE2TextDocument.class, "33")) {
      return;
    }
    AE2JNI.AE2TextDocument_setStrokeFullfillRefId(swigCPtr, this, refId, index);
  }

  /**
   * Reads back what setStrokeFullfillRefId stored for the same index.
   */
  public String getStrokeFullfillRefId(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "32");
      if (apply != PatchProxyResult.class) return (String) apply;
    }
    return AE2JNI.AE2TextDocument_getStrokeFullfillRefId(swigCPtr, this, index);
  }

  /**
   * Index first, mode second, matching the other fullfill blend-mode setters.
   */
  public void setStrokeFullfillBlendMode(long index, long mode) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(index, mode, this, AE2TextDocument.class, "35")) {
      return;
    }
    AE2JNI.AE2TextDocument_setStrokeFullfillBlendMode(swigCPtr, this, index, mode);
  }

  /**
   * Narrows a redirected Number with longValue before returning, like the other blend-mode
   * getters.
   */
  public long getStrokeFullfillBlendMode(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "34");
      if (apply != PatchProxyResult.class) return ((Number) apply).longValue();
    }
    return AE2JNI.AE2TextDocument_getStrokeFullfillBlendMode(swigCPtr, this, index);
  }

  /**
   * Text fullfill accessors take no index; this setter skips the isSupport check and consults
   * applyVoidOneRefs directly.
   */
  public void setTextFullfillRefId(String refId) {
    if (PatchProxy.applyVoidOneRefs(refId, this, AE2TextDocument.class, "37")) {
      return;
    }
    AE2JNI.AE2TextDocument_setTextFullfillRefId(swigCPtr, this, refId);
  }

  public String getTextFullfillRefId() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "36");
    if (apply != PatchProxyResult.class) return (String) apply;
    return AE2JNI.AE2TextDocument_getTextFullfillRefId(swigCPtr, this);
  }

  /**
   * A single blend mode for the text fullfill, passed as long with no index.
   */
  public void setTextFullfillBlendMode(long mode) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(mode, this, AE2TextDocument.class, "39")) {
      return;
    }
    AE2JNI.AE2TextDocument_setTextFullfillBlendMode(swigCPtr, this, mode);
  }

  /**
   * Returns the mode set by setTextFullfillBlendMode, or a redirected Number narrowed with
   * longValue.
   */
  public long getTextFullfillBlendMode() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "38");
    if (apply != PatchProxyResult.class) return ((Number) apply).longValue();
    return AE2JNI.AE2TextDocument_getTextFullfillBlendMode(swigCPtr, this);
  }

  /**
   * Passes both the bias wrapper's pointer and the wrapper, so bias stays reachable during the
   * call; a null bias becomes a 0 pointer through getCPtr.
   */
  public void setShadowFullfillBias(AE2TwoD bias, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(bias, index, this, AE2TextDocument.class, "41")) {
      return;
    }
    AE2JNI.AE2TextDocument_setShadowFullfillBias(swigCPtr, this, AE2TwoD.getCPtr(bias), bias, index);
  }

  /**
   * Builds a new AE2TwoD around the returned pointer with the ownership flag true, so the caller's
   * wrapper is responsible for that native value; each call yields a distinct Java object.
   */
  public AE2TwoD getShadowFullfillBias(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "40");
      if (apply != PatchProxyResult.class) return (AE2TwoD) apply;
    }
    return new AE2TwoD(AE2JNI.AE2TextDocument_getShadowFullfillBias(swigCPtr, this, index), true);
  }

  /**
   * Same pointer-plus-object passing as setShadowFullfillBias, with value before index.
   */
  public void setLayerShiftFullfillBias(AE2TwoD bias, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(bias, index, this, AE2TextDocument.class, "43")) {
      return;
    }
    AE2JNI.AE2TextDocument_setLayerShiftFullfillBias(swigCPtr, this, AE2TwoD.getCPtr(bias), bias, index);
  }

  /**
   * Fresh owning AE2TwoD per call, as in getShadowFullfillBias; comparing two results with == is
   * always false.
   */
  public AE2TwoD getLayerShiftFullfillBias(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "42");
      if (apply != PatchProxyResult.class) return (AE2TwoD) apply;
    }
    return new AE2TwoD(AE2JNI.AE2TextDocument_getLayerShiftFullfillBias(swigCPtr, this, index), true);
  }

  /**
   * Stroke variant of the indexed bias setter; bias must be a live wrapper, since a deleted one
   * passes a 0 pointer.
   */
  public void setStrokeFullfillBias(AE2TwoD bias, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(bias, index, this, AE2TextDocument.class, "45")) {
      return;
    }
    AE2JNI.AE2TextDocument_setStrokeFullfillBias(swigCPtr, this, AE2TwoD.getCPtr(bias), bias, index);
  }

  /**
   * Wraps the native result in a new owning AE2TwoD; a redirect returns its own AE2TwoD instead.
   */
  public AE2TwoD getStrokeFullfillBias(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "44");
      if (apply != PatchProxyResult.class) return (AE2TwoD) apply;
    }
    return new AE2TwoD(AE2JNI.AE2TextDocument_getStrokeFullfillBias(swigCPtr, this, index), true);
  }

  /**
   * The text fullfill bias has no index; this setter asks applyVoidOneRefs without an isSupport
   * check.
   */
  public void setTextFullfillBias(AE2TwoD bias) {
    if (PatchProxy.applyVoidOneRefs(bias, this, AE2TextDocument.class, "47")) {
      return;
    }
    AE2JNI.AE2TextDocument_setTextFullfillBias(swigCPtr, this, AE2TwoD.getCPtr(bias), bias);
  }

  /**
   * Returns a new owning AE2TwoD on each call unless PatchProxy supplies one.
   */
  public AE2TwoD getTextFullfillBias() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "46");
    if (apply != PatchProxyResult.class) return (AE2TwoD) apply;
    return new AE2TwoD(AE2JNI.AE2TextDocument_getTextFullfillBias(swigCPtr, this), true);
  }

  /**
   * Computed or stored on the native side; nothing in this class derives it from the per-index
   * stroke widths.
   */
  public float maxStrokeWidth() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "48");
    if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    return AE2JNI.AE2TextDocument_maxStrokeWidth(swigCPtr, this);
  }

  /**
   * Replaces the document's text through AE2JNI; the Java side keeps no copy, so getText always
   * asks native code.
   */
  public void setText(String text) {
    if (PatchProxy.applyVoidOneRefs(text, this, AE2TextDocument.class, "49")) {
      return;
    }
    AE2JNI.AE2TextDocument_setText(swigCPtr, this, text);
  }

  /**
   * Returns whatever String AE2JNI hands back, or a redirected value cast to String.
   */
  public String getText() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "50");
    if (apply != PatchProxyResult.class) return (String) apply;
    return AE2JNI.AE2TextDocument_getText(swigCPtr, this);
  }

  /**
   * Font reference id goes to native code as a String with no validation here.
   */
  public void setFontRefId(String refId) {
    if (PatchProxy.applyVoidOneRefs(refId, this, AE2TextDocument.class, "51")) {
      return;
    }
    AE2JNI.AE2TextDocument_setFontRefId(swigCPtr, this, refId);
  }

  /**
   * Reads the font reference id; follows the same redirect-then-native order as every getter.
   */
  public String getFontRefId() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "52");
    if (apply != PatchProxyResult.class) return (String) apply;
    return AE2JNI.AE2TextDocument_getFontRefId(swigCPtr, this);
  }

  /**
   * Fill reference setter; skips isSupport and asks applyVoidOneRefs directly, like the other
   * single-argument reference setters.
   */
  public void setFillRefId(String refId) {
    if (PatchProxy.applyVoidOneRefs(refId, this, AE2TextDocument.class, "53")) {
      return;
    }
    AE2JNI.AE2TextDocument_setFillRefId(swigCPtr, this, refId);
  }

  public String getFillRefId() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "54");
    if (apply != PatchProxyResult.class) return (String) apply;
    return AE2JNI.AE2TextDocument_getFillRefId(swigCPtr, this);
  }

  /**
   * Fill blend mode, passed as a long; checked through isSupport before the redirect call.
   */
  public void setFillBlendMode(long mode) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(mode, this, AE2TextDocument.class, "56")) {
      return;
    }
    AE2JNI.AE2TextDocument_setFillBlendMode(swigCPtr, this, mode);
  }

  /**
   * Narrows a redirected Number with longValue, so any numeric box is accepted.
   */
  public long getFillBlendMode() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "55");
    if (apply != PatchProxyResult.class) return ((Number) apply).longValue();
    return AE2JNI.AE2TextDocument_getFillBlendMode(swigCPtr, this);
  }

  /**
   * Read-only here: the class offers no matching setter, so the value can only come from the
   * native document.
   */
  public String getHopDecoRedId() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "57");
    if (apply != PatchProxyResult.class) return (String) apply;
    return AE2JNI.AE2TextDocument_getHopDecoRedId(swigCPtr, this);
  }

  /**
   * Also read-only in this class, with the same redirect and String-cast handling.
   */
  public String getWriteHandRedId() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "58");
    if (apply != PatchProxyResult.class) return (String) apply;
    return AE2JNI.AE2TextDocument_getWriteHandRedId(swigCPtr, this);
  }

  /**
   * No setter exists here for the image reference id; it is read from the native document.
   */
  public String getImageRefId() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "59");
    if (apply != PatchProxyResult.class) return (String) apply;
    return AE2JNI.AE2TextDocument_getImageRefId(swigCPtr, this);
  }

  /**
   * color's pointer and object are passed together; a null color reaches AE2JNI as a 0 pointer
   * through AE2Color.getCPtr.
   */
  public void setTextColor(AE2Color color) {
    if (PatchProxy.applyVoidOneRefs(color, this, AE2TextDocument.class, "60")) {
      return;
    }
    AE2JNI.AE2TextDocument_setTextColor(swigCPtr, this, AE2Color.getCPtr(color), color);
  }

  /**
   * Wraps the result in a new owning AE2Color each call, so the returned object is released by its
   * own delete() or finalizer.
   */
  public AE2Color getTextColor() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "61");
    if (apply != PatchProxyResult.class) return (AE2Color) apply;
    return new AE2Color(AE2JNI.AE2TextDocument_getTextColor(swigCPtr, this), true);
  }

  /**
   * Same passing rules as setTextColor, routed to the label color entry point.
   */
  public void setLabelColor(AE2Color color) {
    if (PatchProxy.applyVoidOneRefs(color, this, AE2TextDocument.class, "62")) {
      return;
    }
    AE2JNI.AE2TextDocument_setLabelColor(swigCPtr, this, AE2Color.getCPtr(color), color);
  }

  /**
   * Fresh owning AE2Color per call, as with getTextColor.
   */
  public AE2Color getLabelColor() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "63");
    if (apply != PatchProxyResult.class) return (AE2Color) apply;
    return new AE2Color(AE2JNI.AE2TextDocument_getLabelColor(swigCPtr, this), true);
  }

  /**
   * Indexed color setter, value before index; the color wrapper must still hold a live pointer.
   */
  public void setStrokeColor(AE2Color color, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(color, index, this, AE2TextDocument.class, "64")) {
      return;
    }
    AE2JNI.AE2TextDocument_setStrokeColor(swigCPtr, this, AE2Color.getCPtr(color), color, index);
  }

  /**
   * Returns nothing: the caller supplies an AE2Color whose pointer is handed to AE2JNI as the
   * destination, so a fresh non-null wrapper must be passed in, and a redirect leaves it
   * untouched.
   */
  public void getStrokeColor(AE2Color color, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(color, index, this, AE2TextDocument.class, "65")) {
      return;
    }
    AE2JNI.AE2TextDocument_getStrokeColor(swigCPtr, this, AE2Color.getCPtr(color), color, index);
  }

  /**
   * Width for one stroke entry; float value first, long index second.
   */
  public void setStrokeWidth(float width, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(width, index, this, AE2TextDocument.class, "66")) {
      return;
    }
    AE2JNI.AE2TextDocument_setStrokeWidth(swigCPtr, this, width, index);
  }

  /**
   * Reads the width for the same index, narrowing a redirected Number with floatValue.
   */
  public float getStrokeWidth(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "67");
      if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    }
    return AE2JNI.AE2TextDocument_getStrokeWidth(swigCPtr, this, index);
  }

  /**
   * Blurness for one stroke entry, value before index.
   */
  public void setStrokeBlurness(float blurness, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(blurness, index, this, AE2TextDocument.class, "68")) {
      return;
    }
    AE2JNI.AE2TextDocument_setStrokeBlurness(swigCPtr, this, blurness, index);
  }

  /**
   * Same fallback pattern as getStrokeWidth, for blurness.
   */
  public float getStrokeBlurness(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "69");
      if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    }
    return AE2JNI.AE2TextDocument_getStrokeBlurness(swigCPtr, this, index);
  }

  /**
   * Shift is passed as an AE2TwoD pointer plus the wrapper; null becomes 0.
   */
  public void setStrokeShift(AE2TwoD shift, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(shift, index, this, AE2TextDocument.class, "70")) {
      return;
    }
    AE2JNI.AE2TextDocument_setStrokeShift(swigCPtr, this, AE2TwoD.getCPtr(shift), shift, index);
  }

  /**
   * Caller-supplied AE2TwoD serves as the destination, as with getStrokeColor; nothing is
   * returned.
   */
  public void getStrokeShift(AE2TwoD shift, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(shift, index, this, AE2TextDocument.class, "71")) {
      return;
    }
    AE2JNI.AE2TextDocument_getStrokeShift(swigCPtr, this, AE2TwoD.getCPtr(shift), shift, index);
  }

  /**
   * Indexed shadow color setter; value first, index second.
   */
  public void setShadowColor(AE2Color color, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(color, index, this, AE2TextDocument.class, "72")) {
      return;
    }
    AE2JNI.AE2TextDocument_setShadowColor(swigCPtr, this, AE2Color.getCPtr(color), color, index);
  }

  /**
   * Fills the caller's AE2Color for the given shadow index instead of returning a new one.
   */
  public void getShadowColor(AE2Color color, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(color, index, this, AE2TextDocument.class, "73")) {
      return;
    }
    AE2JNI.AE2TextDocument_getShadowColor(swigCPtr, this, AE2Color.getCPtr(color), color, index);
  }

  /**
   * Shadow shift setter with the same pointer-plus-object passing as the stroke shift.
   */
  public void setShadowShift(AE2TwoD shift, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(shift, index, this, AE2TextDocument.class, "74")) {
      return;
    }
    AE2JNI.AE2TextDocument_setShadowShift(swigCPtr, this, AE2TwoD.getCPtr(shift), shift, index);
  }

  /**
   * Writes into the caller's AE2TwoD; a redirect returns before the native call and leaves it
   * unchanged.
   */
  public void getShadowShift(AE2TwoD shift, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(shift, index, this, AE2TextDocument.class, "75")) {
      return;
    }
    AE2JNI.AE2TextDocument_getShadowShift(swigCPtr, this, AE2TwoD.getCPtr(shift), shift, index);
  }

  /**
   * Shadow blurness for one index, forwarded unchanged.
   */
  public void setShadowBlurness(float blurness, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(blurness, index, this, AE2TextDocument.class, "76")) {
      return;
    }
    AE2JNI.AE2TextDocument_setShadowBlurness(swigCPtr, this, blurness, index);
  }

  /**
   * Reads back the shadow blurness for the given index.
   */
  public float getShadowBlurness(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "77");
      if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    }
    return AE2JNI.AE2TextDocument_getShadowBlurness(swigCPtr, this, index);
  }

  /**
   * Inner shadow shift setter; the accessors down to getInnerShadowBlurness repeat the stroke and
   * shadow shapes for inner shadows.
   */
  public void setInnerShadowShift(AE2TwoD shift, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(shift, index, this, AE2TextDocument.class, "78")) {
      return;
    }
    AE2JNI.AE2TextDocument_setInnerShadowShift(swigCPtr, this, AE2TwoD.getCPtr(shift), shift, index);
  }

  /**
   * Destination-style getter: the caller's AE2TwoD receives the value.
   */
  public void getInnerShadowShift(AE2TwoD shift, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(shift, index, this, AE2TextDocument.class, "79")) {
      return;
    }
    AE2JNI.AE2TextDocument_getInnerShadowShift(swigCPtr, this, AE2TwoD.getCPtr(shift), shift, index);
  }

  /**
   * Indexed inner shadow color setter, value before index.
   */
  public void setInnerShadowColor(AE2Color color, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(color, index, this, AE2TextDocument.class, "80")) {
      return;
    }
    AE2JNI.AE2TextDocument_setInnerShadowColor(swigCPtr, this, AE2Color.getCPtr(color), color, index);
  }

  /**
   * Fills the caller's AE2Color for the given inner shadow index.
   */
  public void getInnerShadowColor(AE2Color color, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(color, index, this, AE2TextDocument.class, "81")) {
      return;
    }
    AE2JNI.AE2TextDocument_getInnerShadowColor(swigCPtr, this, AE2Color.getCPtr(color), color, index);
  }

  /**
   * Inner shadow blurness for one index.
   */
  public void setInnerShadowBlurness(float blurness, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(blurness, index, this, AE2TextDocument.class, "82")) {
      return;
    }
    AE2JNI.AE2TextDocument_setInnerShadowBlurness(swigCPtr, this, blurness, index);
  }

  /**
   * Narrows a redirected Number with floatValue, like the other blurness getters.
   */
  public float getInnerShadowBlurness(long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "83");
      if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    }
    return AE2JNI.AE2TextDocument_getInnerShadowBlurness(swigCPtr, this, index);
  }

  /**
   * Layer color setter, value before index; null color becomes a 0 pointer.
   */
  public void setLayerColor(AE2Color color, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(color, index, this, AE2TextDocument.class, "84")) {
      return;
    }
    AE2JNI.AE2TextDocument_setLayerColor(swigCPtr, this, AE2Color.getCPtr(color), color, index);
  }

  /**
   * Destination-style getter writing into the caller's AE2Color.
   */
  public void getLayerColor(AE2Color color, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(color, index, this, AE2TextDocument.class, "85")) {
      return;
    }
    AE2JNI.AE2TextDocument_getLayerColor(swigCPtr, this, AE2Color.getCPtr(color), color, index);
  }

  /**
   * Layer shift setter with AE2TwoD pointer-plus-object passing.
   */
  public void setLayerShift(AE2TwoD shift, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(shift, index, this, AE2TextDocument.class, "86")) {
      return;
    }
    AE2JNI.AE2TextDocument_setLayerShift(swigCPtr, this, AE2TwoD.getCPtr(shift), shift, index);
  }

  /**
   * Writes the layer shift for the given index into the caller's AE2TwoD.
   */
  public void getLayerShift(AE2TwoD shift, long index) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(shift, index, this, AE2TextDocument.class, "87")) {
      return;
    }
    AE2JNI.AE2TextDocument_getLayerShift(swigCPtr, this, AE2TwoD.getCPtr(shift), shift, index);
  }

  /**
   * Box position has no index; this setter asks applyVoidOneRefs without isSupport.
   */
  public void setBoxTextPosition(AE2TwoD shift) {
    if (PatchProxy.applyVoidOneRefs(shift, this, AE2TextDocument.class, "88")) {
      return;
    }
    AE2JNI.AE2TextDocument_setBoxTextPosition(swigCPtr, this, AE2TwoD.getCPtr(shift), shift);
  }

  /**
   * Returns a new owning AE2TwoD each call, unlike the destination-style shift getters above.
   */
  public AE2TwoD getBoxTextPosition() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "89");
    if (apply != PatchProxyResult.class) return (AE2TwoD) apply;
    return new AE2TwoD(AE2JNI.AE2TextDocument_getBoxTextPosition(swigCPtr, this), true);
  }

  /**
   * Box size setter, same passing as setBoxTextPosition.
   */
  public void setBoxTextSize(AE2TwoD size) {
    if (PatchProxy.applyVoidOneRefs(size, this, AE2TextDocument.class, "90")) {
      return;
    }
    AE2JNI.AE2TextDocument_setBoxTextSize(swigCPtr, this, AE2TwoD.getCPtr(size), size);
  }

  /**
   * Fresh owning AE2TwoD per call for the box size.
   */
  public AE2TwoD getBoxTextSize() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "91");
    if (apply != PatchProxyResult.class) return (AE2TwoD) apply;
    return new AE2TwoD(AE2JNI.AE2TextDocument_getBoxTextSize(swigCPtr, this), true);
  }

  /**
   * Text size as a float, forwarded unchanged after the isSupport-gated redirect check.
   */
  public void setTextSize(float size) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(size, this, AE2TextDocument.class, "92")) {
      return;
    }
    AE2JNI.AE2TextDocument_setTextSize(swigCPtr, this, size);
  }

  /**
   * A redirected Integer 24 would come back as 24.0f through floatValue.
   */
  public float getTextSize() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "93");
    if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    return AE2JNI.AE2TextDocument_getTextSize(swigCPtr, this);
  }

  /**
   * Line spacing, forwarded as given; no range is enforced in Java.
   */
  public void setLineSpacing(float spacing) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(spacing, this, AE2TextDocument.class, "94")) {
      return;
    }
    AE2JNI.AE2TextDocument_setLineSpacing(swigCPtr, this, spacing);
  }

  /**
   * Reads the line spacing from the native document.
   */
  public float getLineSpacing() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "95");
    if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    return AE2JNI.AE2TextDocument_getLineSpacing(swigCPtr, this);
  }

  /**
   * Letter spacing, forwarded as given.
   */
  public void setLetterSpacing(float spacing) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(spacing, this, AE2TextDocument.class, "96")) {
      return;
    }
    AE2JNI.AE2TextDocument_setLetterSpacing(swigCPtr, this, spacing);
  }

  /**
   * Reads the letter spacing from the native document.
   */
  public float getLetterSpacing() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "97");
    if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    return AE2JNI.AE2TextDocument_getLetterSpacing(swigCPtr, this);
  }

  /**
   * Count setters take an int, while the indexed accessors take a long; the value is not checked
   * against any index used elsewhere.
   */
  public void setStrokeNum(int size) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(size, this, AE2TextDocument.class, "98")) {
      return;
    }
    AE2JNI.AE2TextDocument_setStrokeNum(swigCPtr, this, size);
  }

  /**
   * A redirected Number is narrowed with intValue.
   */
  public int getStrokeNum() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "99");
    if (apply != PatchProxyResult.class) return ((Number) apply).intValue();
    return AE2JNI.AE2TextDocument_getStrokeNum(swigCPtr, this);
  }

  /**
   * Layer count setter, int argument, no check in Java.
   */
  public void setLayerNum(int size) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(size, this, AE2TextDocument.class, "100")) {
      return;
    }
    AE2JNI.AE2TextDocument_setLayerNum(swigCPtr, this, size);
  }

  /**
   * Reads the layer count, narrowing a redirected Number with intValue.
   */
  public int getLayerNum() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "101");
    if (apply != PatchProxyResult.class) return ((Number) apply).intValue();
    return AE2JNI.AE2TextDocument_getLayerNum(swigCPtr, this);
  }

  /**
   * Paired getter below is named getInShadowNum, so search for both names when changing this
   * count.
   */
  public void setInnerShadowNum(int size) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(size, this, AE2TextDocument.class, "102")) {
      return;
    }
    AE2JNI.AE2TextDocument_setInnerShadowNum(swigCPtr, this, size);
  }

  /**
   * Reads the count set by setInnerShadowNum through its own native entry point.
   */
  public int getInShadowNum() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "103");
    if (apply != PatchProxyResult.class) return ((Number) apply).intValue();
    return AE2JNI.AE2TextDocument_getInShadowNum(swigCPtr, this);
  }

  /**
   * Boolean toggles below follow one shape: an enable setter gated by isSupport and a getter that
   * casts a redirect to Boolean.
   */
  public void enableStrokeOverFill(boolean enable) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(enable, this, AE2TextDocument.class, "104")) {
      return;
    }
    AE2JNI.AE2TextDocument_enableStrokeOverFill(swigCPtr, this, enable);
  }

  /**
   * A redirected result must be a Boolean; any other type throws ClassCastException at the cast.
   */
  public boolean isEnableStrokeOverFill() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "105");
    if (apply != PatchProxyResult.class) return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2TextDocument_isEnableStrokeOverFill(swigCPtr, this);
  }

  /**
   * Toggle for label use; see setLabelColor for the related color.
   */
  public void enableApplyLabel(boolean enable) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(enable, this, AE2TextDocument.class, "106")) {
      return;
    }
    AE2JNI.AE2TextDocument_enableApplyLabel(swigCPtr, this, enable);
  }

  /**
   * Reads the label toggle from the native document.
   */
  public boolean isApplyLabel() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "107");
    if (apply != PatchProxyResult.class) return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2TextDocument_isApplyLabel(swigCPtr, this);
  }

  /**
   * Toggle forwarded unchanged; the per-index shadow settings above are separate native values.
   */
  public void enableApplyShadow(boolean enable) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(enable, this, AE2TextDocument.class, "108")) {
      return;
    }
    AE2JNI.AE2TextDocument_enableApplyShadow(swigCPtr, this, enable);
  }

  /**
   * Reads the shadow toggle, with a Boolean cast for a redirect.
   */
  public boolean isApplyShadow() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "109");
    if (apply != PatchProxyResult.class) return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2TextDocument_isApplyShadow(swigCPtr, this);
  }

  /**
   * Auto-center toggle forwarded to AE2JNI.
   */
  public void enableAutoCenter(boolean enable) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(enable, this, AE2TextDocument.class, "110")) {
      return;
    }
    AE2JNI.AE2TextDocument_enableAutoCenter(swigCPtr, this, enable);
  }

  /**
   * Reads the auto-center toggle.
   */
  public boolean isEnableAutoCenter() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "111");
    if (apply != PatchProxyResult.class) return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2TextDocument_isEnableAutoCenter(swigCPtr, this);
  }

  /**
   * Box text toggle; box position and size are set separately through setBoxTextPosition and
   * setBoxTextSize.
   */
  public void enableBoxText(boolean enable) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(enable, this, AE2TextDocument.class, "112")) {
      return;
    }
    AE2JNI.AE2TextDocument_enableBoxText(swigCPtr, this, enable);
  }

  /**
   * Reads the box text toggle.
   */
  public boolean isEnableBoxText() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "113");
    if (apply != PatchProxyResult.class) return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2TextDocument_isEnableBoxText(swigCPtr, this);
  }

  /**
   * Auto-size toggle for box text; getAutoSize further down reads a float through a separate
   * native call.
   */
  public void enableBoxTextAutoSize(boolean enable) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(enable, this, AE2TextDocument.class, "114")) {
      return;
    }
    AE2JNI.AE2TextDocument_enableBoxTextAutoSize(swigCPtr, this, enable);
  }

  /**
   * Reads the box text auto-size toggle through the entry point of the same spelling.
   */
  public boolean isEnableBoxtTextAutoSize() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "115");
    if (apply != PatchProxyResult.class) return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2TextDocument_isEnableBoxtTextAutoSize(swigCPtr, this);
  }

  /**
   * Align-in-box toggle forwarded unchanged.
   */
  public void enableBoxTextAlignInBox(boolean enable) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(enable, this, AE2TextDocument.class, "116")) {
      return;
    }
    AE2JNI.AE2TextDocument_enableBoxTextAlignInBox(swigCPtr, this, enable);
  }

  /**
   * Reads the align-in-box toggle.
   */
  public boolean isEnableBoxTextAlignInBox() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "117");
    if (apply != PatchProxyResult.class) return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2TextDocument_isEnableBoxTextAlignInBox(swigCPtr, this);
  }

  /**
   * justification must be non-null, because swigValue() is called on it before the native call;
   * only that int crosses to native code.
   */
  public void setJustification(AE2DocJustification justification) {
    if (PatchProxy.applyVoidOneRefs(justification, this, AE2TextDocument.class, "118")) {
      return;
    }
    AE2JNI.AE2TextDocument_setJustification(swigCPtr, this, justification.swigValue());
  }

  /**
   * Converts the native int back with AE2DocJustification.swigToEnum, so an int with no matching
   * constant is handled by that method.
   */
  public AE2DocJustification getJustification() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "119");
    if (apply != PatchProxyResult.class) return (AE2DocJustification) apply;
    return AE2DocJustification.swigToEnum(AE2JNI.AE2TextDocument_getJustification(swigCPtr, this));
  }

  /**
   * Index comes first and is an int here, unlike the long trailing index of the effect accessors.
   */
  public void setCharacterColor(int index, AE2Color color) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidTwoRefs(index, color, this, AE2TextDocument.class, "120")) {
      return;
    }
    AE2JNI.AE2TextDocument_setCharacterColor(swigCPtr, this, index, AE2Color.getCPtr(color), color);
  }

  /**
   * Returns a new owning AE2Color for the given index on each call.
   */
  public AE2Color getCharacterColor(int index) {
    if (PatchProxy.isSupport(AE2TextDocument.class)) {
      Object apply = PatchProxy.applyOneRefs(index, this, AE2TextDocument.class, "121");
      if (apply != PatchProxyResult.class) return (AE2Color) apply;
    }
    return new AE2Color(AE2JNI.AE2TextDocument_getCharacterColor(swigCPtr, this, index), true);
  }

  /**
   * Range setter; getRange below reads it back, and getAutoSize reads a separate value.
   */
  public void setRange(float range) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(range, this, AE2TextDocument.class, "123")) {
      return;
    }
    AE2JNI.AE2TextDocument_setRange(swigCPtr, this, range);
  }

  /**
   * Read-only value with no setter in this class.
   */
  public float getAutoSize() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "122");
    if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    return AE2JNI.AE2TextDocument_getAutoSize(swigCPtr, this);
  }

  /**
   * Reads the value stored by setRange.
   */
  public float getRange() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "126");
    if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    return AE2JNI.AE2TextDocument_getRange(swigCPtr, this);
  }

  /**
   * Thickness forwarded as a float.
   */
  public void setThickness(float thickness) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(thickness, this, AE2TextDocument.class, "124")) {
      return;
    }
    AE2JNI.AE2TextDocument_setThickness(swigCPtr, this, thickness);
  }

  /**
   * Reads the thickness back.
   */
  public float getThickness() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "125");
    if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    return AE2JNI.AE2TextDocument_getThickness(swigCPtr, this);
  }

  /**
   * Italics degree forwarded as given, with no range check here.
   */
  public void setItalicsDegree(float degree) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(degree, this, AE2TextDocument.class, "127")) {
      return;
    }
    AE2JNI.AE2TextDocument_setItalicsDegree(swigCPtr, this, degree);
  }

  /**
   * Reads the italics degree.
   */
  public float getItalicsDegree() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "128");
    if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    return AE2JNI.AE2TextDocument_getItalicsDegree(swigCPtr, this);
  }

  /**
   * Underline toggle; the spacing, stroke, shadow and shift settings below are separate native
   * values.
   */
  public void enableUnderline(boolean enable) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(enable, this, AE2TextDocument.class, "129")) {
      return;
    }
    AE2JNI.AE2TextDocument_enableUnderline(swigCPtr, this, enable);
  }

  /**
   * Reads the underline toggle.
   */
  public boolean isUnderlineEnabled() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "130");
    if (apply != PatchProxyResult.class) return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2TextDocument_isUnderlineEnabled(swigCPtr, this);
  }

  /**
   * Underline spacing forwarded as a float.
   */
  public void setUnderlineSpacing(float spacing) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(spacing, this, AE2TextDocument.class, "131")) {
      return;
    }
    AE2JNI.AE2TextDocument_setUnderlineSpacing(swigCPtr, this, spacing);
  }

  /**
   * Reads the underline spacing.
   */
  public float getUnderlineSpacing() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "132");
    if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    return AE2JNI.AE2TextDocument_getUnderlineSpacing(swigCPtr, this);
  }

  /**
   * Read-only in this class: no setter sends an underline range.
   */
  public float getUnderlineRange() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "133");
    if (apply != PatchProxyResult.class) return ((Number) apply).floatValue();
    return AE2JNI.AE2TextDocument_getUnderlineRange(swigCPtr, this);
  }

  /**
   * Toggle forwarded unchanged.
   */
  public void enableUnderlineStroke(boolean enable) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(enable, this, AE2TextDocument.class, "134")) {
      return;
    }
    AE2JNI.AE2TextDocument_enableUnderlineStroke(swigCPtr, this, enable);
  }

  /**
   * Reads the underline stroke toggle.
   */
  public boolean isUnderlineStrokeEnabled() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "135");
    if (apply != PatchProxyResult.class) return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2TextDocument_isUnderlineStrokeEnabled(swigCPtr, this);
  }

  /**
   * Toggle forwarded unchanged.
   */
  public void enableUnderlineShadow(boolean enable) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(enable, this, AE2TextDocument.class, "136")) {
      return;
    }
    AE2JNI.AE2TextDocument_enableUnderlineShadow(swigCPtr, this, enable);
  }

  /**
   * Reads the underline shadow toggle.
   */
  public boolean isUnderlineShadowEnabled() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "137");
    if (apply != PatchProxyResult.class) return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2TextDocument_isUnderlineShadowEnabled(swigCPtr, this);
  }

  /**
   * Toggle forwarded unchanged.
   */
  public void enableUnderlineShift(boolean enable) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(enable, this, AE2TextDocument.class, "138")) {
      return;
    }
    AE2JNI.AE2TextDocument_enableUnderlineShift(swigCPtr, this, enable);
  }

  /**
   * Reads the underline shift toggle.
   */
  public boolean isUnderlineShiftEnabled() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "139");
    if (apply != PatchProxyResult.class) return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2TextDocument_isUnderlineShiftEnabled(swigCPtr, this);
  }

  /**
   * Image shift setter; asks applyVoidOneRefs without isSupport and passes the AE2TwoD pointer
   * with its wrapper.
   */
  public void setImageShift(AE2TwoD shift) {
    if (PatchProxy.applyVoidOneRefs(shift, this, AE2TextDocument.class, "141")) {
      return;
    }
    AE2JNI.AE2TextDocument_setImageShift(swigCPtr, this, AE2TwoD.getCPtr(shift), shift);
  }

  /**
   * Returns a new owning AE2TwoD on each call.
   */
  public AE2TwoD getImageShift() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "140");
    if (apply != PatchProxyResult.class) return (AE2TwoD) apply;
    return new AE2TwoD(AE2JNI.AE2TextDocument_getImageShift(swigCPtr, this), true);
  }

  /**
   * Column count for the image grid, int with no Java-side check.
   */
  public void setImageColNum(int num) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(num, this, AE2TextDocument.class, "143")) {
      return;
    }
    AE2JNI.AE2TextDocument_setImageColNum(swigCPtr, this, num);
  }

  /**
   * Narrows a redirected Number with intValue.
   */
  public int getImageColNum() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "142");
    if (apply != PatchProxyResult.class) return ((Number) apply).intValue();
    return AE2JNI.AE2TextDocument_getImageColNum(swigCPtr, this);
  }

  /**
   * Row count for the image grid, int with no Java-side check.
   */
  public void setImageRowNum(int num) {
    if (PatchProxy.isSupport(AE2TextDocument.class) && PatchProxy.applyVoidOneRefs(num, this, AE2TextDocument.class, "145")) {
      return;
    }
    AE2JNI.AE2TextDocument_setImageRowNum(swigCPtr, this, num);
  }

  /**
   * Reads the row count.
   */
  public int getImageRowNum() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "144");
    if (apply != PatchProxyResult.class) return ((Number) apply).intValue();
    return AE2JNI.AE2TextDocument_getImageRowNum(swigCPtr, this);
  }

  /**
   * Read-only; wraps the result in a new owning AE2FourD.
   */
  public AE2FourD getCapInsets() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "146");
    if (apply != PatchProxyResult.class) return (AE2FourD) apply;
    return new AE2FourD(AE2JNI.AE2TextDocument_getCapInsets(swigCPtr, this), true);
  }

  /**
   * Read-only; a new owning AE2FourD per call.
   */
  public AE2FourD getTextRect() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "147");
    if (apply != PatchProxyResult.class) return (AE2FourD) apply;
    return new AE2FourD(AE2JNI.AE2TextDocument_getTextRect(swigCPtr, this), true);
  }

  /**
   * Reference setter without an isSupport check.
   */
  public void setNinePatchRefId(String refId) {
    if (PatchProxy.applyVoidOneRefs(refId, this, AE2TextDocument.class, "149")) {
      return;
    }
    AE2JNI.AE2TextDocument_setNinePatchRefId(swigCPtr, this, refId);
  }

  /**
   * Reads the reference id with the usual redirect and String cast.
   */
  public String getNinePatchRefId() {
    Object apply = PatchProxy.apply(null, this, AE2TextDocument.class, "148");
    if (apply != PatchProxyResult.class) return (String) apply;
    return AE2JNI.AE2TextDocument_getNinePatchRefId(swigCPtr, this);
  }

  /**
   * Creates a fresh native document and marks this wrapper as its owner, so delete() or the
   * finalizer frees it.
   */
  public AE2TextDocument() {
    this(AE2JNI.new_AE2TextDocument__SWIG_0(), true);
  }

}
