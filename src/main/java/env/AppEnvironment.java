package env;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.emotionsdk.bean.EmotionPackage;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The emotion state of the app as the IM messages see it: the emotion packages known by id and the
 * emotions the user has added to their own collection.
 */
public final class AppEnvironment {

    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private final Map<String, EmotionPackage> packages = new ConcurrentHashMap<>();
    private final Set<String> addedEmotions = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private AppEnvironment() {
    }

    @NonNull
    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    /** The package with this id, or null when it is not known. */
    @Nullable
    public EmotionPackage getEmotionPackage(@Nullable String packageId) {
        return packageId == null ? null : packages.get(packageId);
    }

    /** Whether the user already added this emotion to their collection. */
    public boolean isEmotionAdded(@Nullable String emotionId) {
        return emotionId != null && addedEmotions.contains(emotionId);
    }

    /** Whether this build offers emotions at all. */
    public boolean isEmotionSupported() {
        return true;
    }
}
