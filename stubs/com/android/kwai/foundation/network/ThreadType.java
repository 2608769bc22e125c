// Network library (outside code): the thread an RPC callback is delivered on.
package com.android.kwai.foundation.network;

public enum ThreadType {
    Main,
    Background
}
