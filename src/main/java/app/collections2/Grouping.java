/*
 * Source of elements together with a rule that gives each element its key, for grouping
 * operations.
 */
package app.collections2;

import java.util.Iterator;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(version = "1.1")
public interface Grouping<T, K> {

    @NotNull
    Iterator<T> sourceIterator();

    K keyOf(T element);
}
