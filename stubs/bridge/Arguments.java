// Stand-in for the V8 JavaScript runtime's array (the argument list of a script call, J2V8's
// V8Array): a runtime value like any object of the engine.
package bridge;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.a_2;

public class Arguments extends a_2 {
    public Arguments(V8 v8) {
        super(v8);
    }
}
