// Stand-in for the live-streaming (snow) engine's audio reader, made for a render mode and an encoder config; no audio is read here.
package reader;

/** Reads encoded audio for the stream. */
public interface AudioReader {
}
