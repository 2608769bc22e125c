package app.refresh;

import app.bowl.component2.ConfigHolder;

/**
 * A toggleable item.
 */
public interface Toggleable extends ConfigHolder {


  /**
   * @return True if the item is enabled, false otherwise
   */
  boolean isEnabled();
}
