// Player kit's frame tracer (outside code): timed, nested sections of the content frame's work.
package app.playerkit;

public interface FrameController {
    /** Opens a section named [name] on the calling thread. */
    void begin(String name);

    /** Closes the newest open section of the calling thread. */
    void end();
}
