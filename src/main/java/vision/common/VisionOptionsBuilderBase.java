package vision.common;

/** Builds {@link VisionOptions}: a name, whether the feature is on, and its level. */
public abstract class VisionOptionsBuilderBase {

    public abstract VisionOptionsBuilderBase setName(String name);

    public abstract VisionOptionsBuilderBase setEnabled(boolean enabled);

    public abstract VisionOptionsBuilderBase setLevel(int level);

    public abstract VisionOptions build();
}
