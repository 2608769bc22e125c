package app.facerecognition;

/**
 * Hard-coded resource ids; they must equal the ids in the packaged resources.
 */
public final class ThemeColorIds {

    public static final int colorPrimary = 2131099739;
    public static final int colorAccent = 2131099740;

}
