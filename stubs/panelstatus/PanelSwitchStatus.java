// Chat panel switch event as the keyboard library names it: which panel opened or closed.
package panelstatus;

public class PanelSwitchStatus extends status.PanelSwitchStatus {

    public PanelSwitchStatus(int panelId, boolean shown) {
        super(panelId, shown);
    }
}
