// Stream engine SDK (outside code): the callback a caller hands to connect, through which the engine tells how the connection goes. The app's code only passes it on.
package streamstatus;

public interface StreamStatusCallback {
}
