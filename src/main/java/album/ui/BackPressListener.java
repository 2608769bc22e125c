/*
 * Declares one back-press callback that answers with a boolean.
 */
package album.ui;

public interface BackPressListener {
  boolean onBackPressed();
}
