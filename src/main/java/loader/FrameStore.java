package loader;

import com.kwai.plugin.dva.entity.Plugin;

/**
 * Loads an installed plugin by its name.
 */
public interface FrameStore {
    Plugin loadPlugin(String pluginName);
}
