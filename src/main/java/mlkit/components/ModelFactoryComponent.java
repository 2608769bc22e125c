/*
 * Resolves the ComponentHolder from the container, passes it to the b_2 constructor and returns
 * the new object.
 */
package mlkit.components;

import components.ComponentContainer;
import components.ComponentFactory;

import mlkit.sdk.ComponentHolder;

public final class ModelFactoryComponent implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    return new com.google.mlkit.common.sdkinternal.model.b_2(
        container.get(ComponentHolder.class));
  }
}
