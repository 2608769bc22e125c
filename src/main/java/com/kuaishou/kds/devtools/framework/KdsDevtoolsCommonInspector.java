/*
 * Generic devtools inspector whose native counterpart is created with a type string as well as a
 * name. Subclasses override the empty lifecycle and message callbacks and call sendMessage to push
 * text out. The constructor records the type and then calls init, and createNative passes the
 * backend handle, looper, name, type and this instance to one nativeCreate call, returning the new
 * handle.
 */
package com.kuaishou.kds.devtools.framework;

import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Inspector of a given type, backed by a native inspector object
 * @see KdsDevtoolsBackend
 */
@Keep
public class KdsDevtoolsCommonInspector extends KdsDevtoolsInspector {
    /**
     * 23 characters long, within the log-tag length limit that older Android versions enforce.
     */
    public static final String TAG = "KdsDevtoolsCommonInspec";

    public final String mType;

    public KdsDevtoolsCommonInspector(KdsDevtoolsAgent agent, Looper looper, @NonNull String name, @NonNull String type) {
        // The type is assigned before init runs, so any createNative call made during init already
        // has it to pass on.
        mType= type;
        init(agent, looper, name);
    }

    @Override
    public long createNative(long backend, KdsDevtoolsLooper looper, String name) {
        if (PatchProxy.isSupport(KdsDevtoolsCommonInspector.class)) {
            // The backend handle is boxed for PatchProxy, and a handled result comes back as a
            // Number that is narrowed to long.
            Object proxy = PatchProxy.applyThreeRefs(Long.valueOf(backend), looper, name, this, KdsDevtoolsCommonInspector.class, "1");
            if (proxy != PatchProxyResult.class) {
                return ((Number) proxy).longValue();
            }
        }
        return nativeCreate(backend, looper, name, mType, this);
    }

    public static native long nativeCreate(long ndtptr, KdsDevtoolsLooper looper, String name, String type, KdsDevtoolsCommonInspector jptr);
    public static native void nativeSendMessage(long agent, String message);

    // --  callbacks for subclasses to override  --

    public void onAdded() {}

    public void onDestroyed() {}

    public void onConnectionOpen() {}

    public void onConnectionClosed() {}

    public void onFrontendOpen() {}

    public void onFrontendClosed() {}

    public void onMessage(@NonNull String msg) {}

    /**
     * send msg through the native inspector; does nothing once it has been destroyed
     *
     * @param msg message to send
     */
    public void sendMessage(@NonNull String msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, KdsDevtoolsCommonInspector.class, "2")) {
            return;
        }
        // A zero mNative marks the destroyed state; only a non-zero handle reaches
        // nativeSendMessage.
        if (mNative == 0) {
            new StringBuilder().append("SendMessage: msg=").append(msg).append(" after destroyed");
        }
        else {
            nativeSendMessage(mNative, msg);
        }
    }
}
