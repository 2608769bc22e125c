// Azeroth middleware SDK contract (outside code): device, app and account values the hub sends with its requests.
package sdkconfig;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public interface CommonParams {
    Application getContext();

    String getProductName();

    String getDeviceId();

    String getGlobalId();

    String getChannel();

    String getUserId();

    String getServiceId2();

    String getServiceToken2();

    String getSecurityKey();

    String getPassToken2();

    String getOaid2();

    String getHotFixPatchVersion();

    boolean isLoggedIn();

    boolean isDebugMode();

    boolean isTestMode();

    boolean isPrivacyAgreed();

    /** Whether the hub's features are supported on this device. */
    boolean isSupported();

    /** Intent that opens [uri] inside the app, or null when the app doesn't handle it. */
    Intent buildIntent(Context context, Uri uri, boolean newTask, boolean fromSdk);
}
