package com.kwai.page.component;

import app.page6.LoadStateObserver;

/**
 * The host of lazily loaded page components: it loads, unloads or destroys the component an
 * observer stands for when that component's load state changes.
 */
public interface ComponentHost {

    /** Whether the host itself is bound, so its components may bind data. */
    boolean isBound();

    void loadComponent(LoadStateObserver observer);

    void unloadComponent(LoadStateObserver observer);

    void destroyComponent(LoadStateObserver observer);
}
