// Chat input contract (outside code): the same send/edit callback under the name the panels use.
package interact;

public interface InteractCallback extends callback.InteractCallback {
}
