package app.account;

/**
 * Marker plugin interface; declares no methods of its own.
 */
public interface MarkerPlugin extends BasePlugin {
}
