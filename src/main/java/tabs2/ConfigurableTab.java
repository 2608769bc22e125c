/*
 * Builds a dialog item and a tab item that share the number 9 and ColorRes2.itemColor. The text is
 * the alternate resource when useAlternate was set at construction, otherwise the default.
 */
package tabs2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config3.ColorRes2;
import app.config3.ResIds;
import app.dialog.DialogBuilder.DialogItem;
import app.reference.TabItem;

public class ConfigurableTab extends BaseTab {
  public boolean useAlternate = false;

  public ConfigurableTab(boolean alternate) {
    useAlternate = alternate;
  }

  @Override
  public DialogItem createDialogItem() {
    // A PatchProxy result other than the PatchProxyResult class is returned in place of the item
    // built below.
    Object patchReturn = PatchProxy.apply(null, this, ConfigurableTab.class, "1");
    if (patchReturn != PatchProxyResult.class) {
      return (DialogItem) patchReturn;
    }
    final DialogItem item = new DialogItem(useAlternate ? ResIds.configurableAlternateText : ResIds.configurableDefaultText, -1, ColorRes2.itemColor);
    // setWhich stores the same 9 that createTabItem passes to TabItem, keeping both forms in step.
    item.setWhich(9);
    return item;
  }

  @Override
  public TabItem createTabItem() {
    Object patchReturn = PatchProxy.apply(null, this, ConfigurableTab.class, "2");
    if (patchReturn != PatchProxyResult.class) {
      return (TabItem) patchReturn;
    }
    return new TabItem(useAlternate ? ResIds.configurableAlternateText : ResIds.configurableDefaultText, 9, ColorRes2.itemColor);
  }
}
