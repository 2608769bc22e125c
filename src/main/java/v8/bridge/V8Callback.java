/*
 * Defines a single callback that receives a V8 runtime to act on.
 */
package v8.bridge;

import com.eclipsesource.v8.V8;

public interface V8Callback {
    void run(V8 v8);
}
