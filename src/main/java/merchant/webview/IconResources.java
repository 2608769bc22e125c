/*
 * Lets callers pick a web page's title-bar icon by a short name, as a drawable resource id.
 * Several names share one drawable: each name ending in Icon gives the same id as its plain
 * counterpart, such as infoIcon and info.
 */
package merchant.webview;

import com.kuaishou.merchantshop.R;

/** Title-bar icons of web pages, by the names the code uses. */
public final class IconResources {
    /**
     * Private so the holder is never instantiated; only its static ids are read.
     */
    private IconResources() {
    }

    public static final int wallet = R.drawable.web_nav_wallet;
    public static final int back = R.drawable.web_nav_back;
    public static final int camera = R.drawable.web_nav_camera;
    public static final int chat = R.drawable.web_nav_chat;
    public static final int close = R.drawable.web_nav_close;
    public static final int edit = R.drawable.web_nav_edit;
    public static final int info = R.drawable.web_nav_info;
    public static final int more = R.drawable.web_nav_more;
    public static final int refresh = R.drawable.web_nav_refresh;
    public static final int share = R.drawable.web_nav_share;
    public static final int done = R.drawable.web_nav_done;
    public static final int delete = R.drawable.web_nav_delete;
    public static final int question = R.drawable.web_nav_question;
    public static final int infoIcon = R.drawable.web_nav_info;
    public static final int moreIcon = R.drawable.web_nav_more;
    public static final int questionIcon = R.drawable.web_nav_question;
    public static final int closeIcon = R.drawable.web_nav_close;
    public static final int backIcon = R.drawable.web_nav_back;
}
