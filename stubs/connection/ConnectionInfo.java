// The media-bridge connection's info (outside code): what a ConnectionModule provides; callers read no members of it.
package connection;

public class ConnectionInfo {
}
