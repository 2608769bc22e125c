// Stand-in for the plugin framework's description of one plugin to install (what the install
// steps work on); no plugin is installed here, so it carries nothing of its own.
package com.kwai.plugin.dva.repository.model;

public class PluginConfig {
}
