// Outside code (the IM link SDK): told about the long connection's state changes.
package com.kwai.chat.sdk.client;

public interface KwaiLinkEventListener {
    void onLinkEvent(int event);
}
