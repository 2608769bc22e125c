package app.status;

/** The last status the app recorded (e.g. online or busy for customer service), with when it was set. */
public class Record {
    public final int status;
    public final long timestamp;

    public Record(int status, long timestamp) {
        this.status = status;
        this.timestamp = timestamp;
    }
}
