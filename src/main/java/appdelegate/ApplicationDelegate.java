package appdelegate;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * The part of the application's work that MerchantApplication hands on: the full startup once
 * privacy is approved, or the default one before that and in the privacy process.
 */
public interface ApplicationDelegate {

    void attachContext(Context base);

    void onCreate();

    void onConfigurationChanged(@NonNull Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);

    void onTerminate();

    /** Called by MerchantApplication once the user has agreed to the privacy prompt. */
    void doAfterApprove(Activity activity);
}
