package app.refresh;

import app.bowl.component2.ConfigHolder;

/**
 * Scroll state callback
 */
public interface ScrollStateListener extends ConfigHolder {

    /**
     * Called when scroll state changed.
     *
     * @param state The updated scroll state
     */
    void onScrollStateChanged(int state);
}
