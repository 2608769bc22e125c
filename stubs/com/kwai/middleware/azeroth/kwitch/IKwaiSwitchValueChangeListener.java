// Stand-in for the remote switch SDK's listener: told when a watched switch gets a new value.
package com.kwai.middleware.azeroth.kwitch;

public interface IKwaiSwitchValueChangeListener<T> {
    void onChanged(String key, T value);
}
