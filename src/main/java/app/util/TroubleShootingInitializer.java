/*
 * Sets up the TroubleShooting singleton through a static Companion holder. Companion.init attaches
 * the application when one exists, then installs TroubleShootingCallback as the log sink and the
 * shared Gson.
 */
package app.util;

import android.app.Application;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwaishou.merchant.troubleshooting.core.TroubleShooting;

import org.jetbrains.annotations.NotNull;

import app.json.GsonProvider;

public final class TroubleShootingInitializer {

    @NotNull
    public static final String TAG_INIT = "TroubleShootingInit";

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public final void init() {
            if (PatchProxy.applyVoid(null, this, Companion.class, "1")) {
                return;
            }
            Application application = App.Companion.getInstance().getApplication();
            // init(application, false) is skipped when no Application is available, but the log
            // sink and Gson below are set either way.
            if (application != null) {
                TroubleShooting.INSTANCE.init(application, false);
            }
            TroubleShooting troubleShooting = TroubleShooting.INSTANCE;
            // A new callback is installed on every init call.
            troubleShooting.setLogSink(new TroubleShootingCallback());
            troubleShooting.setGson(GsonProvider.gson);
        }
    }

}
