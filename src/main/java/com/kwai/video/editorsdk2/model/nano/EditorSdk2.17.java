package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

/*
 * Nested model wrappers (colour properties, render range, rational and time range).
 * Each wrapper keeps a native handle, registers itself with the native object manager,
 * and forwards its accessors to native methods.
 */
public interface EditorSdk2 {

  final class VideoColorProperties extends ModelBase {
    /**
     * Every accessor passes this field to native code and keeps no Java-side copy of the values,
     * so the field must keep naming the handle that was registered in the constructor.
     */
    public long nativeRef;

    /**
     * Wraps a handle that already exists instead of creating a new native object, and registers it
     * with the manager the same way the no-arg constructor does.
     */
    public VideoColorProperties(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }
    
    public VideoColorProperties() {
      super();
      // native_create is an instance method, so it runs only after super() returns. The handle is
      // stored in nativeRef before it is passed to register, so the field and the manager see the
      // same value.
      NativeObjectManager.register(this, this.nativeRef = native_create());
    }
    
    public static native int native_colorPrimaries(long ref);
    
    public static native int native_colorRange(long ref);
    
    public static native int native_colorSpace(long ref);
    
    public static native int native_colorTrc(long ref);
    
    public final native long native_create();
    
    public static native void native_destroy(long ref);
    
    public static native void native_setColorPrimaries(long ref, int value);
    
    /**
     * Resets the native object; later reads return whatever the native side holds after the reset.
     */
    public void clear() {
      native_clear(this.nativeRef);
    }
    
    public int colorPrimaries() {
      return native_colorPrimaries(this.nativeRef);
    }
    
    public int colorRange() {
      return native_colorRange(this.nativeRef);
    }
    
    public int colorSpace() {
      return native_colorSpace(this.nativeRef);
    }
    
    public int colorTrc() {
      return native_colorTrc(this.nativeRef);
    }
    
    /**
     * The copy is built by native_clone rather than Object.clone, so the returned wrapper holds
     * whatever handle the native side gives back.
     */
    @Override
    public VideoColorProperties clone() {
      return native_clone(this.nativeRef);
    }

    public static native void native_clear(long ref);

    public static native VideoColorProperties native_clone(long ref);

    /**
     * Colour primaries is the only property with a setter here. Range, space and transfer can only
     * be read through this wrapper.
     */
    public void setColorPrimaries(int colorPrimaries) {
      native_setColorPrimaries(this.nativeRef, colorPrimaries);
    }
    
  }
  
  final class RenderRange extends ModelBase {
    public long nativeRef;

    public RenderRange(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }
    
    public RenderRange() {
      super();
      NativeObjectManager.register(this, this.nativeRef = native_create());
    }
    
    public final native long native_create();

    public static native long native_assetId(long ref);
    
    public static native void native_clear(long ref);
    
    public static native RenderRange native_clone(long ref);
    
    public static native void native_destroy(long ref);
    
    public static native int native_endFrame(long ref);
    
    public static native int native_startFrame(long ref);
    
    public long assetId() {
      return native_assetId(this.nativeRef);
    }
    
    public void clear() {
      native_clear(this.nativeRef);
    }
    
    public int endFrame() {
      return native_endFrame(this.nativeRef);
    }
    
    public int startFrame() {
      return native_startFrame(this.nativeRef);
    }
    
    @Override
    public RenderRange clone() {
      return native_clone(this.nativeRef);
    }
  }
  
  final class Rational extends ModelBase {
    public long nativeRef;

    /**
     * Wraps an existing handle and registers it. No native object is created.
     */
    public Rational(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }
    
    public Rational() {
      super();
      NativeObjectManager.register(this, this.nativeRef = native_create());
    }
    
    public final native long native_create();

    public static native void native_clear(long ref);
    
    public static native Rational native_clone(long ref);
    
    public static native long native_den(long ref);
    
    public static native void native_destroy(long ref);
    
    public static native long native_num(long ref);
    
    public static native void native_setDen(long ref, long value);
    
    public static native void native_setNum(long ref, long value);
    
    public void clear() {
      native_clear(this.nativeRef);
    }
    
    public long den() {
      return native_den(this.nativeRef);
    }
    
    public long num() {
      return native_num(this.nativeRef);
    }
    
    /**
     * Any value, including zero, is passed through to native code unchanged, with no check in
     * Java.
     */
    public void setDen(long den) {
      native_setDen(this.nativeRef, den);
    }
    
    public void setNum(long num) {
      native_setNum(this.nativeRef, num);
    }
    
    @Override
    public Rational clone() {
      return native_clone(this.nativeRef);
    }
  }
  
  final class TimeRange extends ModelBase {
    public long nativeRef;

    public TimeRange(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }
    
    public TimeRange() {
      super();
      NativeObjectManager.register(this, this.nativeRef = native_create());
    }
    
    public final native long native_create();

    public static native void native_clear(long ref);
    
    public static native TimeRange native_clone(long ref);
    
    public static native void native_destroy(long ref);
    
    public static native double native_duration(long ref);
    
    public static native long native_id(long ref);
    
    public static native void native_setDuration(long ref, double value);
    
    public static native void native_setId(long ref, long value);
    
    public static native void native_setStart(long ref, double value);
    
    public static native double native_start(long ref);
    
    public void clear() {
      native_clear(this.nativeRef);
    }
    
    public double duration() {
      return native_duration(this.nativeRef);
    }
    
    public long id() {
      return native_id(this.nativeRef);
    }
    
    /**
     * Start and duration are set independently, and nothing here ties one to the other or rejects
     * negative values.
     */
    public void setDuration(double duration) {
      native_setDuration(this.nativeRef, duration);
    }
    
    public void setId(long id) {
      native_setId(this.nativeRef, id);
    }
    
    public void setStart(double start) {
      native_setStart(this.nativeRef, start);
    }
    
    public double start() {
      return native_start(this.nativeRef);
    }
    
    @Override
    public TimeRange clone() {
      return native_clone(this.nativeRef);
    }
  }
}
