package com.pingan.pabrlib.binder;

import java.util.ArrayList;
import java.util.List;

/** A binder made of child binders: binds them in order and unbinds them in reverse order. */
public class CompositeBinder implements Binder {
    private final List<Binder> binders = new ArrayList<>();
    private boolean bound;

    public void add(Binder binder) {
        if (binder == null) {
            return;
        }
        binders.add(binder);
        // A child added while bound is bound at once, like the others.
        if (bound) {
            binder.bind();
        }
    }

    public void remove(Binder binder) {
        if (binders.remove(binder) && bound) {
            binder.unbind();
        }
    }

    @Override
    public void bind() {
        bound = true;
        for (Binder b : new ArrayList<>(binders)) {
            b.bind();
        }
    }

    @Override
    public void unbind() {
        bound = false;
        List<Binder> copy = new ArrayList<>(binders);
        for (int i = copy.size() - 1; i >= 0; i--) {
            copy.get(i).unbind();
        }
    }
}
