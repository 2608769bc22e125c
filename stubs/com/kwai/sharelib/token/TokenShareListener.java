// Share SDK (outside code): the callbacks of a token share, from showing the panel to sharing or cancelling.
package com.kwai.sharelib.token;

public interface TokenShareListener {
    void onShowPanel();

    void onCancel();

    void onShare();
}
