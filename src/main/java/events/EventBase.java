package events;

import com.eclipsesource.v8.a_2;

/**
 * Base of the debugger's event objects. It keeps its own handle (a twin) of the event object the
 * debugger passed in, so the caller may release its handle; {@link #release()} frees this one.
 */
public class EventBase {

    protected a_2 v8Object;

    public EventBase(final a_2 eventData) {
        this.v8Object = eventData.v();
    }

    public void release() {
        v8Object.release();
    }
}
