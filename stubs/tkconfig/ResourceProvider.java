// Dynamic-UI engine contract (outside code): the host part that gives the engine the host's bundled resources; the engine only keeps it here.
package tkconfig;

public interface ResourceProvider {
}
