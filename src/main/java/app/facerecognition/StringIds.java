package app.facerecognition;

/**
 * Hard-coded resource ids; they must equal the ids in the packaged resources.
 */
public final class StringIds {

    public static final int stringFaceVerify = 2131886358;
    public static final int stringFaceError = 2131886654;

}
