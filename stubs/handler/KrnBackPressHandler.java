// Stand-in for the KRN host's back-press contract: the page hands the back press back to the host when JS does not take it.
package handler;

public interface KrnBackPressHandler {
    void invokeDefaultOnBackPressed();
}
