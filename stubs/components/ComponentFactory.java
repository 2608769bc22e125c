// Outside code (the ML Kit component runtime): makes one component from the others in a container.
package components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
