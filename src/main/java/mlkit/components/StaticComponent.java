/*
 * Returns the result of Cleaner.create() and reads no dependencies from the container.
 */
package mlkit.components;

import components.ComponentContainer;
import components.ComponentFactory;

import mlkit.sdk.Cleaner;

public final class StaticComponent implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return Cleaner.create();
  }
}
