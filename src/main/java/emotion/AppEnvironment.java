package emotion;

import androidx.annotation.NonNull;

import com.kwai.emotionsdk.bean.EmotionPackage;

import io.reactivex.Observable;

/**
 * The emotion feature's environment: its configuration and the calls that add an emoticon or a
 * custom (user-uploaded) emotion to the user's collection. Adding needs the emotion service, which
 * this build has no client for, so both calls fail with an error the callers show as a toast.
 */
public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private volatile Config config = new Config("emotion", false);

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public void init(@NonNull Config config) {
        this.config = config;
    }

    @NonNull
    public Config getConfig() {
        return config;
    }

    public boolean isCustomEmotionEnabled() {
        return config.isCustomEmotionEnabled();
    }

    /** Adds the emoticon with this id to the user's collection. */
    public Observable<EmotionPackage> addEmotion(String emotionId) {
        return Observable.error(new IllegalStateException("emotion service not available"));
    }

    /** Uploads the image at this uri as a custom emotion. */
    public Observable<EmotionPackage> addCustomEmotion(String uri) {
        if (!isCustomEmotionEnabled()) {
            return Observable.error(new IllegalStateException("custom emotion is disabled"));
        }
        return Observable.error(new IllegalStateException("emotion service not available"));
    }

    /** Settings: the prefix of the emotion feature's stored keys and whether custom emotions are on. */
    public static final class Config {
        private final String keyPrefix;
        private final boolean customEmotionEnabled;

        public Config(String keyPrefix, boolean customEmotionEnabled) {
            this.keyPrefix = keyPrefix;
            this.customEmotionEnabled = customEmotionEnabled;
        }

        public String getKeyPrefix() {
            return keyPrefix;
        }

        public boolean isCustomEmotionEnabled() {
            return customEmotionEnabled;
        }
    }
}
