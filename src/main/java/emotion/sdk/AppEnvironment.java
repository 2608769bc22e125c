package emotion.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Settings the custom emotion grid reads: the image picker the host app supplies for the add
 * entry, and where uploads go. Without a picker the add entry does nothing.
 */
public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private volatile Config config = new Config();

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

    /** Lets the user pick an image and hands its local path back. */
    public interface ImagePicker {
        void pickImage(@NonNull Callback callback);

        interface Callback {
            void onPicked(String path);
        }
    }

    /** Where a custom emotion image is uploaded to. */
    public static final class UploadParams {
        /** The upload url of the emotion service. */
        public String bizType;

        public UploadParams(String bizType) {
            this.bizType = bizType;
        }
    }

    public static final class Config {
        @Nullable
        private ImagePicker imagePicker;
        public UploadParams uploadParams = new UploadParams("/rest/emotion/custom/upload");

        @Nullable
        public ImagePicker getImagePicker() {
            return imagePicker;
        }

        public void setImagePicker(@Nullable ImagePicker imagePicker) {
            this.imagePicker = imagePicker;
        }
    }
}
