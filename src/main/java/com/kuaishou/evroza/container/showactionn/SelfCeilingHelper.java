package com.kuaishou.evroza.container.showactionn;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.bowl.core.component.TKComponent;
import com.kuaishou.evroza.container.widget.DynamicRootListContainer;

/**
 * Keeps a self-ceiling TK component at the top of its list. Once the component's own view scrolls
 * up past the ceiling views already shown, the view moves into the container's ceiling layer and a
 * blank view of the same size keeps its place in the list. When that place scrolls back below the
 * ceiling views under it, the view goes back. Pinned views share the manager's viewStack with the
 * ceiling bars, so they stack in the order they were pinned.
 */
public class SelfCeilingHelper {

  private final TKComponent component;
  private final DynamicRootListContainer container;
  private final ScrollRelatedActionManager manager;
  /** Made for a list that was just refreshed (the list starts again from its top). */
  private final boolean isRefresh;

  /** The component's view while it is pinned; null otherwise. */
  @Nullable
  private View pinnedView = null;
  @Nullable
  private View placeholder = null;
  @Nullable
  private ViewGroup originalParent = null;
  @Nullable
  private ViewGroup.LayoutParams originalParams = null;

  public SelfCeilingHelper(TKComponent component, DynamicRootListContainer container,
      ScrollRelatedActionManager manager, boolean isRefresh) {
    this.component = component;
    this.container = container;
    this.manager = manager;
    this.isRefresh = isRefresh;
  }

  /** Pins the component's view once its top has scrolled above the ceiling views shown so far. */
  public void tryShowCeiling() {
    if (pinnedView != null) {
      return;
    }
    View view = component.rootView;
    if (view == null || !(view.getParent() instanceof ViewGroup)) {
      return;
    }
    Integer top = topInList(view);
    if (top == null || top >= stackHeight(manager.viewStack.size())) {
      return;
    }
    ViewGroup parent = (ViewGroup) view.getParent();
    // A view that is itself the list's item cannot be swapped for a blank one.
    if (parent instanceof RecyclerView) {
      return;
    }
    int index = parent.indexOfChild(view);
    originalParent = parent;
    originalParams = view.getLayoutParams();
    placeholder = new View(view.getContext());
    parent.removeView(view);
    parent.addView(placeholder, index, new ViewGroup.LayoutParams(view.getWidth(), view.getHeight()));

    ViewGroup ceiling = container.getCeilingViewContainer();
    ceiling.setVisibility(View.VISIBLE);
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, as for the ceiling bars.
    ceiling.addView(view, new ViewGroup.LayoutParams(-1, -2));
    manager.viewStack.push(view);
    pinnedView = view;
    component.onViewAppear(view);
  }

  /**
   * Puts the view back once its place in the list is below the ceiling views under it. Only the
   * topmost pinned view goes back, so views leave the ceiling in the reverse order of pinning.
   */
  public void tryRestoreCeiling() {
    if (pinnedView == null || placeholder == null) {
      return;
    }
    if (manager.viewStack.isEmpty() || manager.viewStack.peek() != pinnedView) {
      return;
    }
    Integer top = topInList(placeholder);
    if (top == null || top < stackHeight(manager.viewStack.size() - 1)) {
      return;
    }
    restore();
  }

  /** Takes the view out of the ceiling layer, back into the list when its place is still there. */
  public void release() {
    if (pinnedView == null) {
      return;
    }
    restore();
  }

  private void restore() {
    View view = pinnedView;
    ViewGroup ceiling = container.getCeilingViewContainer();
    ceiling.removeView(view);
    manager.viewStack.remove(view);
    if (originalParent != null && placeholder != null && placeholder.getParent() == originalParent) {
      int index = originalParent.indexOfChild(placeholder);
      originalParent.removeView(placeholder);
      originalParent.addView(view, index, originalParams);
    }
    pinnedView = null;
    placeholder = null;
    originalParent = null;
    originalParams = null;
    component.onViewDisappear(view);
  }

  /** Top of view in the list's coordinates, or null when the view is not laid out in the list. */
  @Nullable
  private Integer topInList(View view) {
    RecyclerView list = container.getRootRecyclerView();
    if (list.findContainingItemView(view) == null) {
      return null;
    }
    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
    list.offsetDescendantRectToMyCoords(view, rect);
    return rect.top;
  }

  /** Height of the first count views of the stack (the ones pinned before). */
  private int stackHeight(int count) {
    int height = 0;
    for (int i = 0; i < count && i < manager.viewStack.size(); i++) {
      height += manager.viewStack.get(i).getHeight();
    }
    return height;
  }
}
