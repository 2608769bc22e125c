// Stand-in for the bridge support library's default global context: the app's own bridge context, business id "Kwai".
package bridgesupport;

import bridge4.KwaiBridgeContext;

/** Global context of the bridge center: calls made without a page context run in the application's. */
public class DefaultBridgeContext extends KwaiBridgeContext {
}
