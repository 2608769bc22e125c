/*
 * Process-wide singleton that hands out typed live-data channels by name. Each call passes the
 * name and type on to LiveDataBus's typed lookup, so this class keeps no channels of its own.
 */
package app.eventbus;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import databus.LiveDataBus;

/** Named event channels; the same channels as {@link LiveDataBus}. */
public final class LiveEventBus {

    private static final LiveEventBus INSTANCE = new LiveEventBus();

    private LiveEventBus() {
    }

    public static LiveEventBus getInstance() {
        return INSTANCE;
    }

    @NonNull
    public <T> MutableLiveData<T> getChannel(@NonNull String name, @NonNull Class<T> type) {
        return LiveDataBus.getInstance().getTypedChannel(name, type);
    }
}
