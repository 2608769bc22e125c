// Stand-in for the player engine's switch (remote config) provider interface: the app supplies the values the engine reads.
package com.kwai.player;

public interface KwaiSwitchProvider {
    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    String getJSON(String key, String defaultValue);

    void setSwitchChangeListener(SwitchChangeListener listener);

    void addObserverForKey(String key);
}
