// Stand-in for the provider library's accessor: reads (and, where allowed, writes) one value of an object.
package com.smile.gifshow.annotation.provider.v2;

public abstract class Accessor<T> {

    public abstract T get();

    /** Replaces the value; accessors that only read refuse. */
    public void set(T value) {
        throw new UnsupportedOperationException("read-only accessor");
    }
}
