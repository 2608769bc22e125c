package com.kwai.plugin.dva.install

import com.kwai.plugin.dva.entity.Plugin

/**
 * Orders queued plugin loads so that the one with the higher priority value is taken first.
 */
class PluginLoadComparator : Comparator<Pair<String, PluginLoadController.Job<Plugin>>> {
    override fun compare(
        a: Pair<String, PluginLoadController.Job<Plugin>>,
        b: Pair<String, PluginLoadController.Job<Plugin>>
    ): Int = b.second.priority.priority.compareTo(a.second.priority.priority)
}
