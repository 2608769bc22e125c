/*
 * Wraps a native x264 encoder configuration: each instance holds a handle, hands it with itself to
 * NativeObjectManager on construction, and forwards setters, clear and clone to static native
 * methods that take that handle.
 */
package com.kwai.video.editorsdk2.model.nano;
import com.kwai.video.editorsdk2.model.InvalidModelDataException;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

public interface EditorSdk2 {

  final class AdaptiveX264Config extends ModelBase {
    /**
     * Handle to the native object, passed as the first argument of every native call.
     */
    public long nativeRef;
    public final native long native_create();

    public AdaptiveX264Config() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setInterThreshold(long nativeRef,  double setInterThreshold);
    public static native void native_setExtraX264Params(long nativeRef,  String setExtraX264Params);

    public static native void native_clear(long nativeRef);
    public static native AdaptiveX264Config native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public void setInterThreshold(double setInterThreshold) {
      native_setInterThreshold(this.nativeRef, setInterThreshold);
    }
    public void setExtraX264Params(String setExtraX264Params) {
      native_setExtraX264Params(this.nativeRef, setExtraX264Params);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    /**
     * Adopts an existing handle instead of creating one, registering it just like the no-argument
     * constructor.
     */
    public AdaptiveX264Config(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public AdaptiveX264Config clone() {
      // The copy is built by native code from this handle, not by Object.clone.
      return native_clone(this.nativeRef);
    }
  }
}
