package status;

/** A chat input panel was opened or closed: which panel (its view id) and whether it is now shown. */
public class PanelSwitchStatus {

    public final int panelId;
    public final boolean shown;

    public PanelSwitchStatus(int panelId, boolean shown) {
        this.panelId = panelId;
        this.shown = shown;
    }
}
