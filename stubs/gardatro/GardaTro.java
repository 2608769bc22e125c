// Stand-in for the dynamic-UI engine's script runtime: no script engine is present, so a runtime only keeps its configuration.
package gardatro;

public final class GardaTro {
    private volatile boolean configured;
    private volatile boolean sodaPlayerSet;

    private GardaTro() {
    }

    public static GardaTro create() {
        return new GardaTro();
    }

    /** Configures the runtime; isSodaPlayerSet tells whether the host installed a video player. */
    public void configure(boolean isSodaPlayerSet) {
        this.sodaPlayerSet = isSodaPlayerSet;
        this.configured = true;
    }

    public boolean isConfigured() {
        return configured;
    }

    /** Whether scripts can run: never, as no engine is present. */
    public boolean isAvailable() {
        return false;
    }
}
