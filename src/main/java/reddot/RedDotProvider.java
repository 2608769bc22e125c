package reddot;

import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kuaishou.merchant.core.reddot.RedDotEventType;

import io.reactivex.Observable;

/** Source of the current red-dot state of one type, asked again on every refresh. */
public interface RedDotProvider<T extends RedDotEventEntity> {

    RedDotEventType getType();

    /** Fetches the state; each emitted entity is passed to the listeners of the type. */
    Observable<T> startCheckRedDotStatus();
}
