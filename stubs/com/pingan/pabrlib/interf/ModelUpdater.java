// Liveness SDK model callback (outside code): a presenter whose model others may replace.
package com.pingan.pabrlib.interf;

/** Holds a model of type {@code M} that can be read and replaced, with a reason code. */
public interface ModelUpdater<M> {
    M getModel();

    void update(int what, M model);
}
