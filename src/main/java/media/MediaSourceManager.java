package media;

/** A host of React-Native pages that can fall back to the default back handling. */
public interface MediaSourceManager {

    /** Called when the JS side did not consume the back press. */
    void invokeDefaultOnBackPressed();
}
