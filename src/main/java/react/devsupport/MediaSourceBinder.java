package react.devsupport;

/**
 * Listener of one named dev-support event (e.g. a reload request from the dev menu).
 */
public interface MediaSourceBinder {

    void onEvent(String event, Object data);
}
