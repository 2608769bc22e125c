// Stand-in for the plugin framework's priority source interface: tells how urgently a plugin is to be loaded.
package priority;

import com.kwai.plugin.dva.work.TaskPriority;

public interface TaskPriorityProvider {
    TaskPriority priorityOf(String pluginName);
}
