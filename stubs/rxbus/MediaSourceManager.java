// Event-bus view used by TK preloading: hands out the app bus's stream of one event type.
package rxbus;

import com.kuaishou.merchant.core.rxbus.RxBus;

import io.reactivex.Observable;

public final class MediaSourceManager {
    public static final MediaSourceManager INSTANCE = new MediaSourceManager();

    private MediaSourceManager() {
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return RxBus.INSTANCE.observe(type);
    }
}
