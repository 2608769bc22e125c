// Link loader (outside code): told how a cover or widget page opened by a link ended up.
package com.kuaishou.link.loader;

public interface ILinkLoadListener {
    void onShow();

    void onDismiss();

    void onFailed();
}
