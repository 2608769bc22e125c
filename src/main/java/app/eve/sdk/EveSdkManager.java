package app.eve.sdk;

/** The on-device detection SDK (e.g. white-screen and ad detection): it must be initialised before use. */
public interface EveSdkManager {
    boolean isInitialized();

    void init();
}
