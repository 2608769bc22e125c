/*
 * Callback pair for window attach and detach, with no arguments.
 */
package app.touch;

public interface WindowAttachListener {
    void onAttachedToWindow();

    void onDetachedFromWindow();
}
