package app.plugin;

import com.kuaishou.merchantshop.R;

/** String resources of the album picker the bridges open. */
public final class AlbumStrings {
    private AlbumStrings() {}

    /** "At most %d items": shown when the user picks more than the allowed count. */
    public static final int maxCountAlert = R.string.album_max_count_alert;
    /** Title of the picker when the page gives none. */
    public static final int defaultTitle = R.string.merchant_album_title;
}
