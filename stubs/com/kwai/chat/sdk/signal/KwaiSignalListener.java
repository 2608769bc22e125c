// Stand-in for the long-link SDK's signal listener: receives a pushed signal (business line, signal name, payload).
package com.kwai.chat.sdk.signal;

public interface KwaiSignalListener {
    void onSignalReceive(String subBiz, String signal, byte[] payload);
}
