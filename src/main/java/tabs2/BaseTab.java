package tabs2;

import app.dialog.DialogBuilder.DialogItem;
import app.reference.TabItem;

/**
 * One entry of a message's long-press menu. The dialog entry and the tab entry are made once, on
 * first use, and then reused.
 */
public abstract class BaseTab {

  private DialogItem dialogItem;
  private TabItem tabItem;
  private boolean tabItemMade;

  public abstract DialogItem createDialogItem();

  public abstract TabItem createTabItem();

  public DialogItem getDialogItem() {
    if (dialogItem == null) {
      dialogItem = createDialogItem();
    }
    return dialogItem;
  }

  /** May be null when the entry has no tab form. */
  public TabItem getTabItem() {
    if (!tabItemMade) {
      tabItem = createTabItem();
      tabItemMade = true;
    }
    return tabItem;
  }
}
