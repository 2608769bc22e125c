/*
 * Lifecycle hooks a component can receive from the application. Each has an empty default body, so
 * implementers override only the ones they need.
 */
package app.account;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import app.service2.Toggleable;

public interface AppLifecycle extends Toggleable {
    default void onAppCreate(Application application) {}
    default void attachContext(Context context) {}
    default void onTerminate() {}
    default void onConfigurationChanged(@NonNull Configuration newConfig) {}
    default void onLowMemory() {}
    default void onTrimMemory(int level) {}
}
