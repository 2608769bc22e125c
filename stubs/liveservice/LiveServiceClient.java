// Stand-in for the live/marketing back-end client: keeps the network config it is given; no back-end is reachable here.
package liveservice;

import androidx.annotation.Nullable;

public final class LiveServiceClient {

    private static final LiveServiceClient INSTANCE = new LiveServiceClient();

    @Nullable
    private volatile Object retrofitConfig;

    private LiveServiceClient() {
    }

    public static LiveServiceClient getInstance() {
        return INSTANCE;
    }

    /** Takes the app's retrofit config; a later call replaces it. */
    public void init(@Nullable Object retrofitConfig) {
        this.retrofitConfig = retrofitConfig;
    }

    public boolean isInitialized() {
        return retrofitConfig != null;
    }

    @Nullable
    public Object getRetrofitConfig() {
        return retrofitConfig;
    }
}
