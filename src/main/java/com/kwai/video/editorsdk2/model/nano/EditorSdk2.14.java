/*
 * Wraps a natively held record exposing an integer code and a message. Both constructors register
 * the instance and its handle with NativeObjectManager, and every accessor forwards the handle to
 * a static native method.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.ImmutableMap;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

import java.util.ArrayList;
import java.util.Map;

public interface EditorSdk2 {

  final public static class StuckInfo extends ModelBase {

    /**
     * Handle to the native record, passed to every native call.
     */
    public long nativeRef;

    public StuckInfo() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public void clear() {
      native_clear(nativeRef);
    }

    public int code() {
      return native_code(nativeRef);
    }

    public String message() {
      return native_message(nativeRef);
    }

    @Override
    public StuckInfo clone() {
      // The returned object comes from native code built from this handle, not from Java field
      // copying.
      return native_clone(nativeRef);
    }

    /**
     * Adopts an existing native handle instead of allocating one.
     */
    public StuckInfo(long nativeRef) {
      this.nativeRef = nativeRef; NativeObjectManager.register(this, nativeRef);
    }

    public static native void native_clear(long ref);
    public static native StuckInfo native_clone(long ref);
    public static native int native_code(long ref);
    public static native void native_destroy(long ref);
    public static native String native_message(long ref);
    public final native long native_create();
  }
}
