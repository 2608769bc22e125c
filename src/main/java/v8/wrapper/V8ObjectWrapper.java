/*
 * Wraps an a_2 instance as a debug event object behind V8Releasable, storing the result of v() on
 * the constructor argument. close closes it only when p() returns false and does not clear the
 * field, while release delegates to close.
 */
package v8.wrapper;

import v8.core.V8Releasable;

public class V8ObjectWrapper implements V8Releasable {

    public com.eclipsesource.v8.a_2 v8Object;
    public V8ObjectWrapper(com.eclipsesource.v8.a_2 v8Object) {
        this.v8Object = v8Object.v();
    }

    @Override
    public void close() {
        if (!v8Object.p()) {
            v8Object.close();
        }
    }

    @Override
    @Deprecated
    public void release() {
        close();
    }
}
