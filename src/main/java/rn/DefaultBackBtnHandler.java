package rn;

/** A host of React-Native screens that can fall back to the default back handling. */
public interface DefaultBackBtnHandler {

    /** Called when the JS side did not consume the back press. */
    void invokeDefaultOnBackPressed();
}
