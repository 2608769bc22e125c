// Stand-in for the player engine's switch-change callback: the app tells the engine a switch it reads has a new value.
package com.kwai.player;

public interface SwitchChangeListener {
    void onChanged(String key, String newValue);
}
