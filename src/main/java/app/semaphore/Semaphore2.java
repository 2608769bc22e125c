/*
 * Declares a permit semaphore: a count of available permits, acquire taking a Continuation, a
 * boolean tryAcquire and release.
 */
package app.semaphore;

import kotlin.coroutines.Continuation;

import lang.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Semaphore2 {
    
    int availablePermits();
    
    @Nullable
    Object acquire(@NotNull Continuation<? super Unit> cont);
    
    boolean tryAcquire();
    
    void release();
    
}
