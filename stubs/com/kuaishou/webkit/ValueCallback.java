// Stand-in for the in-app WebView engine's API: receives a value computed asynchronously.
package com.kuaishou.webkit;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
