package handler;

/**
 * A screen hosting an RN page that the page hands the back key to when JS does not consume it:
 * the screen then runs its own default back behaviour.
 */
public interface CloseHandler {

    void invokeDefaultOnBackPressed();
}
