package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

/*
 * Nested model wrappers (colour properties, render range, rational and time range).
 * Each wrapper keeps a native handle, registers itself with the native object manager,
 * and forwards its accessors to native methods.
 */
public interface EditorSdk2 {
  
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
}
