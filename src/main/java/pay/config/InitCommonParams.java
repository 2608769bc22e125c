package pay.config;

import android.content.Context;

/** What the app tells the payment module about itself, the device and the signed-in user. */
public interface InitCommonParams {
    Context getContext();

    String getServiceToken();

    /** Whether the service token goes with each request. */
    boolean isTokenEnabled();

    String getUserId();

    String getSysRelease();

    String getChannel();

    String getDeviceId();

    String getManufacturerAndModel();

    String getCountryCode();

    String getAppVersion();

    String getProductName();

    String getPlatform();

    String getLanguage();
}
