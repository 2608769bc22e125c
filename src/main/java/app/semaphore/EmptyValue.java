/*
 * Wraps one non-null object in a final field and prints it as Empty[value].
 */
package app.semaphore;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class EmptyValue
{
    @JvmField
    @NotNull
    public final Object value;
    
    public EmptyValue(@NotNull final Object value) {
        this.value = value;
    }
    
    @NotNull
    @Override
    public String toString() {
        return "Empty[" + this.value + ']';
    }
}
