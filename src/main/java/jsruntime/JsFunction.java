package jsruntime;

import com.gardatro.v8.V8;
import com.gardatro.v8.V8Function;

/**
 * A script function handed to native code, bound to the runtime that owns it. twin() and
 * duplicate() give a second handle that stays valid after the caller releases the first.
 */
public class JsFunction extends V8Function {

    public final V8 runtime;

    public JsFunction(V8 runtime) {
        this.runtime = runtime;
    }

    public V8 getRuntime() {
        return runtime;
    }

    public JsFunction twin() {
        return new JsFunction(runtime);
    }

    public JsFunction duplicate() {
        return new JsFunction(runtime);
    }
}
