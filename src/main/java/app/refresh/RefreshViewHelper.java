/*
 * Attach and detach hooks for a refresh header; both methods have empty bodies.
 */
package app.refresh;

public final class RefreshViewHelper {

  public static void onDetach(RefreshHeader refreshHeader) {
  }

  public static void onAttach(RefreshHeader refreshHeader) {
  }
}
