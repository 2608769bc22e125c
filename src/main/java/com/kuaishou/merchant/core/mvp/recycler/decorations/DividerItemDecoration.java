/*
 * Draws dividers between RecyclerView items and reserves space for them, in a vertical or a
 * horizontal list. getItemOffsets sizes each item's gap from a drawable's intrinsic height or
 * width, and onDraw sends painting to drawVertical or drawHorizontal to fill that gap. The
 * drawable for a position comes from a provider registered for its view type in drawableProviders,
 * else defaultDrawable, and the first and last items can use their own drawables. Header and
 * footer rows of a HeaderFooterAdapter get no divider. The vertical path also skips excluded view
 * types, positions where a media group changes and, optionally, the last item. The public fields
 * are read on every layout and draw pass, so changes show on the next pass.
 */
package com.kuaishou.merchant.core.mvp.recycler.decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.CollectionUtils2;

import media.MediaSourceBinder;

import java.util.HashSet;
import java.util.Set;

import adapter.HeaderFooterAdapter;

import com.kuaishou.merchantshop.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Keyed by adapter view type; when empty, or when a type has no entry, getItemDrawable falls
   * back to defaultDrawable.
   */
  public final SparseArray<DrawableProvider> drawableProviders = new SparseArray<>();

  @IntDef({Orientation.HORIZONTAL_LIST, Orientation.VERTICAL_LIST})
  public @interface Orientation {
    // onDraw and getItemOffsets treat any value other than VERTICAL_LIST as horizontal.
    int HORIZONTAL_LIST = 0, VERTICAL_LIST = 1;
  }

  public interface DrawableProvider {
    /**
     * A null result reserves no gap below the item in getItemOffsets, and drawHorizontal draws
     * nothing for it.
     */
    Drawable getDrawable(RecyclerView parent, int position);
  }

  /**
   * Loaded once per instance; it is the fallback for the provider lookup and for the first and
   * last item drawables.
   */
  public Drawable defaultDrawable =
      AppCompatResources.getDrawable(App.Companion.getInstance().getApplication(), R.drawable.list_divider);
  public Drawable firstItemDrawable;
  public Drawable lastItemDrawable;
  public boolean showFirstDivider;
  public boolean showLastDivider;
  /**
   * Only drawVertical applies these, and only to regular dividers; drawFirstDivider uses the
   * parent padding alone.
   */
  public int leftPadding, rightPadding;

  /**
   * Applied only to items whose view type equals dividerViewType (default 0); for any other type
   * both count as zero. They shorten vertical-list dividers at their left and right ends, and
   * horizontal-list bars at their top and bottom.
   */
  public int startOffset, endOffset;
  public int dividerViewType;

  /**
   * Any non-null entry at an adapter position stops drawHorizontal from painting that item's bar;
   * getItemOffsets does not read it, so the gap is still reserved.
   */
  public SparseArray excludedPositions;
  /**
   * Read only by drawVertical, which drops the divider both on items of these types and on the
   * item just before one; getItemOffsets still reserves the gap.
   */
  public Set<Integer> excludedViewTypes = new HashSet<>();
  public @Orientation
  int orientation;

  /**
   * Vertical list showing both the first and the last divider.
   */
  public DividerItemDecoration() {
    this(Orientation.VERTICAL_LIST, true, true);
  }

  public DividerItemDecoration(@Orientation int orientation, boolean showFirstDivider, boolean showLastDivider) {
    this.showFirstDivider = showFirstDivider;
    this.showLastDivider = showLastDivider;
    this.orientation = orientation;
  }

  /**
   * Subclass hook: returning true makes drawVertical skip that position entirely, first divider
   * included, while getItemOffsets still reserves its space.
   */
  public boolean shouldSkipPosition(int position) {
    return false;
  }

  /**
   * For example, setDividerInsets(16, 16, 2) shortens dividers of type-2 items by 16 pixels at
   * each end and leaves other types full length.
   */
  public void setDividerInsets(int startOffset, int endOffset, int dividerViewType) {
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.dividerViewType = dividerViewType;
  }


  /**
   * When PatchProxy supplies a result it is returned; otherwise the provider for the view type at
   * position decides.
   */
  public final Drawable getItemDrawable(RecyclerView parent, int position) {
    if (PatchProxy.isSupport(DividerItemDecoration.class)) {
      Object obj = PatchProxy.applyTwoRefs(parent, position, this, DividerItemDecoration.class, "13");
      if (obj != PatchProxyResult.class) {
        return (Drawable) obj;
      }
    }

    // The size check skips the adapter view-type lookup when no providers are registered.
    if (drawableProviders.size() > 0) {
      int viewType = parent.getAdapter().getItemViewType(position);
      if (drawableProviders.get(viewType) != null) {
        return drawableProviders.get(viewType).getDrawable(parent, position);
      }
    }
    return defaultDrawable;
  }

  /**
   * when set FirstDrawable can modify this
   */
  public final Drawable getFirstItemDrawable() {
    // Returns null only when both this and defaultDrawable are null.
    return firstItemDrawable != null ? firstItemDrawable : defaultDrawable;
  }

  /**
   * when set LastDrawable can modify this
   */
  public final Drawable getLastItemDrawable() {
    return lastItemDrawable != null ? lastItemDrawable : defaultDrawable;
  }

  /**
   * Paints the first item's top divider in the space getItemOffsets reserved above it.
   */
  public final void drawFirstDivider(Canvas c, View parent, View child) {
    if (PatchProxy.applyVoidThreeRefs(c, parent, child, this, DividerItemDecoration.class, "6")) {
      return;
    }
    Drawable itemDrawable = getFirstItemDrawable();

    if (itemDrawable == null) {
      return;
    }

    int startOffset = this.startOffset;
    int endOffset = this.endOffset;

    // parent must be the RecyclerView itself, because it is cast here.
    RecyclerView adapterParent = (RecyclerView) parent;
    RecyclerView.Adapter adapter = adapterParent.getAdapter();
    if (adapter != null) {
      // Insets are kept only when adapter position 0 has dividerViewType.
      int viewType = adapter.getItemViewType(0);
      if (viewType != dividerViewType) {
        startOffset = 0;
        endOffset = 0;
      }
    }

    final int left = parent.getPaddingLeft() + startOffset;
    final int right = parent.getWidth() - parent.getPaddingRight() - endOffset;
    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
    final int bottom = child.getTop() - params.topMargin + Math.round(ViewCompat.getTranslationY(child));
    // The drawable ends at the child's top edge minus its top margin, follows translationY and
    // extends upward; e.g. top 100, margin 8, no translation and height 2 give bounds 90 to 92.
    final int top = bottom - itemDrawable.getIntrinsicHeight();
    itemDrawable.setBounds(left, top, right, bottom);
    itemDrawable.draw(c);
  }

  /**
   * Draws a bar to the right of each child, spanning the parent height minus padding. The bar's
   * width is the drawable's intrinsic width, matching what getItemOffsets reserves.
   */
  public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
    if (PatchProxy.applyVoidTwoRefs(canvas, parent, this, DividerItemDecoration.class, "7")) {
      return;
    }
    final int top = parent.getPaddingTop();
    final int bottom = parent.getHeight() - parent.getPaddingBottom();
    final int childCount = parent.getChildCount();
    RecyclerView.Adapter adapter = parent.getAdapter();

    for (int i = 0; i < childCount; i++) {
      // Only attached children are visited, so only visible items get a bar.
      int position = parent.getChildAdapterPosition(parent.getChildAt(i));
      Drawable drawable;
      if (drawableProviders.size() > 0) {
        drawable = getItemDrawable(parent, position);
      } else {
        drawable = defaultDrawable;
      }

      int startOffset = this.startOffset;
      int endOffset = this.endOffset;
      if (adapter != null) {
        int viewType = adapter.getItemViewType(position);
        if (viewType != dividerViewType) {
          startOffset = 0;
          endOffset = 0;
        }
      }

      // The insets are worked out before this check, but a skipped position uses none of them.
      if (excludedPositions != null && excludedPositions.get(position) != null) {
        continue;
      }

      if (drawable != null) {
        final View child = parent.getChildAt(i);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The bar starts after the child's right margin and follows translationX; e.g. right 300,
        // margin 4, no translation and width 2 give 304 to 306.
        final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
        final int right = left + drawable.getIntrinsicWidth();
        drawable.setBounds(left, top + startOffset, right, bottom - endOffset);
        drawable.draw(canvas);
      }
    }
  }

  public final void drawVertical(Canvas canvas, RecyclerView parent) {
    if (PatchProxy.applyVoidTwoRefs(canvas, parent, this, DividerItemDecoration.class, "5")) {
      return;
    }
    // Regular dividers span the parent width minus its padding and leftPadding/rightPadding, then
    // minus any per-type insets.
    final int left = parent.getPaddingLeft() + leftPadding;
    final int right = parent.getWidth() - parent.getPaddingRight() - rightPadding;
    final int childCount = parent.getChildCount();
    RecyclerView.Adapter adapter = parent.getAdapter();
    // skip header & footer item
    for (int i = 0; i < childCount; i++) {
      int position = parent.getChildAdapterPosition(parent.getChildAt(i));

      // skip item on header & footer
      if (isHeaderPosition(parent, position) || isFooterPosition(parent, position)) {
        continue;
      }

      // The checks run in a fixed order; every skip before the first-divider step also suppresses
      // the first item's top divider.
      if (shouldSkipPosition(position)) continue;

      // skip item that before excluded view type
      if (adapter != null &&
          !CollectionUtils2.isEmpty(excludedViewTypes) &&
          (excludedViewTypes.contains(adapter.getItemViewType(position))
              ||
              (position < adapter.getItemCount() - 1
                  && excludedViewTypes.contains(adapter.getItemViewType(position + 1))))) {
        // Example: with type 5 excluded and position 4 of type 5, positions 3 and 4 both lose
        // their divider; the itemCount - 1 bound keeps the look-ahead from running past the last
        // position.
        continue;
      }

      // Drawn before the media-group and last-item checks, so it still shows when those skip this
      // item's bottom divider.
      if (showFirstDivider && isFirstItem(parent, position)) {
        drawFirstDivider(canvas, parent, parent.getChildAt(i));
      }


      int startOffset = this.startOffset;
      int endOffset = this.endOffset;

      if (adapter != null) {
        int viewType = adapter.getItemViewType(position);
        if (viewType != dividerViewType) {
          startOffset = 0;
          endOffset = 0;
        }
      }

      // The group check works when the adapter is a MediaSourceBinder or wraps one inside a
      // HeaderFooterAdapter.
      MediaSourceBinder mediaSourceBinder = null;
      if (parent.getAdapter() instanceof MediaSourceBinder) {
        mediaSourceBinder = (MediaSourceBinder) parent.getAdapter();
      } else if (parent.getAdapter() instanceof HeaderFooterAdapter &&
          ((HeaderFooterAdapter) parent.getAdapter()).getWrappedAdapter() instanceof MediaSourceBinder) {
        mediaSourceBinder = (MediaSourceBinder) ((HeaderFooterAdapter) parent.getAdapter()).getWrappedAdapter();
      }

      if (mediaSourceBinder != null) {
        // No divider between items whose group ids differ; e.g. groups 1, 1, 2 give a divider
        // after position 0 but not after position 1. The count check keeps position + 1 in range.
        if (mediaSourceBinder.getCount() > position + 1) {
          int currentSourceId = mediaSourceBinder.getGroupId(position);
          int nextSourceId = mediaSourceBinder.getGroupId(position + 1);
          if (currentSourceId != nextSourceId) {
            continue;
          }
        }
      }

      // Matches getItemOffsets, which zeroes the bottom gap of the last item in this case.
      if (!showLastDivider && isLastItem(parent, position)) {
        continue;
      }

      Drawable drawable;
      if (drawableProviders.size() > 0) {
        drawable = getItemDrawable(parent, position);
      } else {
        drawable = defaultDrawable;
      }
      // The last item's own drawable, or defaultDrawable, replaces any provider result.
      if (isLastItem(parent, position)) {
        drawable = getLastItemDrawable();
      }

      if (drawable != null) {
        final View child = parent.getChildAt(i);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int bottom = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
        // Despite its name, top holds the lower edge: the divider runs down from the child's
        // bottom margin by its intrinsic height, e.g. bottom 200 and height 2 fill 200 to 202.
        final int top = bottom + drawable.getIntrinsicHeight();

        drawable.setBounds(left + startOffset, bottom, right - endOffset, top);
        drawable.draw(canvas);
      }
    }
  }

  /**
   * if not first item, return false
   */
  public final boolean isFirstItem(RecyclerView parent, int position) {
    if (PatchProxy.isSupport(DividerItemDecoration.class)) {
      Object obj = PatchProxy.applyTwoRefs(parent, position, this, DividerItemDecoration.class, "12");
      if (obj != PatchProxyResult.class) {
        return ((Boolean) obj).booleanValue();
      }
    }
    RecyclerView.Adapter parentAdapter = parent.getAdapter();
    if (parentAdapter instanceof HeaderFooterAdapter) {
      // The first data item follows the headers; with two headers, position 2 is first.
      return (position - ((HeaderFooterAdapter) parentAdapter).getHeaderCount() == 0);
    } else {
      return position == 0;
    }
  }

  /**
   * 检测是否为HeaderItem
   */
  public final boolean isHeaderPosition(RecyclerView parent, int position) {
    if (PatchProxy.isSupport(DividerItemDecoration.class)) {
      Object obj = PatchProxy.applyTwoRefs(parent, position, this, DividerItemDecoration.class, "10");
      if (obj != PatchProxyResult.class) {
        return ((Boolean) obj).booleanValue();
      }
    }
    // Without a HeaderFooterAdapter no position counts as a header; isFooterPosition works the
    // same way for footers.
    RecyclerView.Adapter parentAdapter = parent.getAdapter();
    if (parentAdapter instanceof HeaderFooterAdapter) {
      return ((HeaderFooterAdapter) parentAdapter).isHeader(position);
    }
    return false;
  }

  /**
   * if is Footer, return true
   */
  public final boolean isFooterPosition(RecyclerView parent, int position) {
    if (PatchProxy.isSupport(DividerItemDecoration.class)) {
      Object obj = PatchProxy.applyTwoRefs(parent, position, this, DividerItemDecoration.class, "9");
      if (obj != PatchProxyResult.class) {
        return ((Boolean) obj).booleanValue();
      }
    }
    RecyclerView.Adapter parentAdapter = parent.getAdapter();
    if (parentAdapter instanceof HeaderFooterAdapter) {
      return ((HeaderFooterAdapter) parentAdapter).isFooter(position);
    }
    return false;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, DividerItemDecoration.class, "8")) {
      return;
    }
    int itemPosition = parent.getChildAdapterPosition(view);
    // skip item on header & footer
    if (isHeaderPosition(parent, itemPosition) || isFooterPosition(parent, itemPosition)) {
      return;
    }

    // Resolved before the orientation branch, so providers affect both orientations.
    Drawable drawable = getItemDrawable(parent, itemPosition);

    if (orientation == Orientation.VERTICAL_LIST) {
      // if is first item && add FirsItem, first
      if (showFirstDivider && isFirstItem(parent, itemPosition)) {
        Drawable firstDrawable = getFirstItemDrawable();
        // The top gets the first drawable's height and the bottom the item drawable's height; e.g.
        // heights 2 and 1 leave 2 pixels above and 1 below.
        outRect.set(0, firstDrawable != null ? firstDrawable.getIntrinsicHeight() : 0, 0, drawable != null ? drawable.getIntrinsicHeight() : 0);
      } else {
        if (drawable != null) {
          outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
        }
      }
    } else {
      if (drawable != null) {
        // Horizontal lists reserve the drawable's width on the right only.
        outRect.set(0, 0, drawable.getIntrinsicWidth(), 0);
      }
    }

    // Only bottom is cleared, so in a horizontal list the last item's right gap remains.
    if (!showLastDivider && isLastItem(parent, itemPosition)) {
      // 明确设置不显示最后一个 divider
      outRect.bottom = 0;
    }
  }

  public final boolean isLastItem(RecyclerView parent, int position) {
    if (PatchProxy.isSupport(DividerItemDecoration.class)) {
      Object obj = PatchProxy.applyTwoRefs(parent, position, this, DividerItemDecoration.class, "11");
      if (obj != PatchProxyResult.class) {
        return ((Boolean) obj).booleanValue();
      }
    }

    RecyclerView.Adapter parentAdapter = parent.getAdapter();
    if (parentAdapter instanceof HeaderFooterAdapter) {
      // The last data item sits just before the footers; e.g. 10 items with 1 footer make position
      // 8 last. An adapter must be attached, since getItemCount is called on it.
      return (position == parentAdapter.getItemCount() - 1 - ((HeaderFooterAdapter) parentAdapter).getFooterCount());
    } else {
      return position == parentAdapter.getItemCount() - 1;
    }

  }

  /**
   * Setting null removes every divider that has neither a provider result nor its own first or
   * last drawable.
   */
  public void setDefaultDrawable(Drawable drawable) {
    this.defaultDrawable = drawable;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    if (PatchProxy.applyVoidThreeRefs(c, parent, state, this, DividerItemDecoration.class, "4")) {
      return;
    }
    // onDraw paints beneath the item views, unlike onDrawOver.
    if (orientation == Orientation.VERTICAL_LIST) {
      drawVertical(c, parent);
    } else {
      drawHorizontal(c, parent);
    }
  }
}
