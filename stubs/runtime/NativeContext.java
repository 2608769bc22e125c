// Script-view engine's native context (outside engine, not rebuilt here): the engine instance a native object exported to scripts belongs to.
package runtime;

/** The engine instance that native objects exported to its scripts live in. */
public interface NativeContext {
}
