/*
 * Chained setters collect a name, an enabled flag and a level; build() refuses a missing name and
 * returns an anonymous VisionOptions holding copies of the three values, so later setter calls
 * leave options already built unchanged.
 */
package vision.common;

/** The builder of immutable {@link VisionOptions}; a name must be set before {@link #build()}. */
public final class VisionOptionsBuilder extends VisionOptionsBuilderBase {

    private String name;
    /**
     * Unset, enabled stays false and level stays 0, and at level 0 ContextDetector logs nothing.
     */
    private boolean enabled;
    private int level;

    @Override
    public VisionOptionsBuilder setName(String name) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        return this;
    }

    @Override
    public VisionOptionsBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public VisionOptionsBuilder setLevel(int level) {
        this.level = level;
        return this;
    }

    @Override
    public VisionOptions build() {
        // Only reachable when setName was never called, because setName refuses null.
        if (name == null) {
            throw new IllegalStateException("Missing required properties: name");
        }
        // The anonymous class captures these copies, so building at level 2, then calling
        // setLevel(5) and building again, gives two options with levels 2 and 5.
        final String builtName = name;
        final boolean builtEnabled = enabled;
        final int builtLevel = level;
        return new VisionOptions() {
            @Override
            public String getName() {
                return builtName;
            }

            @Override
            public boolean isEnabled() {
                return builtEnabled;
            }

            @Override
            public int getLevel() {
                return builtLevel;
            }

            @Override
            public String toString() {
                return "VisionOptions{name=" + builtName + ", enabled=" + builtEnabled + ", level=" + builtLevel + "}";
            }
        };
    }
}
