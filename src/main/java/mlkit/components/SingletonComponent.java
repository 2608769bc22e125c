/*
 * Returns a new TaskExecutor on each call and reads nothing from the container.
 */
package mlkit.components;

import components.ComponentContainer;
import components.ComponentFactory;

import mlkit.sdk.TaskExecutor;

public final class SingletonComponent implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new TaskExecutor();
  }
}
