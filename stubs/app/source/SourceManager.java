// Entry-source holder (outside code): where the user came into the message centre from, logged once and cleared.
package app.source;

public final class SourceManager {

    private static final SourceManager INSTANCE = new SourceManager();

    private volatile String source;

    private SourceManager() {
    }

    public static SourceManager getInstance() {
        return INSTANCE;
    }

    public String getSource() {
        return source;
    }

    public void clear() {
        source = null;
    }
}
