package databus;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named {@link MutableLiveData} channels shared across screens: whoever sets a value on a channel
 * reaches every observer of the same name.
 */
public final class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, MutableLiveData<Object>> channels = new ConcurrentHashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    @NonNull
    public MutableLiveData<Object> getChannel(@NonNull String name) {
        return channels.computeIfAbsent(name, key -> new MutableLiveData<>());
    }

    /** The channel seen with the value type the caller sends and receives. */
    @NonNull
    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> getTypedChannel(@NonNull String name, @NonNull Class<T> type) {
        return (MutableLiveData<T>) (MutableLiveData<?>) getChannel(name);
    }
}
