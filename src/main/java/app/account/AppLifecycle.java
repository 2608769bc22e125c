package app.account;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import app.service2.Toggleable;

/**
 * Application-wide lifecycle callbacks forwarded to a component, which also carries the Toggleable
 * contract.
 */
public interface AppLifecycle extends Toggleable {
    void onAppCreate(Application application);
    void attachContext(Context context);
    void onTerminate();
    void onConfigurationChanged(@NonNull Configuration newConfig);
    void onLowMemory();
    void onTrimMemory(int level);
}
