// Azeroth middleware SDK (outside code): common parameters with neutral answers, so the app overrides only what it knows.
package sdkconfig;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class BaseCommonParams implements CommonParams {
    @Override
    public abstract Application getContext();

    @Override
    public String getProductName() {
        return getContext().getPackageName();
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public String getGlobalId() {
        return "";
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public String getServiceId2() {
        return "";
    }

    @Override
    public String getServiceToken2() {
        return "";
    }

    @Override
    public String getSecurityKey() {
        return "";
    }

    @Override
    public String getPassToken2() {
        return "";
    }

    @Override
    public String getOaid2() {
        return "";
    }

    @Override
    public String getHotFixPatchVersion() {
        return "";
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean isPrivacyAgreed() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public Intent buildIntent(Context context, Uri uri, boolean newTask, boolean fromSdk) {
        return null;
    }
}
