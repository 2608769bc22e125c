// Dynamic-UI engine contract (outside code): the host part that told of the engine's lifecycle events; the engine only keeps it here.
package tkconfig;

public interface EventListener {
}
