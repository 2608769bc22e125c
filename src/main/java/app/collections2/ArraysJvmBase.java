package app.collections2;

/**
 * Shared base of the {@code ArraysJvmKt} facade; the facade's helpers are static and live on the
 * facade itself, so the base holds no state.
 */
public class ArraysJvmBase {

    ArraysJvmBase() {}
}
