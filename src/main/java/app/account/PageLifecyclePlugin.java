package app.account;

/** Told when the home page is attached and destroyed. */
public interface PageLifecyclePlugin {
    void onPageAttach();

    void onPageDestroy();
}
