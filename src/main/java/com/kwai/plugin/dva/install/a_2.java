// Dva plugin framework (outside code): told when a plugin has been loaded (compiled short name).
package com.kwai.plugin.dva.install;

public interface a_2 {
    void a(String pluginName);
}
