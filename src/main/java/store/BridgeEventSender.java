package store;

/** Sends an event from native code to the page behind a bridge context. */
public interface BridgeEventSender {
    void sendEvent(String type, Object data);
}
