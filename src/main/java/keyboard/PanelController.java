/*
 * Declares operations to hide, refresh and query the state of a panel.
 */
package keyboard;

public interface PanelController {
    void hidePanel();

    void refresh();

    boolean isReady();

    boolean isVisible();

    void setIgnoreRecommendHeight(boolean ignoreRecommendHeight);

}
