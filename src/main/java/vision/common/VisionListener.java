package vision.common;

/** Told each event of the vision pipeline. */
public interface VisionListener {
  void onEvent(VisionEvent event);
}
