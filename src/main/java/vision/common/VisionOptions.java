/*
 * Abstract options holding a name, an enabled flag and a level. create returns a fresh builder
 * preset to "vision-common", enabled true and level 1.
 */
package vision.common;

public abstract class VisionOptions {
  public abstract String getName();

  public abstract boolean isEnabled();

  public abstract int getLevel();

  public static VisionOptionsBuilderBase create(String str) {
    VisionOptionsBuilder visionOptionsBuilder = new VisionOptionsBuilder();
    visionOptionsBuilder.setName("vision-common");
    visionOptionsBuilder.setEnabled(true);
    visionOptionsBuilder.setLevel(1);
    return visionOptionsBuilder;
  }
}
