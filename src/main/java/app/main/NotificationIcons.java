package app.main;

import com.kuaishou.merchantshop.R;

/** Resource ids (drawables) used by the screens of this package. */
// generated-ids
public final class NotificationIcons {
    public static final int smallIcon = R.drawable.small_icon;

    private NotificationIcons() {
    }
}
