// Stand-in for the live-streaming (snow) engine's screen capture over a media projection; nothing is captured here.
package capture;

/** Captures the screen of a media projection for the stream. */
public interface ScreenCapture {
}
