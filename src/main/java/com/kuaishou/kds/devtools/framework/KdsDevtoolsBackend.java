/*
 * Java wrapper over a native devtools backend object. getInstance loads the kds-devtools-backend
 * library once and builds the single instance, whose constructor stores the handle returned by
 * nativeCreate. The instance methods forward to static native functions with that handle, covering
 * target details (device, UUID, OS, PID, container), connection control (connect, listen, stop)
 * and agent registration. getInstance can return null, so callers need to check its result.
 */
package com.kuaishou.kds.devtools.framework;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Backend side of devtools protocol, use {@link #getInstance()} to get singleton
 * @see KdsDevtoolsAgent
 */
@Keep
public class KdsDevtoolsBackend {
    /**
     * Opaque handle from nativeCreate, passed as the first argument of each native call below.
     */
    public long mNative;
    public static KdsDevtoolsBackend sInstance;
    public static boolean sInitialized;

    public KdsDevtoolsBackend() {
        // The platform object is handed to the native side at creation; this needs the library
        // already loaded, which getInstance does just before constructing.
        mNative = nativeCreate(new KdsDevtoolsPlatform());
    }

    /**
     * instantiate the singleton, load library
     */
    public static synchronized KdsDevtoolsBackend getInstance() {
        Object proxy = PatchProxy.apply(null, null, KdsDevtoolsBackend.class, "1");
        // When PatchProxy supplies a result, it is returned as the instance and neither the
        // library nor the singleton state is touched.
        if (proxy != PatchProxyResult.class) {
            return (KdsDevtoolsBackend) proxy;
        }
        // sInitialized is set before the attempt, so a failed load or construction is tried only
        // once: the error is swallowed, sInstance stays null and every later call returns null.
        if (!sInitialized) {
            sInitialized = true;
            try {
                System.loadLibrary("kds-devtools-backend");
                sInstance = new KdsDevtoolsBackend();
            } catch(Exception | UnsatisfiedLinkError e) {

            }
        }
        return sInstance;
    }

    public String getDevice() {
        Object proxy = PatchProxy.apply(null, this, KdsDevtoolsBackend.class, "3");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        return nativeGetDevice(mNative);
    }

    public String getUUID() {
        Object proxy = PatchProxy.apply(null, this, KdsDevtoolsBackend.class, "2");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        return nativeGetUUID(mNative);
    }

    /**
     * get the OS of target
     */
    public String getOS() {
        Object proxy = PatchProxy.apply(null, this, KdsDevtoolsBackend.class, "4");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        return nativeGetOS(mNative);
    }

    /**
     * get process id
     */
    public String getPID() {
        Object proxy = PatchProxy.apply(null, this, KdsDevtoolsBackend.class, "5");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        return nativeGetPID(mNative);
    }

    public String getContainer() {
        Object proxy = PatchProxy.apply(null, this, KdsDevtoolsBackend.class, "6");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        return nativeGetContainer(mNative);
    }

    /**
     * connect to devtools
     * @param frontend frontend address
     */
    public void connect(String frontend) {
        if (PatchProxy.applyVoidOneRefs(frontend, this, KdsDevtoolsBackend.class, "7")) {
            return;
        }
        // The frontend string is forwarded as is; nothing here checks it for null or format.
        nativeConnect(mNative, frontend);
    }

    /**
     * start listening
     */
    public void listen() {
        if (PatchProxy.applyVoid(null, this, KdsDevtoolsBackend.class, "8")) {
            return;
        }
        nativeListen(mNative);
    }

    /**
     * stop listening
     */
    public void stop() {
        if (PatchProxy.applyVoid(null, this, KdsDevtoolsBackend.class, "9")) {
            return;
        }
        nativeStop(mNative);
    }

    /**
     * add new inspectable agent
     * @param agent a backend agent
     */
    public void addAgent(KdsDevtoolsAgent agent) {
        if (PatchProxy.applyVoidOneRefs(agent, this, KdsDevtoolsBackend.class, "10")) {
            return;
        }
        // Agents are registered by their native handle, and removeAgent passes the same handle, so
        // an agent should report the same value from getNative when it is added and when it is
        // removed.
        nativeAddAgent(mNative, agent.getNative());
    }

    /**
     * remove agent
     * @param agent a backend agent
     */
    public void removeAgent(KdsDevtoolsAgent agent) {
        if (PatchProxy.applyVoidOneRefs(agent, this, KdsDevtoolsBackend.class, "11")) {
            return;
        }
        nativeRemoveAgent(mNative, agent.getNative());
    }

    public long getNative() {
        return mNative;
    }

    /**
     * The natives are static and take the handle explicitly instead of reading mNative, so each
     * one acts on whatever handle the caller passes.
     */
    public static native long nativeCreate(KdsDevtoolsPlatform platform);
    public static native String nativeGetDevice(long ndtptr);
    public static native String nativeGetUUID(long ndtptr);
    public static native String nativeGetOS(long ndtptr);
    public static native String nativeGetPID(long ndtptr);
    public static native String nativeGetContainer(long ndtptr);
    public static native void nativeConnect(long ndtptr, String frontend);
    public static native void nativeListen(long ndtptr);
    public static native void nativeStop(long ndtptr);
    public static native void nativeAddAgent(long ndtptr, long agent);
    public static native void nativeRemoveAgent(long ndtptr, long agent);
}
