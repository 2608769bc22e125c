/*
 * Builds a TaskExecutorSelector around the container's provider for TaskExecutor, passing the
 * provider rather than a resolved executor.
 */
package mlkit.components;

import components.ComponentContainer;
import components.ComponentFactory;

import mlkit.sdk.TaskExecutor;
import mlkit.sdk.TaskExecutorSelector;

public final class ListenerComponent implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new TaskExecutorSelector(container.getProvider(TaskExecutor.class));
  }
}
