/*
 * Declares an owner-aware lock: lock takes a Continuation and returns an Object, with tryLock,
 * unlock, state queries and a select clause. MutexDefaults supplies static helpers that stand in
 * for default arguments: they check a bit mask to decide whether the owner becomes null, then
 * delegate to the Mutex.
 */
package app.semaphore;

import kotlin.coroutines.Continuation;

import kotlin.DeprecationLevel;

import lang.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import selects.SelectClause2;

public interface Mutex {
    
    @Nullable
    Object lock(@Nullable Object owner, @NotNull Continuation<? super Unit> cont);
    
    void unlock(@Nullable Object owner);
    
    boolean tryLock(@Nullable Object owner);
    
    boolean isLocked();
    
    boolean holdsLock(@NotNull Object owner);
    
    @NotNull
    SelectClause2<Object, Mutex> onLock();
    
    
    final class MutexDefaults {
        @kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "Mutex.onLock deprecated without replacement. For additional details please refer to #2794")
        public static void onLockDeprecated() {
            // no impl
        }
        
        /**
         * A non-null marker always throws UnsupportedOperationException; otherwise the call goes
         * to mutex.lock with the chosen owner.
         */
        public static Object lock(Mutex mutex, Object owner, Continuation continuation, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            } else {
                // Bit 0 of mask set means the owner was not given: mask 1 turns lock(m, x, c, 1,
                // null) into m.lock(null, c), while mask 0 or 2 keeps x.
                if ((mask & 1) != 0) {
                    owner = null;
                }
                return mutex.lock(owner, continuation);
            }
        }
        
        public static boolean tryLock(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            } else {
                // Same mask rule as lock; only bit 0 matters, and other bits are ignored.
                if ((mask & 1) != 0) {
                    owner = null;
                }
                return mutex.tryLock(owner);
            }
        }
        
        public static void unlock(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            } else {
                if ((mask & 1) != 0) {
                    owner = null;
                }
                mutex.unlock(owner);
            }
        }
    }
}
