/*
 * Keeps three parallel lists, one entry per add or initializeAndAdd call. On bind, each listener
 * is registered with the presenter under its property name, in the order it was added; unbind
 * removes the same pairs. A listener flagged at add time is also called right after its
 * registration.
 */
package com.pingan.pabrlib.binder;

import com.pingan.pabrlib.presenter.base.BasePresenter;
import com.pingan.pabrlib.presenter.base.PropertyChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to named properties of a presenter while bound. Listeners added with
 * {@link #initializeAndAdd} are also called once on bind, so the view starts from the current state.
 */
public class PresenterBinder<P extends BasePresenter> implements Binder {
    public final P presenter;
    private final List<String> names = new ArrayList<>();
    private final List<PropertyChangeListener> listeners = new ArrayList<>();
    /**
     * Index i of names, listeners and initialize describes one registration. The lists only grow,
     * so a listener added after bind is registered only at the next bind.
     */
    private final List<Boolean> initialize = new ArrayList<>();

    public PresenterBinder(P presenter) {
        this.presenter = presenter;
    }

    public void add(String property, PropertyChangeListener listener) {
        names.add(property);
        listeners.add(listener);
        initialize.add(false);
    }

    public void initializeAndAdd(String property, PropertyChangeListener listener) {
        names.add(property);
        listeners.add(listener);
        initialize.add(true);
    }

    @Override
    public void bind() {
        // With a null presenter, both bind and unbind do nothing.
        if (presenter == null) {
            return;
        }
        for (int i = 0; i < names.size(); i++) {
            presenter.addPropertyChangeListener(names.get(i), listeners.get(i));
            if (initialize.get(i)) {
                listeners.get(i).propertyChanged();
            }
        }
    }

    @Override
    public void unbind() {
        if (presenter == null) {
            return;
        }
        for (int i = 0; i < names.size(); i++) {
            presenter.removePropertyChangeListener(names.get(i), listeners.get(i));
        }
    }
}
