/*
 * Declares four lifecycle callbacks, for showing, hiding, entering and exiting.
 */
package app.refresh;

/**
 * Visibility callbacks.
 */
public interface VisibilityCallbacks {

  void onShow();

  void onHide();

  void onEnter();

  void onExit();
}
