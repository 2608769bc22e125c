package app.emotion;

/** The chat screens' way to the emotion feature's environment. */
public final class AppEnvironment {
    private AppEnvironment() {
    }

    public static emotion.AppEnvironment getInstance() {
        return emotion.AppEnvironment.getInstance();
    }
}
