// Long-connection message marker (outside code): a listener whose messages skip the dispatch queue.
package com.kuaishou.live.longconnection.listener;

/** Implemented by message listeners that want pushed messages delivered at once. */
public interface SCMessageDispatchImmediatelyListener {
}
