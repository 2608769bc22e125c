package com.kwai.plugin.dva.repository.model;

/** Where an installed plugin was put on disk. */
public class PluginInfo {

    /** Folder that holds the plugin's native libraries; null or empty when it has none. */
    public String soDir;
}
