/*
 * Builds a dialog item and a tab item that share ResIds.mineTabText, ColorRes2.itemColor and the
 * number 4.
 */
package tabs2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config3.ColorRes2;
import app.config3.ResIds;
import app.dialog.DialogBuilder.DialogItem;
import app.reference.TabItem;

public class MineTab extends BaseTab {

  @Override
  public DialogItem createDialogItem() {
    // A PatchProxy result other than the PatchProxyResult class is returned instead of the item
    // built below.
    Object patchReturn = PatchProxy.apply(null, this, MineTab.class, "1");
    if (patchReturn != PatchProxyResult.class) {
      return (DialogItem) patchReturn;
    }
    final DialogItem item = new DialogItem(ResIds.mineTabText, -1, ColorRes2.itemColor);
    // setWhich stores the same 4 that createTabItem passes to TabItem.
    item.setWhich(4);
    return item;
  }

  @Override
  public TabItem createTabItem() {
    Object patchReturn = PatchProxy.apply(null, this, MineTab.class, "2");
    if (patchReturn != PatchProxyResult.class) {
      return (TabItem) patchReturn;
    }
    return new TabItem(ResIds.mineTabText, 4, ColorRes2.itemColor);
  }
}
