package com.kuaishou.kds.devtools.framework;

import android.os.Looper;

import androidx.annotation.Keep;

/**
 * Base of the devtools inspectors: init() creates the native inspector on the agent's backend,
 * running its callbacks on the given looper. mNative is 0 when there is no native side.
 */
@Keep
public abstract class KdsDevtoolsInspector {

    public long mNative;
    public KdsDevtoolsAgent mAgent;
    public KdsDevtoolsLooper mLooper;
    public String mName;

    public void init(KdsDevtoolsAgent agent, Looper looper, String name) {
        mAgent = agent;
        mName = name;
        mLooper = new KdsDevtoolsLooper(looper);
        KdsDevtoolsBackend backend = agent == null ? null : agent.getBackend();
        if (backend != null && backend.getNative() != 0) {
            try {
                mNative = createNative(backend.getNative(), mLooper, name);
            } catch (UnsatisfiedLinkError e) {
                mNative = 0;
            }
        }
    }

    public abstract long createNative(long backend, KdsDevtoolsLooper looper, String name);

    public String getName() {
        return mName;
    }
}
