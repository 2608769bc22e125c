package app.engine;

/**
 * A storage engine created by an {@link EngineFactory} under a name; each kind of engine (for
 * example a module over shared preferences) defines its own access methods.
 */
public interface Engine {
}
