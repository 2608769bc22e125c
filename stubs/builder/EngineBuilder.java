// Stand-in for the live-streaming (snow) engine's engine builder, which an engine factory creates for a context and config; nothing here builds an engine.
package builder;

/** Builds one streaming engine. */
public interface EngineBuilder {
}
