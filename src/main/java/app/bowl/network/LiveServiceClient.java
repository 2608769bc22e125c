/*
 * Process-wide holder of the material service. init builds the Retrofit implementation and stores
 * it in a volatile field. getApi returns that implementation, or a fallback whose three methods
 * each return an Observable that errors with IllegalStateException. Callers can therefore use
 * getApi before init without null checks; the failure arrives when they subscribe.
 */
package app.bowl.network;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.data.center.data.model.PreRenderResponse;
import com.kuaishou.bowl.data.center.data.model.StringResponse;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * Holds the material service. Until a Retrofit is installed with {@link #init(Retrofit)}, every
 * request fails with "service not available".
 */
public final class LiveServiceClient {

    private static final LiveServiceClient INSTANCE = new LiveServiceClient();

    @Nullable
    private volatile LiveMaterialApi api;

    private LiveServiceClient() {
    }

    public static LiveServiceClient getInstance() {
        return INSTANCE;
    }

    /**
     * Calling init again replaces the service for later getApi calls.
     */
    public void init(Retrofit retrofit) {
        api = retrofit.create(LiveMaterialApi.class);
    }

    public LiveMaterialApi getApi() {
        // Reads the volatile field once, so the null check and the return see the same value even
        // if init runs concurrently.
        LiveMaterialApi current = api;
        return current != null ? current : UNAVAILABLE;
    }

    private static <T> Observable<T> unavailable() {
        return Observable.error(new IllegalStateException("material service not available"));
    }

    private static final LiveMaterialApi UNAVAILABLE = new LiveMaterialApi() {
        @Override
        public Observable<PreRenderResponse> requestMaterialByPage(String pageName) {
            return unavailable();
        }

        @Override
        public Observable<PreRenderResponse> requestMaterial(String pageName, String authorId, String resources, String params) {
            return unavailable();
        }

        @Override
        public Observable<StringResponse> fetchLinkMaterials(String materialIds, String authorId, String liveStreamId, long timestamp) {
            return unavailable();
        }
    };
}
