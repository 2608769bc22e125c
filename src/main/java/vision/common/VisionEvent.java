package vision.common;

/** One event of the vision pipeline, by name. */
public final class VisionEvent {
  public final String name;

  public VisionEvent(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
