/*
 * Mutable data holder for a collage draft; both maps start empty for each instance, while segments
 * and the remaining fields start unset.
 */
package app.bundle;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import node.Node2;

public class CollageDraft {
  public String title;
  public String bundleId;
  public String path;
  public Map<String, Integer> integerParams = new HashMap<>();
  public Map<String, Bitmap> bitmapCache = new HashMap<>();
  public List<Node2> segments;
  public int count;
  public long timestampMs;
}
