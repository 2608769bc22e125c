/*
 * Declares a contract for an object holding an optional value and a ChatParams configuration, with
 * methods returning R from a key and priority, a priority, a configuration or an object.
 */
package app.popup3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

@API(level = APIAccessLevel.PUBLIC)
public interface Store<T, R> {
    void reset();

    int size();

    @NonNull
    R create(@Nullable String key, int priority);

    @NonNull
    R get(int priority);

    @NonNull
    R fromConfig(@Nullable ChatParams configuration);

    @NonNull
    R fromObject(@Nullable Object value);

    @NonNull
    ChatParams getConfig();

    @Nullable
    T getValue();

    @Nullable
    String getName();

    @NonNull
    Store withValue(@NonNull T value);
}
