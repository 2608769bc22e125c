package app.location;

import android.util.Log;

/** Error log of the location packets: a failure while building is logged and the caller goes on. */
public final class LogUtil {
	private static final String TAG = "LocationPacket";

	private LogUtil() {}

	public static void logError(Throwable throwable) {
		if (throwable != null) {
			Log.e(TAG, throwable.getMessage() != null ? throwable.getMessage() : throwable.toString(), throwable);
		}
	}
}
