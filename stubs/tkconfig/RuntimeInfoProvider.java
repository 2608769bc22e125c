// Dynamic-UI engine contract (outside code): the host part that handles the engine's runtime errors and gives it runtime info; the engine only keeps it here.
package tkconfig;

public interface RuntimeInfoProvider {
}
