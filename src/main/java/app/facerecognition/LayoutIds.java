/*
 * Holds two layout resource ids as literal integers, not R references.
 */
package app.facerecognition;

public final class LayoutIds {
    public static final int layoutFaceVerify = 2131558633;

    public static final int layoutFaceResult = 2131558948;
}
