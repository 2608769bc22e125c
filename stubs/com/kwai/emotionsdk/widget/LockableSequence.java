// Outside code (the emotion library's lockable text): a text that can be locked while emoji spans are applied in place.
package com.kwai.emotionsdk.widget;

public interface LockableSequence extends CharSequence {

    /** Holds change notifications until {@link #unlock}. */
    void lock();

    void unlock();
}
