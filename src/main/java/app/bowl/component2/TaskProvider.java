/*
 * Supplies two lists of Runnable tasks, named as pre steps and post steps.
 */
package app.bowl.component2;

import java.util.List;

public interface TaskProvider {
    List<Runnable> getPreTasks();
    List<Runnable> getPostTasks();
}
