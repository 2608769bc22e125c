/*
 * Forwards each string lookup to app.resource2.ResourceUtils.
 */
package resource;

/** String resources of the app, plain or formatted. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int id) {
        return app.resource2.ResourceUtils.getString(id);
    }

    /**
     * getFormattedString and formatString make the identical delegate call, so both give the same
     * result for the same id and args.
     */
    public static String getFormattedString(int id, Object... args) {
        return app.resource2.ResourceUtils.getString(id, args);
    }

    public static String formatString(int id, Object... args) {
        return app.resource2.ResourceUtils.getString(id, args);
    }
}
