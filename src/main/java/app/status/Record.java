package app.status;

/** The last status the app recorded (e.g. online or busy for customer service), with when it was set. */
public class Record implements share.ShareContent {
    public final int status;
    public final long timestamp;

    public Record(int status, long timestamp) {
        this.status = status;
        this.timestamp = timestamp;
    }

    // A status record has no share text or link of its own; the share kit falls back to its defaults.
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getCoverUrl() {
        return null;
    }
}
