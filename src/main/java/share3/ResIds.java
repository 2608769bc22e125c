/*
 * Holds integer resource IDs: two fixed values and one from the generated R string class.
 */
package share3;

public final class ResIds {
    public static final int labelRes = 2131821393;
    public static final int iconRes = 2131821863;
    public static final int share_sdk_cancel = com.kuaishou.merchantshop.R.string.share_sdk_cancel;
}
