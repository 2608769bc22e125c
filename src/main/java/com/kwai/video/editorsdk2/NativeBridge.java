/*
 * Wraps a native bridge object whose handle is kept in mNativeBridgeAddress. The constructor
 * creates it from a type and a Parcel of arguments. sendCommand forwards commands to it, and
 * release destroys it. Incoming events pass through receiveEvent to the subclass's handleEvent.
 * The handle is zero when nativeCreate returns zero or after release, and sendCommand and release
 * do nothing while it is zero, so calling release twice is harmless.
 */
package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepClassWithAllMembers;
import com.kwai.robust.PatchProxy;

@KeepClassWithAllMembers
public abstract class NativeBridge {
    /**
     * Integer codes for task, command and event types; nothing in this class checks that a passed
     * type is one of them.
     */
    public static final int ASYNC_ALGORITHM_TASK_TYPE_VE_CUTOUT = 0;
    public static final int ASYNC_ALGORITHM_TASK_TYPE_IMAGE_PREPARE = 1;
    public static final int ASYNC_ALGORITHM_TASK_TYPE_HAIR_DETECTION = 2;
    public static final int ASYNC_ALGORITHM_TASK_TYPE_SMART_CROP = 3;

    public static final int ASYNC_ALGORITHM_COMMAND_TYPE_START = 0;
    public static final int ASYNC_ALGORITHM_COMMAND_TYPE_CANCEL = 1;
    public static final int ASYNC_ALGORITHM_COMMAND_TYPE_PAUSE = 2;
    public static final int ASYNC_ALGORITHM_COMMAND_TYPE_CANCEL_BY_ID = 3;
    public static final int ASYNC_ALGORITHM_COMMAND_TYPE_CUSTOM = 4;

    public static final int ASYNC_ALGORITHM_EVENT_TYPE_PROGRESS = 0;
    public static final int ASYNC_ALGORITHM_EVENT_TYPE_FINISH = 1;
    public static final int ASYNC_ALGORITHM_EVENT_TYPE_ERROR = 2;

    /**
     * Native handle; zero means no live native object is attached.
     */
    public long mNativeBridgeAddress = 0;

    public NativeBridge(int type, Parcel args) {
        mNativeBridgeAddress = nativeCreate(type, args);
    }

    public abstract void handleEvent(int type, Parcel parcel);

    public void receiveEvent(int type, Parcel args) {
        // When PatchProxy reports it handled the call, handleEvent is skipped.
        if (PatchProxy.isSupport(NativeBridge.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(type), args, this, NativeBridge.class, "3")) {
            return;
        }
        handleEvent(type, args);
    }

    public final void sendCommand(int type, Parcel args) {
        if (PatchProxy.isSupport(NativeBridge.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(type), args, this, NativeBridge.class, "2")) {
            return;
        }
        // Commands sent before a successful create or after release are dropped silently.
        if (mNativeBridgeAddress != 0) {
            nativeSendCommand(mNativeBridgeAddress, type, args);
        }
    }

    public final void release(int type) {
        if (PatchProxy.isSupport(NativeBridge.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(type), this, NativeBridge.class, "1")) {
            return;
        }
        if (mNativeBridgeAddress != 0) {
            nativeDestroy(type, mNativeBridgeAddress);
            // Cleared right after destroy so later sendCommand or release calls become no-ops
            // instead of passing a freed address to native code.
            mNativeBridgeAddress = 0;
        }
    }

    public final native long nativeCreate(int type, Parcel args);
    public final native void nativeSendCommand(long address, int type, Parcel args);
    public final native void nativeDestroy(int type, long address);
}
