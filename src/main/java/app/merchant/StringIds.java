/*
 * Holds string resource identifiers: four as fixed numbers and three taken from the merchantshop
 * module's generated R.string class.
 */
package app.merchant;

public final class StringIds {
    public static final int stringFirst = 2131820737;
    public static final int stringFourth = 2131821845;
    public static final int stringSecond = 2131821578;
    public static final int stringThird = 2131821843;
    /**
     * These three follow whatever ids the generated R class assigns.
     */
    public static final int requestFailed = com.kuaishou.merchantshop.R.string.krn_prerequest_failed;
    public static final int maxCountAlert = com.kuaishou.merchantshop.R.string.merchant_album_max_count_alert;
    public static final int defaultAlbumTitle = com.kuaishou.merchantshop.R.string.album_default_title;
}
