/*
 * Plugin type that adds no methods of its own to BasePlugin.
 */
package app.account;

public interface PlaceholderPlugin extends BasePlugin {
}
