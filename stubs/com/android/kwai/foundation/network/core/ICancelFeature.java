// Network library (outside code): the handle of a request in flight, which cancels it.
package com.android.kwai.foundation.network.core;

public interface ICancelFeature {
    void cancel();
}
