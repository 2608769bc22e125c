/*
 * Maps the four icons of the download notification to names.
 */
package resources;

import com.kuaishou.merchantshop.R;

/** Icons of the download notification. */
public final class DrawableResources {
    private DrawableResources() {
    }

    /**
     * pausedIcon and pauseIcon are distinct drawables. The downloading and paused resource names
     * are also used for colors in ColorResources, but colors and drawables are separate resource
     * types.
     */
    public static final int downloadingIcon = R.drawable.download_notification_downloading;
    public static final int pausedIcon = R.drawable.download_notification_paused;
    public static final int pauseIcon = R.drawable.download_notification_pause;
    public static final int resumeIcon = R.drawable.download_notification_resume;
}
