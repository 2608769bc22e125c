package com.pingan.pabrlib.presenter.base;

/** Told that a named property of a presenter changed; it reads the new value from the presenter. */
public interface PropertyChangeListener {
    void propertyChanged();
}
