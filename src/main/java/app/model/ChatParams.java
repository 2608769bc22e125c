package app.model;

/** One online status a customer-service agent can pick: its icon, title and status code. */
public class ChatParams implements csstatus.OnlineStatusIcon {
    private final int iconRes;
    private final int titleRes;
    private final int status;

    public ChatParams(int iconRes, int titleRes, int status) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.status = status;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** The title's string resource. */
    public int getTitle() {
        return titleRes;
    }

    public int getStatus() {
        return status;
    }
}
