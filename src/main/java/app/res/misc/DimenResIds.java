/*
 * Holds a single dimension resource identifier as a compile-time int constant.
 */
package app.res.misc;

public final class DimenResIds {

    public static final int dimenId = 0x7f0706a3;
}
