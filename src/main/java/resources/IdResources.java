/*
 * Names the view ids inside the download notification layouts of LayoutResources. Every id carries
 * the download_notification_ prefix.
 */
package resources;

import com.kuaishou.merchantshop.R;

/** View ids of the download notification layouts. */
public final class IdResources {
    private IdResources() {
    }

    public static final int icon = R.id.download_notification_icon;
    public static final int titleText = R.id.download_notification_title;
    public static final int fileNameText = R.id.download_notification_file_name;
    public static final int sizeText = R.id.download_notification_size;
    public static final int statusText = R.id.download_notification_status;
    public static final int actionIcon = R.id.download_notification_action_icon;
    /**
     * This id shares its resource name with LayoutResources.progressLayout. They do not clash,
     * because ids and layouts are separate resource types.
     */
    public static final int progressBar = R.id.download_notification_progress;
    public static final int pauseResumeButton = R.id.download_notification_pause_resume;
    public static final int cancelButton = R.id.download_notification_cancel;
    public static final int completedText = R.id.download_notification_completed;
}
