package com.pingan.pabrlib.presenter.base;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base of the SDK's presenters: holds a model and tells listeners, on the main thread, which named
 * property changed.
 */
public class BasePresenter<M> {
    public M model;
    private final Map<String, List<PropertyChangeListener>> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Show flags of the presenter's view; [0] tells whether the view is shown. A presenter is
    // made for a shown view, so it starts true; a page that hides its view clears it.
    private final AtomicReference<boolean[]> viewShowState = new AtomicReference<>(new boolean[]{true});

    public AtomicReference<boolean[]> getViewShowState() {
        return viewShowState;
    }

    public M getModel() {
        return model;
    }

    public void setModel(M model) {
        this.model = model;
        notifyPropertyChanged("model");
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        if (property == null || listener == null) {
            return;
        }
        List<PropertyChangeListener> list = listeners.get(property);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(property, list);
        }
        list.add(listener);
    }

    public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
        List<PropertyChangeListener> list = property == null ? null : listeners.get(property);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void notifyPropertyChanged(final String property) {
        final List<PropertyChangeListener> list = property == null ? null : listeners.get(property);
        if (list == null || list.isEmpty()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (PropertyChangeListener l : list) {
                    l.propertyChanged();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
