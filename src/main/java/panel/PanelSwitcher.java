package panel;

/** Switches the chat screen between the soft keyboard and its panels. */
public interface PanelSwitcher {
    /** Switches from the current panel to the keyboard, or from the keyboard back to the panel. */
    void switchPanel();

    /** Hides every panel and the keyboard. */
    void hidePanels();
}
