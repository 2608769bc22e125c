// Bundle loader library (outside code): the update config the bundle manager runs with, made from
// the host's plugin config: the app context, the switch source, the stat sink and the build kind.
package bundle.loader2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import app.platform.StatListener;

public final class KopConfig {

    /** Reads the bundle manager's switches. */
    public interface SwitchProvider {
        /** The switch value as [type]; [defaultValue] when it is not set. */
        <T> T getValue(String key, Type type, T defaultValue);

        /** The switch value as JSON; [defaultValue] when it is not set. */
        @Nullable
        JsonElement getJsonValue(String key, @Nullable JsonElement defaultValue);
    }

    /** What kind of build runs. */
    public static final class Environment {
        private final boolean release;

        public Environment(boolean release) {
            this.release = release;
        }

        public boolean isRelease() {
            return release;
        }
    }

    private final Context context;
    private final SwitchProvider switchProvider;
    private final StatListener statService;
    private final Environment environment;

    public KopConfig(Context context, SwitchProvider switchProvider, StatListener statService, Environment environment) {
        this.context = context;
        this.switchProvider = switchProvider;
        this.statService = statService;
        this.environment = environment;
    }

    public Context getContext() {
        return context;
    }

    public SwitchProvider getSwitchProvider() {
        return switchProvider;
    }

    public StatListener getStatService() {
        return statService;
    }

    public Environment getEnvironment() {
        return environment;
    }
}
