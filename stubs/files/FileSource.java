// Stand-in for the live-streaming (snow) engine's media-file source, which an engine factory opens for a file path; no file is read here.
package files;

/** A media file streamed as a source. */
public interface FileSource {
}
