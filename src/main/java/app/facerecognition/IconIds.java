package app.facerecognition;

/**
 * Hard-coded resource ids; they must equal the ids in the packaged resources.
 */
public final class IconIds {
    public static final int iconFace = 2131231354;
    public static final int iconFaceError = 2131231355;
}
