/*
 * Image resource ids for the empty and error page states.
 */
package app.emptystate;

public final class ImageResIds {
    public static final int EMPTY_IMAGE_RES = 0x7f0801a4;
    public static final int ERROR_IMAGE_RES = 0x7f0801a5;
}
