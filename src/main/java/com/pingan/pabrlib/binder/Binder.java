package com.pingan.pabrlib.binder;

/** Connects views to their data while bound; {@link #unbind} undoes {@link #bind}. */
public interface Binder {
    void bind();

    void unbind();
}
