/*
 * Generic callback shaped like a Kotlin coroutine continuation: it exposes a CoroutineContext and
 * receives a result through resumeWith.
 */
package cn1;

import kotlin.SinceKotlin;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(version = "1.3")
public interface c_2<T> {
   @NotNull
   CoroutineContext getContext();

   void resumeWith(@NotNull Object result);
}
