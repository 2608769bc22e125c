// Stands in for the audio engine's encoder settings (outside code); callers only pass them on.
package audioencoder;

/** How the audio engine encodes what it records or mixes. */
public class AudioEncoderConfig {
}
