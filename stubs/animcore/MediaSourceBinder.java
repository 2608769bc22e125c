// Animation library's font-asset delegate (outside code): lets the app supply the fonts an animation names; FontLoader only keeps it.
package animcore;

/** Supplies fonts for an animation's text layers in place of the default asset lookup. */
public interface MediaSourceBinder {
}
