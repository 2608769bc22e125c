/*
 * Callback that receives the previous and new state codes on each change.
 */
package com.kuaishou.evroza.container.sheet;

public interface SheetStateManager$OnStateChangeListener {
    void onStateChange(int oldState, int newState);
}
