// Download/network configuration of the emotion SDK (outside code): built once per init by the app.
package emotionconfig;

import request.RequestParams;
import retrofit2.Retrofit;

/** What the emotion SDK needs to fetch packages: endpoints, Retrofit, storage paths and limits. */
public class DownloadConfig2 {

    /** Storage locations and the user the data belongs to. */
    public interface PathProvider {
        String getUserId();

        String getImagePath();

        String getLogPath();

        String getTempPath();

        String getCachePath();
    }

    /** Receives the path of the image the user picked, or null. */
    public interface PickCallback {
        void onPicked(String path);
    }

    /** Opens an image picker for the SDK. */
    public interface ImagePicker {
        void pick(PickCallback callback);
    }

    /** The emotion data version to load. */
    public interface VersionSupplier {
        int getVersion();
    }

    public final RequestParams requestParams;
    public final Retrofit retrofit;
    public final PathProvider pathProvider;
    public final VersionSupplier versionSupplier;
    public final int favoriteMaxCount;
    public final ImagePicker pickCallback;
    public final int threadCount;

    DownloadConfig2(Builder b) {
        requestParams = b.requestParams;
        retrofit = b.retrofit;
        pathProvider = b.pathProvider;
        versionSupplier = b.versionSupplier;
        favoriteMaxCount = b.favoriteMaxCount;
        pickCallback = b.pickCallback;
        threadCount = b.threadCount;
    }

    public int getVersion() {
        return versionSupplier == null ? 0 : versionSupplier.getVersion();
    }

    public static class Builder {
        private RequestParams requestParams;
        private Retrofit retrofit;
        private PathProvider pathProvider;
        private VersionSupplier versionSupplier;
        private int favoriteMaxCount;
        private ImagePicker pickCallback;
        private int threadCount = 1;

        public Builder setRequestParams(RequestParams requestParams) {
            this.requestParams = requestParams;
            return this;
        }

        public Builder setRetrofit(Retrofit retrofit) {
            this.retrofit = retrofit;
            return this;
        }

        public Builder setPathProvider(PathProvider pathProvider) {
            this.pathProvider = pathProvider;
            return this;
        }

        public Builder setVersionSupplier(VersionSupplier versionSupplier) {
            this.versionSupplier = versionSupplier;
            return this;
        }

        public Builder setFavoriteMaxCount(int favoriteMaxCount) {
            this.favoriteMaxCount = favoriteMaxCount;
            return this;
        }

        public Builder setPickCallback(ImagePicker pickCallback) {
            this.pickCallback = pickCallback;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            this.threadCount = Math.max(1, threadCount);
            return this;
        }

        public DownloadConfig2 build() {
            if (requestParams == null) {
                throw new IllegalStateException("requestParams is required");
            }
            return new DownloadConfig2(this);
        }
    }
}
