// Outside code (the video editor engine's native-object registry): frees a model's native object once the model is gone.
package com.kwai.video.editorsdk2.model;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class NativeObjectManager {
    private static final ReferenceQueue<Object> QUEUE = new ReferenceQueue<>();
    private static final Set<Tracked> TRACKED = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<>()));

    private NativeObjectManager() {
    }

    /** Tracks {@code owner}; once it is collected, its class's static native_destroy(long) gets {@code nativeRef}. */
    public static void register(Object owner, long nativeRef) {
        releaseCollected();
        if (owner == null || nativeRef == 0) {
            return;
        }
        TRACKED.add(new Tracked(owner, nativeRef, QUEUE));
    }

    /** Frees the native objects of every model collected so far. */
    public static void releaseCollected() {
        Reference<?> reference;
        while ((reference = QUEUE.poll()) != null) {
            Tracked tracked = (Tracked) reference;
            TRACKED.remove(tracked);
            tracked.destroy();
        }
    }

    private static final class Tracked extends PhantomReference<Object> {
        private final Class<?> ownerClass;
        private final long nativeRef;

        Tracked(Object owner, long nativeRef, ReferenceQueue<Object> queue) {
            super(owner, queue);
            this.ownerClass = owner.getClass();
            this.nativeRef = nativeRef;
        }

        void destroy() {
            try {
                Method destroy = ownerClass.getMethod("native_destroy", long.class);
                destroy.invoke(null, nativeRef);
            } catch (ReflectiveOperationException | LinkageError ignored) {
                // No destroy method, or the native library is not loaded: nothing to free here.
            }
        }
    }
}
