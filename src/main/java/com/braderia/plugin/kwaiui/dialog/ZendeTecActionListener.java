/*
 * Click callbacks for a dialog; ZendeTecDialog implements them and relays each one to an outer
 * listener.
 */
package com.braderia.plugin.kwaiui.dialog;

import androidx.annotation.NonNull;

public interface ZendeTecActionListener {
    void onActionClick(@NonNull String str);

    void onAvatarClick(@NonNull String str);

    void onCloseClick();

    void onContentClick(@NonNull String str);

    void onSourceClick(@NonNull String str);
}
