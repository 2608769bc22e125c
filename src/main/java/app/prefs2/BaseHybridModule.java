/*
 * Abstract BaseModule subclass that adds only an empty public constructor.
 */
package app.prefs2;

import app.engine.BaseModule;

public abstract class BaseHybridModule extends BaseModule {
    public BaseHybridModule() {
    }
}
