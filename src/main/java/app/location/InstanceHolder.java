/*
 * A process-wide holder for one LocationClient, which is read through getInstance.
 */
package app.location;

public final class InstanceHolder {
	public static volatile LocationClient instance = null;
	public static boolean initialized = false;

	public static void initialize() {
	}

	/**
	 * Null is ignored, so the instance cannot be cleared through this method.
	 */
	public static void setInstance(LocationClient client) {
		if (client != null) {
			instance = client;
		}
	}

	public static LocationClient getInstance() {
		return instance;
	}
}
