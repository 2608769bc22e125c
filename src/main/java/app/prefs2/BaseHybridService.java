/*
 * Abstract EngineFactory subclass that adds only an empty public constructor.
 */
package app.prefs2;

import app.engine.EngineFactory;

public abstract class BaseHybridService extends EngineFactory {
    public BaseHybridService() {
    }
}
