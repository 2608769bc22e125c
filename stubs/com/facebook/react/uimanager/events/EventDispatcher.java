// Stand-in for the React-Native view event dispatcher: queues view events for delivery to JS.
package com.facebook.react.uimanager.events;

public interface EventDispatcher {
    void dispatchEvent(Event event);
}
