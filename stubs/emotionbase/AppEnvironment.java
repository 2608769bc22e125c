// Emotion SDK (outside code): the server side of its settings, read from the config the app set up in emotionconfig.AppEnvironment.
package emotionbase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import emotionconfig.DownloadConfig2;
import request.RequestParams;

/** The emotion SDK's settings as its custom-emotion pages read them. */
public final class AppEnvironment {

    private AppEnvironment() {
    }

    /** The settings in force now; paths are null while the SDK has not been set up. */
    @NonNull
    public static Config getConfig() {
        return new Config(emotionconfig.AppEnvironment.getInstance().getConfig());
    }

    public static final class Config {
        private final ServerConfig serverConfig;

        Config(@Nullable DownloadConfig2 config) {
            serverConfig = new ServerConfig(config == null ? null : config.requestParams);
        }

        @NonNull
        public ServerConfig getServerConfig() {
            return serverConfig;
        }
    }

    public static final class ServerConfig {
        @NonNull
        public final Paths paths;

        ServerConfig(@Nullable RequestParams params) {
            paths = new Paths(params);
        }
    }

    /** Endpoint paths of the favourite-emotion actions. */
    public static final class Paths {
        /** Removes favourite emotions. */
        @Nullable
        public final String deleteEmotion;
        /** Moves favourite emotions to the front. */
        @Nullable
        public final String moveEmotion;

        Paths(@Nullable RequestParams params) {
            deleteEmotion = params == null ? null : params.favoriteDeletePath;
            moveEmotion = params == null ? null : params.favoriteChangeOrderPath;
        }
    }
}
