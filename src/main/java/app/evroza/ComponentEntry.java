/*
 * Pairs a component class with an int order; ComponentRegistry.getIndex returns that order.
 */
package app.evroza;

public class ComponentEntry {
  public Class componentClass;
  public int order;

  public ComponentEntry(Class clazz, int order) {
    this.componentClass = clazz;
    this.order = order;
  }
}
