package appdelegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.kuaishou.merchantshop.DelegateActivity;

/**
 * Startup before privacy consent, and always in the ":privacy" process: nothing beyond what
 * MerchantApplication itself sets up runs, so no service starts before the user agrees.
 */
public class DefaultApplicationDelegate implements ApplicationDelegate {

    public final Application application;

    public DefaultApplicationDelegate(Application application) {
        this.application = application;
    }

    @Override
    public void attachContext(Context base) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onTerminate() {
    }

    /**
     * Consent was just given, but this process started without the full startup. The relaunch
     * trampoline reopens the privacy screen in a new process, where MerchantApplication picks
     * NormalApplication and its approval step runs.
     */
    @Override
    public void doAfterApprove(Activity activity) {
        activity.startActivity(new Intent(activity, DelegateActivity.class));
    }
}
