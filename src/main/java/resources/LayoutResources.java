package resources;

import com.kuaishou.merchantshop.R;

/** Layouts of the download notifications (one while downloading, one when done) and of the face-verify loading page. */
public final class LayoutResources {
    private LayoutResources() {
    }

    public static final int progressLayout = R.layout.download_notification_progress;
    public static final int completedLayout = R.layout.download_notification_completed;
    public static final int zoloz_layout_loading_page = R.layout.zoloz_layout_loading_page;
}
