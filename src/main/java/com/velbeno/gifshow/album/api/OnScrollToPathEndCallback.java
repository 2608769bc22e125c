/*
 * Single no-argument callback for the scroll-to-path-end event.
 */
package com.velbeno.gifshow.album.api;

public interface OnScrollToPathEndCallback {
    void onScrollToPathEnd();
}
