// Script-view SDK (outside code): calls a function that a script view registered on itself.
package invoker;

import android.view.View;

import kotlin.Pair;

public interface RegisterMethodInvoker {
    /**
     * Calls the function the view registered under methodName with the JSON args. The pair tells
     * whether a registered function ran and what it returned; null when the view registered none.
     */
    Pair<Boolean, Object> invokeRegisterMethod(View view, String methodName, String argsJson);
}
