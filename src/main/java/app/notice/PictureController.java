package app.notice;

import androidx.annotation.Nullable;

/**
 * What the notification tab should open with: the tab to load and the all-messages flag, set by
 * the link that opened the message center and read when the tab is built.
 */
public final class PictureController {

    private static final PictureController INSTANCE = new PictureController();

    @Nullable
    private volatile String loadTab;
    @Nullable
    private volatile String allMessageParam;

    private PictureController() {
    }

    public static PictureController getInstance() {
        return INSTANCE;
    }

    @Nullable
    public String getLoadTab() {
        return loadTab;
    }

    public void setLoadTab(@Nullable String loadTab) {
        this.loadTab = loadTab;
    }

    @Nullable
    public String getAllMessageParam() {
        return allMessageParam;
    }

    public void setAllMessageParam(@Nullable String allMessageParam) {
        this.allMessageParam = allMessageParam;
    }
}
