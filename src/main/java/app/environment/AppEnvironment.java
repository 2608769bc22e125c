package app.environment;

import retrofit2.Retrofit;

/** What the app hands its modules at start: the module config (e.g. a shared Retrofit). */
public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private volatile Config config = new Config();

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config == null ? new Config() : config;
    }

    public static class Config {
        /** Retrofit the modules should share; null lets each build its own. */
        public Retrofit retrofit;
    }
}
