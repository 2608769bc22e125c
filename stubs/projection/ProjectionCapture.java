// Stand-in for the live-streaming (snow) engine's capture of a media projection; nothing is captured here.
package projection;

/** Captures what a media projection shows. */
public interface ProjectionCapture {
}
