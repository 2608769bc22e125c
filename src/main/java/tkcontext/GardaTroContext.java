package tkcontext;

import android.content.Context;

import com.gardatro.v8.V8;

/**
 * What a card's native module is created with: the page's Android context and the card's
 * script runtime.
 */
public class GardaTroContext {

    private final Context context;
    private final V8 runtime;

    public GardaTroContext(Context context, V8 runtime) {
        this.context = context;
        this.runtime = runtime;
    }

    public Context getContext() {
        return context;
    }

    public V8 getRuntime() {
        return runtime;
    }

    /**
     * Whether the card's script runs on its own isolate, so replies to it are posted to that
     * isolate's executor: true once the context has a runtime.
     */
    public boolean runsOnOwnIsolate() {
        return runtime != null;
    }

    /** The holder of the card's isolate: the context itself. */
    public GardaTroContext getIsolateHolder() {
        return this;
    }

    /** The key of the card's isolate: its runtime. */
    public Object getIsolateKey() {
        return runtime;
    }
}
