/*
 * Java handle for a native buffer of typed values, referenced by nativeRef. The no-argument
 * constructor allocates a fresh native buffer, while the long constructor adopts an existing
 * reference. Both register the object and its reference with NativeObjectManager. All reads and
 * writes happen in native code.
 */
package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepClassWithAllMembers;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

@KeepClassWithAllMembers
public class Parcel {
    public long nativeRef = 0;

    public Parcel() {
        nativeRef = nativeCreate();
        NativeObjectManager.register(this, nativeRef);
    }

    public Parcel(long nativeRef) {
        this.nativeRef = nativeRef;
        NativeObjectManager.register(this, nativeRef);
    }
    public final native long nativeCreate();
    public native void writeInt(int i);
    public native void skip();
    public native void writeFloat(float f);
    public native void writeLong(long l);
    public native void writeObject(Object l);
    public native void writeString(String str);
    public native boolean isEmpty();
    public native int count();
    public native int readInt();
    public native long readLong();
    public native String readString();
    public native float readFloat();
    public native Object readObject();
    /**
     * Static and takes the raw reference, so it can free a buffer without a Parcel instance.
     */
    public native static void native_destroy(long nativeRef);
}
