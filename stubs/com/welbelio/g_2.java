// Location SDK (outside code, compiled short name): one step of the SDK's payload codec chain; a step may wrap the step that runs before it.
package com.welbelio;

public abstract class g_2 {

    /** The step that runs before this one, or null. */
    protected final g_2 chain;

    public g_2() {
        this(null);
    }

    public g_2(g_2 chain) {
        this.chain = chain;
    }

    /** This step's own transformation of the payload. */
    public abstract byte[] a(byte[] data);

    /** Runs the earlier steps, then this one. */
    public final byte[] b(byte[] data) {
        return a(chain != null ? chain.b(data) : data);
    }
}
