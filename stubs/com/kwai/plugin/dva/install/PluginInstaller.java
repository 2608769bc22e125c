// Stand-in for the plugin framework's installer (the engine that unpacks, checks and loads a
// plugin file in steps); no plugin is installed here, so an installer carries nothing of its own.
package com.kwai.plugin.dva.install;

public class PluginInstaller {
}
