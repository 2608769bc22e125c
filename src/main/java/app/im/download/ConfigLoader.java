/*
 * Declares an ImLoader that reads typed configuration values by string key. The primitive and
 * String getters take a default value. The list, map and object getters take element, key, value
 * or target types, including a Gson TypeToken for generic targets, and may return null.
 */
package app.im.download;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigLoader extends ImLoader {
    boolean getBoolean(@NotNull String key, boolean defaultValue);

    double getDouble(@NotNull String key, double defaultValue);

    int getInt(@NotNull String key, int defaultValue);

    @Nullable
    List<Integer> getIntegerList(@NotNull String key);

    @Nullable
    <T> List<T> getList(@NotNull String key, @NotNull Class<T> elementType);

    long getLong(@NotNull String key, long defaultValue);

    @Nullable
    <K, V> Map<K, V> getMap(@NotNull String key, @NotNull Class<K> keyType, @NotNull Class<V> valueType);

    @Nullable
    <T> T getObject(@NotNull String key, @NotNull TypeToken<T> typeReference);

    @Nullable
    <T> T getObjectOfClass(@NotNull String key, @NotNull Class<T> type);

    @Nullable
    String getString(@NotNull String key, @Nullable String defaultValue);
}
