package app.engine;

/** Base of the engine's modules; each module supplies its own behaviour. */
public abstract class BaseModule {
}
