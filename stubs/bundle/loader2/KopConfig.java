// Bundle loader library (outside code): the update config the bundle manager runs with, made from
// the host's plugin config: the app context, the switch source, the stat sink, the build kind, and
// the host's download service and service implementor.
package bundle.loader2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import app.platform.DownloadRequest2;
import app.platform.DownloadStarter;
import app.platform.DownloadTask2;
import app.platform.StatListener;

import com.kwai.kxb.service.DownloadListener;
import com.kwai.kxb.service.KxbServiceImplementor;

import bundle.api.BundleApi;
import com.kuaishou.kxb.plugins.KwaiUpdateApiService;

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
    private final DownloadStarter downloadStarter;
    @Nullable
    private final KxbServiceImplementor serviceImplementor;
    private final BundleApi bundleApi;

    public KopConfig(Context context, SwitchProvider switchProvider, StatListener statService, Environment environment) {
        this(context, switchProvider, statService, environment, null, null);
    }

    /** [downloadStarter] null: the host offers no download service, every download fails. */
    public KopConfig(Context context, SwitchProvider switchProvider, StatListener statService, Environment environment,
            @Nullable DownloadStarter downloadStarter, @Nullable KxbServiceImplementor serviceImplementor) {
        this(context, switchProvider, statService, environment, downloadStarter, serviceImplementor, null);
    }

    /** [bundleApi] null: the host offers no update service; the update server's stand-in answers. */
    public KopConfig(Context context, SwitchProvider switchProvider, StatListener statService, Environment environment,
            @Nullable DownloadStarter downloadStarter, @Nullable KxbServiceImplementor serviceImplementor,
            @Nullable BundleApi bundleApi) {
        this.context = context;
        this.switchProvider = switchProvider;
        this.statService = statService;
        this.environment = environment;
        this.downloadStarter = downloadStarter != null ? downloadStarter : NoDownloadStarter.INSTANCE;
        this.serviceImplementor = serviceImplementor;
        this.bundleApi = bundleApi != null ? bundleApi : new KwaiUpdateApiService();
    }

    /** Asks the update server which bundles to update. */
    public BundleApi bundleApi() {
        return bundleApi;
    }

    /** Downloads bundle files. */
    public DownloadStarter downloadStarter() {
        return downloadStarter;
    }

    /** The host's service implementor; null when it offers none. */
    @Nullable
    public KxbServiceImplementor getServiceImplementor() {
        return serviceImplementor;
    }

    /** Fails every download: no download service is there. */
    private static final class NoDownloadStarter implements DownloadStarter {
        static final NoDownloadStarter INSTANCE = new NoDownloadStarter();

        @Override
        public DownloadTask2 startDownload(DownloadRequest2 request, DownloadListener listener) {
            listener.onError(new IllegalStateException("no download service for " + request.getBundleId()));
            return () -> { };
        }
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
