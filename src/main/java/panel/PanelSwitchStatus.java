package panel;

/** A chat input panel was opened or closed, as the panel presenters read it. */
public class PanelSwitchStatus extends status.PanelSwitchStatus {

    public PanelSwitchStatus(int panelId, boolean shown) {
        super(panelId, shown);
    }
}
