package reddot;

import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kuaishou.merchant.core.reddot.RedDotEventType;

import io.reactivex.Observable;

/** Produces the red-dot state of one type when the manager refreshes it. */
public interface RedDotProducer<T extends RedDotEventEntity> {

    RedDotEventType getEventType();

    /** Fetches the state; each emitted entity is passed to the listeners of the type. */
    Observable<T> startCheckRedDotStatus();
}
