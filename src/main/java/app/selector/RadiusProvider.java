/*
 * Supplies float corner radii: one general value and one for each of four corners.
 */
package app.selector;

public interface RadiusProvider {
  float getBottomLeftRadius();

  float getBottomRightRadius();

  float getRadius();

  float getTopLeftRadius();

  float getTopRightRadius();
}
