/*
 * Builds a ModelManagerRegistry.Registration that pairs CustomModel with the container's provider
 * for CustomModelManager, so the manager is fetched through that provider instead of being built
 * here.
 */
package mlkit.components;

import components.ComponentContainer;
import components.ComponentFactory;

import mlkit.custom.CustomModelManager;
import mlkit.model.CustomModel;
import mlkit.model.ModelManagerRegistry;

public final class FactoryComponent implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new ModelManagerRegistry.Registration(CustomModel.class, container.getProvider(CustomModelManager.class));
  }
}
