// Script view framework (outside code): a script listener of one event type on a native view.
package event;

public interface EventCallback {
    void onEvent(Object event);
}
