// Page component kit (outside code): marker of the actions a UI component can be asked to invoke.
package action;

/**
 * Each sub-interface declares its own {@code invoke} method with the arguments it needs.
 */
public interface Invokable {
}
