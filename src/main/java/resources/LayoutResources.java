package resources;

import com.kuaishou.merchantshop.R;

/** Layouts of the download notifications: one while downloading, one when done. */
public final class LayoutResources {
    private LayoutResources() {
    }

    public static final int progressLayout = R.layout.download_notification_progress;
    public static final int completedLayout = R.layout.download_notification_completed;
}
