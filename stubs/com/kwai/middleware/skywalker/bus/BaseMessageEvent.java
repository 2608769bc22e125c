// Skywalker middleware (outside code): base type of the events posted on its message bus.
package com.kwai.middleware.skywalker.bus;

/**
 * Every event posted on the bus extends this; the bus routes events by their class.
 */
public abstract class BaseMessageEvent {
}
