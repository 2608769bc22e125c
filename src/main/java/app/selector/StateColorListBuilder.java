/*
 * Builds a ColorStateList from the attributes an AttrReader holds. create sizes both arrays to the
 * reader's index count and walks each index. For every known color attribute it calls
 * addStateColor, which appends a one-state spec and its color at the colorCount slot. Attributes
 * outside the known set add nothing.
 */
package app.selector;

import android.content.res.ColorStateList;

import androidx.annotation.AttrRes;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.widget.selector.drawable.ColorStateListCreator;

import attr.AttrReader;

import ui.selector.AttrIds;

public class StateColorListBuilder implements ColorStateListCreator {
  public AttrReader typedArray;

  /**
   * Empty until create replaces them; colorCount is the next free slot in both.
   */
  public int[][] stateSets = new int[0][];
  public int[] stateColors = new int[0];
  public int colorCount;

  public StateColorListBuilder(AttrReader typedArray) {
    this.typedArray = typedArray;
  }

  /**
   * Needs colorCount below the array length, which create ensures by sizing the arrays first. The
   * color defaults to 0 when the attribute has none. The single-id spec makes the color apply
   * whenever that one state holds, or is absent for a negative id, whatever else is set.
   */
  public final void addStateColor(AttrReader array, int index, @AttrRes int key) {
    if (PatchProxy.isSupport(StateColorListBuilder.class)) {
      if (PatchProxy.applyVoidThreeRefs(array, index, key, this, StateColorListBuilder.class, "2")) {
        return;
      }
    }
    stateSets[colorCount] = new int[]{key};
    stateColors[colorCount] = array.getColor(index, 0);
    colorCount++;
  }

  @Override
  public ColorStateList create() {
    Object result = PatchProxy.apply(null, this, StateColorListBuilder.class, "1");
    if (result != PatchProxyResult.class) {
      return (ColorStateList) result;
    }
    // Example: a reader with checkedColor then disabledColor gives specs {state_checked} and
    // {-state_enabled}. ColorStateList picks the first spec that matches, so a checked but
    // disabled view gets the checked color; attribute order sets priority.
    stateSets = new int[typedArray.getIndexCount()][];
    stateColors = new int[typedArray.getIndexCount()];
    // A negative state id matches when that state is absent.
    for (int i = 0; i < typedArray.getIndexCount(); i++) {
      int index = typedArray.getIndex(i);
      // Each color attribute is paired with one framework state, negated for its opposite; each
      // match jumps to the next index.
      if (index == AttrIds.checkableColor) {
        addStateColor(typedArray, index, android.R.attr.state_checkable);
        continue;
      }
      if (index == AttrIds.uncheckableColor) {
        addStateColor(typedArray, index, -android.R.attr.state_checkable);
        continue;
      }
      if (index == AttrIds.checkedColor) {
        addStateColor(typedArray, index, android.R.attr.state_checked);
        continue;
      }
      if (index == AttrIds.uncheckedColor) {
        addStateColor(typedArray, index, -android.R.attr.state_checked);
        continue;
      }
      if (index == AttrIds.enabledColor) {
        addStateColor(typedArray, index, android.R.attr.state_enabled);
        continue;
      }
      if (index == AttrIds.disabledColor) {
        addStateColor(typedArray, index, -android.R.attr.state_enabled);
        continue;
      }
      if (index == AttrIds.selectedColor) {
        addStateColor(typedArray, index, android.R.attr.state_selected);
        continue;
      }
      if (index == AttrIds.unselectedColor) {
        addStateColor(typedArray, index, -android.R.attr.state_selected);
        continue;
      }
      if (index == AttrIds.pressedColor) {
        addStateColor(typedArray, index, android.R.attr.state_pressed);
        continue;
      }
      if (index == AttrIds.unpressedColor) {
        addStateColor(typedArray, index, -android.R.attr.state_pressed);
        continue;
      }
      if (index == AttrIds.focusedColor) {
        addStateColor(typedArray, index, android.R.attr.state_focused);
        continue;
      }
      if (index == AttrIds.unfocusedColor) {
        addStateColor(typedArray, index, -android.R.attr.state_focused);
        continue;
      }
      if (index == AttrIds.activatedColor) {
        addStateColor(typedArray, index, android.R.attr.state_activated);
        continue;
      }
      // inactiveColor pairs with the absence of state_active, while unactivatedColor pairs with
      // the absence of state_activated.
      if (index == AttrIds.inactiveColor) {
        addStateColor(typedArray, index, -android.R.attr.state_active);
        continue;
      }
      if (index == AttrIds.activeColor) {
        addStateColor(typedArray, index, android.R.attr.state_active);
        continue;
      }
      if (index == AttrIds.unactivatedColor) {
        addStateColor(typedArray, index, -android.R.attr.state_activated);
        continue;
      }
      if (index == AttrIds.expandedColor) {
        addStateColor(typedArray, index, android.R.attr.state_expanded);
        continue;
      }
      if (index == AttrIds.collapsedColor) {
        // This is the last check, so it needs no continue.
        addStateColor(typedArray, index, -android.R.attr.state_expanded);
      }
    }
    return new ColorStateList(stateSets, stateColors);
  }
}
