/*
 * Creates a new CustomModelManager, backed by the ComponentHolder resolved from the container,
 * each time create is called.
 */
package mlkit.components;

import components.ComponentContainer;
import components.ComponentFactory;

import mlkit.custom.CustomModelManager;
import mlkit.sdk.ComponentHolder;

public final class RegistrarComponent implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new CustomModelManager(container.get(ComponentHolder.class));
  }
}
