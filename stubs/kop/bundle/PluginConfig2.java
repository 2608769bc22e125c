// Outside code (Kop bundle library): the config the host hands the library at start, built once by
// PluginConfigBuilder; it only carries the host's services, the library reads them.
package kop.bundle;

import android.content.Context;

import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kop.api.AppInfo;
import kop.api.BizRegistry;
import kop.api.KopLogger;
import kop.api.PrefsAccessor;
import kop.api.PreloadChecker;

public final class PluginConfig2 {

    private final Context context;
    private final List<Object> downloadServices;
    private final List<Object> updateServices;
    private final List<Object> statisticalServices;
    private final List<Object> pluginServices;
    private final PrefsAccessor prefsProvider;
    private final KopLogger logAdapter;
    private final Scheduler scheduler;
    private final PreloadChecker preloadConfig;
    private final AppInfo environment;
    private final BizRegistry bizDataSource;

    private PluginConfig2(PluginConfigBuilder builder) {
        this.context = builder.context;
        this.downloadServices = Collections.unmodifiableList(new ArrayList<>(builder.downloadServices));
        this.updateServices = Collections.unmodifiableList(new ArrayList<>(builder.updateServices));
        this.statisticalServices = Collections.unmodifiableList(new ArrayList<>(builder.statisticalServices));
        this.pluginServices = Collections.unmodifiableList(new ArrayList<>(builder.pluginServices));
        this.prefsProvider = builder.prefsProvider;
        this.logAdapter = builder.logAdapter;
        this.scheduler = builder.scheduler;
        this.preloadConfig = builder.preloadConfig;
        this.environment = builder.environment;
        this.bizDataSource = builder.bizDataSource;
    }

    public Context getContext() {
        return context;
    }

    public List<Object> getDownloadServices() {
        return downloadServices;
    }

    public List<Object> getUpdateServices() {
        return updateServices;
    }

    public List<Object> getStatisticalServices() {
        return statisticalServices;
    }

    public List<Object> getPluginServices() {
        return pluginServices;
    }

    public PrefsAccessor getPrefsProvider() {
        return prefsProvider;
    }

    public KopLogger getLogAdapter() {
        return logAdapter;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public PreloadChecker getPreloadConfig() {
        return preloadConfig;
    }

    public AppInfo getEnvironment() {
        return environment;
    }

    public static final class PluginConfigBuilder {
        private Context context;
        private final List<Object> downloadServices = new ArrayList<>();
        private final List<Object> updateServices = new ArrayList<>();
        private final List<Object> statisticalServices = new ArrayList<>();
        private final List<Object> pluginServices = new ArrayList<>();
        private PrefsAccessor prefsProvider;
        private KopLogger logAdapter;
        private Scheduler scheduler;
        private PreloadChecker preloadConfig;
        private AppInfo environment;
        private BizRegistry bizDataSource;

        public PluginConfigBuilder setContext(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            return this;
        }

        public PluginConfigBuilder addDownloadService(Object service) {
            downloadServices.add(service);
            return this;
        }

        public PluginConfigBuilder addUpdateService(Object service) {
            updateServices.add(service);
            return this;
        }

        public PluginConfigBuilder addStatisticalService(Object service) {
            statisticalServices.add(service);
            return this;
        }

        public PluginConfigBuilder addPluginService(Object service) {
            pluginServices.add(service);
            return this;
        }

        public PluginConfigBuilder setPrefsProvider(PrefsAccessor prefsProvider) {
            this.prefsProvider = prefsProvider;
            return this;
        }

        public PluginConfigBuilder setLogAdapter(KopLogger logAdapter) {
            this.logAdapter = logAdapter;
            return this;
        }

        public PluginConfigBuilder setScheduler(Scheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public PluginConfigBuilder setPreloadConfig(PreloadChecker preloadConfig) {
            this.preloadConfig = preloadConfig;
            return this;
        }

        public PluginConfigBuilder setEnvironment(AppInfo environment) {
            this.environment = environment;
            return this;
        }

        public PluginConfigBuilder setBizDataSource(BizRegistry bizDataSource) {
            this.bizDataSource = bizDataSource;
            return this;
        }

        /** A config needs the app context; every other part may be left unset. */
        public PluginConfig2 build() {
            if (context == null) {
                throw new IllegalStateException("PluginConfig2 needs a context");
            }
            return new PluginConfig2(this);
        }
    }
}
