/*
 * Callback interface for a V8 debug event, passing the frame wrapper, the event object wrapper and
 * a raw a_2 data value.
 */
package v8.wrapper;

import com.eclipsesource.v8.debug.DebugHandler$DebugEvent;

public interface V8DebugHandler {
    void onDebugEvent(DebugHandler$DebugEvent debugEvent, V8FrameWrapper v8FrameCallback, V8ObjectWrapper eventObject, com.eclipsesource.v8.a_2 edata);
}
