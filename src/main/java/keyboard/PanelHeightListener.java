/*
 * Declares callbacks to set and read a panel height and report keyboard showing.
 */
package keyboard;

public interface PanelHeightListener {
    void setPanelHeight(int newHeight);

    int getHeight();

    void onKeyboardShowing(boolean isShowing);

}
