/*
 * Receives scroll updates as an integer distance and a float speed.
 */
package com.velbeno.gifshow.album;

public interface OnScrollListener {
    void onScrollDistanceChanged(int distance);

    void onScrollSpeedChanged(float speed);
}
