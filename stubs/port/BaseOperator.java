// Stand-in for the label-printer SDK's port operator: the open link to one printer that command bytes are written to and replies read from.
package port;

public interface BaseOperator {

    /** Writes the bytes to the printer; false when they could not be sent. */
    boolean write(byte[] data);

    /** Reads the printer's reply, waiting up to {@code timeout} ms; null when nothing came. */
    byte[] read(long timeout);

    /** Closes the link; true when it is closed. */
    boolean close();
}
