/*
 * Converts lengths from a design 750 units wide into device pixels, scaled by the system screen
 * width read once at class load.
 */
package app.render;

import android.content.res.Resources;

public class DisplayScaler {
  public static final float DESIGN_WIDTH = 750.0f;
  public static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

  /**
   * 将设计图中的长度转换为屏幕中的物理像素值
   *
   * @param value 设计图中的长度【不含单位】
   * @return 物理像素值【不含单位】
   */
  public static int designToPixel(float value) {
    // Example: on a 1080-pixel-wide screen, 375 units × 1.44 = 540 px. The int cast truncates
    // toward zero.
    return (int) (value * (SCREEN_WIDTH / DESIGN_WIDTH));
  }

}
