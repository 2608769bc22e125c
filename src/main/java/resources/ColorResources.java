package resources;

import com.kuaishou.merchantshop.R;

/** Status text colors of the download notification. */
public final class ColorResources {
    private ColorResources() {
    }

    public static final int downloadingColor = R.color.download_notification_downloading;
    public static final int pausedColor = R.color.download_notification_paused;
}
