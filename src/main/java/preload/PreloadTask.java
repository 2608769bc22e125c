package preload;

/**
 * One queued pre-creation job of a card bundle: runs its work once when the main thread is idle.
 */
public class PreloadTask implements Runnable {

    public final String bundleId;
    public final String name;
    private final Runnable work;

    public PreloadTask(String bundleId, String name, Runnable work) {
        this.bundleId = bundleId;
        this.name = name;
        this.work = work;
    }

    @Override
    public void run() {
        if (work != null) {
            work.run();
        }
    }
}
