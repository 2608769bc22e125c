/*
 * Keeps the methods of each registered object, found by a reflective scan, in a map, and keeps the
 * objects themselves in registration order. post gathers every method whose parameter type accepts
 * the event and sorts the matches by descending priority. deliver then runs each call on the
 * thread its ThreadMode picks. Sticky events are stored by class and handed to matching sticky
 * methods when they register.
 */
package com.pingan.pabrlib.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Publish/subscribe bus of the liveness SDK. {@link #register} finds the {@link Subscribe} methods
 * of an object and its superclasses; {@link #post} calls every method whose parameter type accepts
 * the event, highest priority first, on the thread its {@link ThreadMode} names.
 */
public class EventBus {
    /**
     * Created lazily with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile EventBus defaultInstance;

    /**
     * Maps each registered object to its scanned methods; post looks methods up here per
     * subscriber.
     */
    private final Map<Object, List<SubscriberMethod>> subscriptions = new ConcurrentHashMap<>();
    /**
     * Registration order, which post walks, so equal priorities are delivered first-registered
     * first.
     */
    private final List<Object> order = new CopyOnWriteArrayList<>();
    /**
     * Holds the latest sticky event per exact class; a new postSticky of the same class replaces
     * the old one.
     */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        // Registering the same object again is ignored, so its methods are neither rescanned nor
        // delivered twice.
        if (subscriber == null || subscriptions.containsKey(subscriber)) {
            return;
        }
        List<SubscriberMethod> methods = findSubscriberMethods(subscriber.getClass());
        subscriptions.put(subscriber, methods);
        order.add(subscriber);
        // At registration, each sticky method receives every stored sticky event whose class is
        // its parameter type or a subtype, through deliver and so on its thread mode.
        for (SubscriberMethod m : methods) {
            if (m.sticky) {
                for (Map.Entry<Class<?>, Object> e : stickyEvents.entrySet()) {
                    if (m.eventType.isAssignableFrom(e.getKey())) {
                        deliver(subscriber, m, e.getValue());
                    }
                }
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscriber != null && subscriptions.containsKey(subscriber);
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        // Calls that are already queued check subscriptions before running, so they are skipped
        // after this. Stored sticky events stay.
        subscriptions.remove(subscriber);
        order.remove(subscriber);
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        // Pairs are collected across all subscribers first so that priority can order them
        // globally. For example, with A (priority 0) registered before B (priority 5), B runs
        // first.
        List<Object[]> targets = new ArrayList<>();
        for (Object subscriber : order) {
            List<SubscriberMethod> methods = subscriptions.get(subscriber);
            if (methods == null) {
                continue;
            }
            for (SubscriberMethod m : methods) {
                if (m.eventType.isInstance(event)) {
                    targets.add(new Object[]{subscriber, m});
                }
            }
        }
        // Descending priority. Collections.sort is stable, so ties keep registration order and
        // then the order the scan found the methods.
        Collections.sort(targets, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return ((SubscriberMethod) b[1]).priority - ((SubscriberMethod) a[1]).priority;
            }
        });
        for (Object[] t : targets) {
            deliver(t[0], (SubscriberMethod) t[1], event);
        }
    }

    /**
     * Stored before posting, so subscribers that register later still get it.
     */
    public void postSticky(Object event) {
        if (event == null) {
            return;
        }
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    private void deliver(final Object subscriber, final SubscriberMethod method, final Object event) {
        // The calling thread decides whether MAIN runs inline and whether BACKGROUND must leave
        // the main thread.
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        Runnable call = new Runnable() {
            @Override
            public void run() {
                // A subscriber unregistered in the meantime gets nothing.
                if (subscriptions.containsKey(subscriber)) {
                    invoke(subscriber, method, event);
                }
            }
        };
        // MAIN and MAIN_ORDERED may queue the call, and ASYNC always does, so post can return
        // before those subscribers run. POSTING runs on the caller's thread.
        switch (method.threadMode) {
            case MAIN:
                if (onMain) {
                    call.run();
                } else {
                    mainHandler.post(call);
                }
                break;
            // Queued even when already on the main thread, so the call runs after the current
            // main-thread work.
            case MAIN_ORDERED:
                mainHandler.post(call);
                break;
            case BACKGROUND:
                if (onMain) {
                    executor.execute(call);
                } else {
                    call.run();
                }
                break;
            case ASYNC:
                executor.execute(call);
                break;
            case POSTING:
            default:
                call.run();
                break;
        }
    }

    /**
     * A RuntimeException from the subscriber is rethrown as is; a checked one is wrapped. In
     * inline modes this reaches the caller of post and skips the remaining deliveries.
     */
    private static void invoke(Object subscriber, SubscriberMethod method, Object event) {
        try {
            method.method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("subscriber " + method.method + " failed", cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("subscriber " + method.method + " is not accessible", e);
        }
    }

    private static List<SubscriberMethod> findSubscriberMethods(Class<?> cls) {
        List<SubscriberMethod> out = new ArrayList<>();
        // Walks from the class up through its superclasses, stopping at Object or at the first
        // java., android. or androidx. class, so framework classes are never scanned.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                Subscribe s = m.getAnnotation(Subscribe.class);
                // Only annotated instance methods with exactly one parameter count.
                if (s == null || m.getParameterTypes().length != 1 || Modifier.isStatic(m.getModifiers())) {
                    continue;
                }
                // Lets private and protected subscriber methods be invoked.
                m.setAccessible(true);
                SubscriberMethod sm = new SubscriberMethod(m, m.getParameterTypes()[0], s.threadMode(),
                        s.priority(), s.sticky());
                // Subclasses are scanned first, so for an override with the same name and
                // parameter type only the subclass entry is kept. An overload with a different
                // parameter type is kept as well.
                if (!containsSignature(out, m)) {
                    out.add(sm);
                }
            }
        }
        return out;
    }

    private static boolean containsSignature(List<SubscriberMethod> list, Method m) {
        for (SubscriberMethod sm : list) {
            if (sm.method.getName().equals(m.getName()) && sm.eventType == m.getParameterTypes()[0]) {
                return true;
            }
        }
        return false;
    }
}
