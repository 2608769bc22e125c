// Outside code: the plugin framework's description of a plugin, read from assets/dva_plugin_config.json inside the plugin file.
package com.kwai.plugin.dva.repository.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DvaPluginConfig {

    @SerializedName("name")
    public String name;

    @SerializedName("version")
    public int version;

    @SerializedName("dependencies")
    public List<String> dependencies;

    @Override
    public String toString() {
        return "DvaPluginConfig{name=" + name + ", version=" + version + ", dependencies=" + dependencies + "}";
    }
}
