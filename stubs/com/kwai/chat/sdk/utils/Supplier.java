// Outside code (the IM SDK's utilities): supplies a value on demand.
package com.kwai.chat.sdk.utils;

public interface Supplier<T> {
    T get();
}
