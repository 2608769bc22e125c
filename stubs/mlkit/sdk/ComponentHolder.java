// Outside code (ML Kit's SDK runtime): the components an ML Kit feature is built from.
package mlkit.sdk;

public final class ComponentHolder {
    private ComponentHolder() {
    }
}
