/*
 * Resolves the Cleaner from the container and wraps it in a new CleanerWrapper.
 */
package mlkit.components;

import components.ComponentContainer;
import components.ComponentFactory;

import mlkit.sdk.Cleaner;
import mlkit.sdk.CleanerWrapper;

public final class WrapperComponent implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new CleanerWrapper(container.get(Cleaner.class));
  }
}
