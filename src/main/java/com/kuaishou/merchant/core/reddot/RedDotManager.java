package com.kuaishou.merchant.core.reddot;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import reddot.RedDotProducer;
import reddot.RedDotProvider;

/**
 * Hub of the red dots (unread badges). Sources (providers and producers) are asked for the state
 * of a type on {@link #refresh}; their results, and events sent directly with {@link #sendEvent},
 * go to the listeners registered for that type, on the main thread.
 *
 * <p>Listeners of the different listener interfaces of the app are accepted: each one names its
 * type through a no-argument method returning {@link RedDotEventType} and takes events through a
 * one-argument event method (onRedDotEvent, onEvent or consume) taking the entity.
 */
public final class RedDotManager {

    private static final String TAG = "RedDotManager";
    private static final RedDotManager INSTANCE = new RedDotManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
    private final List<RedDotProvider<?>> providers = new CopyOnWriteArrayList<>();
    private final List<RedDotProducer<?>> producers = new CopyOnWriteArrayList<>();

    private RedDotManager() {
    }

    public static RedDotManager getInstance() {
        return INSTANCE;
    }

    /** Registers a listener; registering the same object again does nothing. Null is ignored. */
    public void register(@Nullable Object listener) {
        if (listener == null || indexOf(listener) >= 0) {
            return;
        }
        Subscriber subscriber = Subscriber.of(listener);
        if (subscriber == null) {
            Log.w(TAG, "not a red dot listener: " + listener.getClass().getName());
            return;
        }
        subscribers.add(subscriber);
    }

    public void unregister(@Nullable Object listener) {
        int index = listener == null ? -1 : indexOf(listener);
        if (index >= 0) {
            subscribers.remove(index);
        }
    }

    public void addListener(@Nullable Object listener) {
        register(listener);
    }

    public void addCallback(@Nullable Object callback) {
        register(callback);
    }

    public void registerProvider(@NonNull RedDotProvider<?> provider) {
        if (!providers.contains(provider)) {
            providers.add(provider);
        }
    }

    public void addProducer(@NonNull RedDotProducer<?> producer) {
        if (!producers.contains(producer)) {
            producers.add(producer);
        }
    }

    public void registerProducer(@NonNull RedDotProducer<?> producer) {
        addProducer(producer);
    }

    /** Asks every source of the type for its current state and passes the results on. */
    public void refresh(@NonNull RedDotEventType type) {
        List<Observable<? extends RedDotEventEntity>> sources = new ArrayList<>();
        for (RedDotProvider<?> provider : providers) {
            if (provider.getType() == type) {
                sources.add(provider.startCheckRedDotStatus());
            }
        }
        for (RedDotProducer<?> producer : producers) {
            if (producer.getEventType() == type) {
                sources.add(producer.startCheckRedDotStatus());
            }
        }
        for (Observable<? extends RedDotEventEntity> source : sources) {
            if (source == null) {
                continue;
            }
            source.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> dispatch(type, entity),
                            error -> Log.w(TAG, "red dot refresh failed: " + type, error));
        }
    }

    public void requestRedDot(@NonNull RedDotEventType type) {
        refresh(type);
    }

    public void postEvent(@NonNull RedDotEventType type) {
        refresh(type);
    }

    public void updateRedDot(@NonNull RedDotEventType type) {
        refresh(type);
    }

    /** Passes the entity to the listeners of the type. */
    public void sendEvent(@NonNull RedDotEventType type, @NonNull RedDotEventEntity entity) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(type, entity);
        } else {
            mainHandler.post(() -> dispatch(type, entity));
        }
    }

    private void dispatch(RedDotEventType type, RedDotEventEntity entity) {
        for (Subscriber subscriber : subscribers) {
            if (subscriber.type() == type) {
                subscriber.deliver(entity);
            }
        }
    }

    private int indexOf(Object listener) {
        for (int i = 0; i < subscribers.size(); i++) {
            if (subscribers.get(i).listener == listener) {
                return i;
            }
        }
        return -1;
    }

    /** A registered listener with its type and event methods. */
    private static final class Subscriber {
        final Object listener;
        final Method typeMethod;
        final Method eventMethod;

        private Subscriber(Object listener, Method typeMethod, Method eventMethod) {
            this.listener = listener;
            this.typeMethod = typeMethod;
            this.eventMethod = eventMethod;
        }

        /** Names of the type and event methods of the app's red-dot listener interfaces. */
        private static final String[] TYPE_METHODS = {"getType", "getEventType", "getRedDotType"};
        private static final String[] EVENT_METHODS = {"onRedDotEvent", "onEvent", "consume", "onRedDot"};

        @Nullable
        static Subscriber of(Object listener) {
            Method typeMethod = null;
            Method eventMethod = null;
            for (String name : TYPE_METHODS) {
                for (Method method : listener.getClass().getMethods()) {
                    if (typeMethod == null && method.getName().equals(name)
                            && method.getParameterTypes().length == 0
                            && method.getReturnType() == RedDotEventType.class) {
                        typeMethod = method;
                    }
                }
            }
            for (String name : EVENT_METHODS) {
                for (Method method : listener.getClass().getMethods()) {
                    Class<?>[] params = method.getParameterTypes();
                    if (eventMethod == null && method.getName().equals(name) && params.length == 1
                            && !method.isBridge()
                            && (params[0].isAssignableFrom(RedDotEventEntity.class)
                            || RedDotEventEntity.class.isAssignableFrom(params[0]))) {
                        eventMethod = method;
                    }
                }
            }
            if (typeMethod == null || eventMethod == null) {
                return null;
            }
            typeMethod.setAccessible(true);
            eventMethod.setAccessible(true);
            return new Subscriber(listener, typeMethod, eventMethod);
        }

        @Nullable
        RedDotEventType type() {
            try {
                return (RedDotEventType) typeMethod.invoke(listener);
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "red dot listener has no type", e);
                return null;
            }
        }

        void deliver(RedDotEventEntity entity) {
            if (!eventMethod.getParameterTypes()[0].isInstance(entity)) {
                return;
            }
            try {
                eventMethod.invoke(listener, entity);
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "red dot listener failed", e);
            }
        }
    }
}
