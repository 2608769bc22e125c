// Stand-in for the payment SDK's environment holder: the payment SDK is not in this build, so the environment only keeps the application context that the app hands it.
package pay.env;

import android.content.Context;

import androidx.annotation.Nullable;

public final class SdkEnv {

    private static final SdkEnv INSTANCE = new SdkEnv();

    @Nullable
    private Context context;

    private SdkEnv() {
    }

    public static SdkEnv getInstance() {
        return INSTANCE;
    }

    /** The application context, or null while none was given. */
    @Nullable
    public Context getContext() {
        return context;
    }

    public void setContext(@Nullable Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
