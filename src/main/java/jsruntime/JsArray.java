package jsruntime;

import com.gardatro.v8.V8;
import com.gardatro.v8.V8Array;

/**
 * An argument list for a call into a card script, bound to the script's runtime.
 */
public class JsArray extends V8Array {

    public final V8 runtime;

    public JsArray(V8 runtime) {
        this.runtime = runtime;
    }

    @Override
    public JsArray push(Object value) {
        super.push(value);
        return this;
    }
}
