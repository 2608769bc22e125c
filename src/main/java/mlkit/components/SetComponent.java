/*
 * Gathers every ModelManagerRegistry.Registration the container holds into a set, including
 * FactoryComponent's, and wraps them in a new ModelManagerRegistry.
 */
package mlkit.components;

import components.ComponentContainer;
import components.ComponentFactory;

import java.util.Set;

import mlkit.model.ModelManagerRegistry;

public final class SetComponent implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    Set registrations = container.setOf(ModelManagerRegistry.Registration.class);
    return new ModelManagerRegistry(registrations);
  }
}
