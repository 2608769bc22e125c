// React-Native image's resize-mode names (outside code): "cover", "contain", "stretch" and "center" as scale types.
package scaletypes;

import androidx.annotation.Nullable;

import imagescale.ScaleTypeHolder;

/** Reads a resize-mode name. */
public final class ScaleTypes {
    private ScaleTypes() {
    }

    /** The scale type the name gives; "cover" for null or unknown names. */
    public static ScaleTypeHolder.Type fromName(@Nullable String name) {
        if ("contain".equals(name)) {
            return ScaleTypeHolder.Type.CONTAIN;
        }
        if ("stretch".equals(name)) {
            return ScaleTypeHolder.Type.STRETCH;
        }
        if ("center".equals(name)) {
            return ScaleTypeHolder.Type.CENTER;
        }
        return ScaleTypeHolder.Type.COVER;
    }
}
