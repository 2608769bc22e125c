// Dva plugin framework (outside code): decides how urgently a plugin's install task runs.
package plugintask;

import com.kwai.plugin.dva.work.TaskPriority;

public interface TaskPriorityResolver {
    TaskPriority getPriority(String pluginName);
}
