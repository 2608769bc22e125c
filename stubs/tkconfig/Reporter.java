// Dynamic-UI engine contract (outside code): the host part that reports the engine's log events through the host; the engine only keeps it here.
package tkconfig;

public interface Reporter {
}
