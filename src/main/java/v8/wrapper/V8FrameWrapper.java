/*
 * Wraps an a_2 instance for the V8 debugger frame and releases it through V8Releasable. The
 * constructor keeps the result of calling v() on its argument rather than the argument itself.
 * close only acts when the stored value is non-null and p() returns false, and it then clears the
 * field so later calls do nothing. release simply delegates to close.
 */
package v8.wrapper;

import v8.core.V8Releasable;

public class V8FrameWrapper implements V8Releasable {

    public static final String FRAME = "frame";
    public static final String PREPARE_STEP = "prepareStep";
    public static final String FRAME_COUNT = "frameCount";

    public com.eclipsesource.v8.a_2 v8Object;

    public V8FrameWrapper(com.eclipsesource.v8.a_2 v8Object) {
        this.v8Object = v8Object.v();
    }

    @Override
    public void close() {
        if (v8Object != null && !v8Object.p()) {
            v8Object.close();
            v8Object = null;
        }
    }

    @Override
    @Deprecated
    public void release() {
        close();
    }
}
