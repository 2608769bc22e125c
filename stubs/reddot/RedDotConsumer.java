// Red-dot framework (outside code): a listener of the red-dot events of one type; implementations name the type and take the event under either method name.
package reddot;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.reddot.RedDotEventType;

public interface RedDotConsumer<T> {

    /** The type of events wanted; implement this or {@link #getEventType()}. */
    default RedDotEventType getRedDotType() {
        return getEventType();
    }

    /** The type of events wanted; implement this or {@link #getRedDotType()}. */
    default RedDotEventType getEventType() {
        return getRedDotType();
    }

    /** Takes one event; implement this or {@link #onEvent}. */
    default void consume(@Nullable T event) {
        onEvent(event);
    }

    /** Takes one event; implement this or {@link #consume}. */
    default void onEvent(@Nullable T event) {
        consume(event);
    }
}
