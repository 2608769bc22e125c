/*
 * Configures ItemTouchHelper for drag-to-reorder in a RecyclerView. getMovementFlags grants the
 * configured drag flags and no swipe; EmptyQMedia placeholders get no flags when skipEmptyItems is
 * set. chooseDropTarget picks the item the dragged one swaps with. onSelectedChanged records the
 * adapter position when a drag starts, onMove tracks the latest target and forwards it to
 * KsAlbumOnItemChangedListener, and the return to idle logs a swap only if the position changed.
 * getMovementFlags stores the RecyclerView that chooseDropTarget reads later, so it must have run
 * first.
 */
package com.kwai.moved.impls.widget;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.album.selected.MultiSelectedItemAdapter;
import com.velbeno.gifshow.album.util.AlbumLogger;
import com.velbeno.gifshow.models.EmptyQMedia;
import com.velbeno.utility.KLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 支持水平方向上长按拖拽
 */
public class KsAlbumHorizontalItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final int VERTICAL_DIRECTIONS = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    public static final int HORIZONTAL_DIRECTIONS = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
    public static final int ALL_DIRECTIONS = VERTICAL_DIRECTIONS | HORIZONTAL_DIRECTIONS;
    public static final String TAG = "HorizontalItemTouchHelperCallback";
    /**
     * Receives the select, move and clear callbacks; it is called without a null check, so it must
     * be supplied.
     */
    public final KsAlbumOnItemChangedListener listener;

    /**
     * Adapter position at drag start; logDragEnd compares it with dragCurrentPosition, the latest
     * onMove target.
     */
    public int dragStartPosition = 0;
    public int dragCurrentPosition = 0;
    /**
     * Used as the drag half of makeMovementFlags.
     */
    public int dragFlags;
    public boolean longPressDragEnabled;
    /**
     * Pixel bounds on the drawn dY, applied only while verticalLimited is true.
     */
    public float minVerticalBound = 0;
    public float maxVerticalBound = 0;
    /**
     * The same bounds for dX, applied only while horizontalLimited is true.
     */
    public float minHorizontalBound = 0;
    public float maxHorizontalBound = 0;
    public boolean verticalLimited;
    public boolean horizontalLimited;

    /**
     * Captured in getMovementFlags for chooseDropTarget's item-count lookup; clearRecyclerView
     * drops it.
     */
    public RecyclerView recyclerView;
    /**
     * When true, a swap triggers once the dragged item passes half its own width into the target
     * rather than the full target edge, and getMoveThreshold drops to 0.
     */
    public boolean centerAligned = false;
    public boolean skipEmptyItems;


    public KsAlbumHorizontalItemTouchHelperCallback(final KsAlbumOnItemChangedListener listener, int dragFlags,
                                                    final boolean longPressDragEnabled, boolean skipEmptyItems) {
        this.listener = listener;
        this.dragFlags = dragFlags;
        this.longPressDragEnabled = longPressDragEnabled;
        this.skipEmptyItems = skipEmptyItems;
    }

    public void setCenterAligned(final boolean aligned) {
        centerAligned = aligned;
    }

    public void setVerticalLimits(boolean limited, int min, int max) {
        verticalLimited = limited;
        minVerticalBound = min;
        maxVerticalBound = max;
    }

    public void clearRecyclerView() {
        recyclerView = null;
    }

    @Override
    public ViewHolder chooseDropTarget(ViewHolder selected, List<ViewHolder> dropTargets, int curX, int curY) {
        if (PatchProxy.isSupport(KsAlbumHorizontalItemTouchHelperCallback.class)) {
            Object result = PatchProxy.applyFourRefs(selected, dropTargets, curX, curY, this,
                    KsAlbumHorizontalItemTouchHelperCallback.class, "9");
            if (result != PatchProxyResult.class) {
                return (ViewHolder) result;
            }
        }
        // right and bottom are the dragged item's current edges; dx and dy are its shift from the
        // laid-out position, and their signs pick which directional checks run.
        int right = curX + selected.itemView.getWidth();
        int bottom = curY + selected.itemView.getHeight();
        int winnerScore = -1;
        ViewHolder winnerTarget = null;
        final int dx = curX - selected.itemView.getLeft();
        final int dy = curY - selected.itemView.getTop();
        final int targetsSize = dropTargets.size();
        final int selectHalfWidth = selected.itemView.getWidth() / 2;
        for (int i = 0; i < targetsSize; i++) {
            final ViewHolder target = dropTargets.get(i);

            // Moving right: a target further right qualifies once the dragged right edge passes
            // the target's right edge. Width 100 at left 0 and a target spanning 100 to 200: curX
            // 130 gives right 230, diff -30, score 30. With centerAligned the edge is pulled in by
            // 50, so curX 60 (right 160) already gives diff -10.
            if (dx > 0) {
                int diff = target.itemView.getRight();
                // The last adapter item keeps its full right edge, so moving past it needs the
                // dragged right edge to reach that edge.
                if (centerAligned && target.getAdapterPosition() < recyclerView.getAdapter().getItemCount() - 1) {
                    diff -= selectHalfWidth;
                }
                diff -= right;
                if (diff < 0 && target.itemView.getRight() > selected.itemView.getRight()) {
                    // The largest overshoot wins over all targets and both axes, since winnerScore
                    // is shared; ties keep the earlier target.
                    final int score = Math.abs(diff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winnerTarget = target;
                    }
                }
            }

            // Moving left mirrors this with left edges: curX must pass the target's left edge,
            // plus half the dragged width when centerAligned.
            if (dx < 0) {
                int diff = target.itemView.getLeft();
                if (centerAligned) {
                    diff += selectHalfWidth;
                }
                diff -= curX;
                if (diff > 0 && target.itemView.getLeft() < selected.itemView.getLeft()) {
                    final int score = Math.abs(diff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winnerTarget = target;
                    }
                }
            }

            // Vertical checks follow the same pattern with tops and bottoms, using half the
            // dragged height for center alignment.
            if (dy < 0) {
                int diff = target.itemView.getTop();
                if (centerAligned) {
                    diff += selected.itemView.getHeight() / 2;
                }
                diff -= curY;
                if (diff > 0 && target.itemView.getTop() < selected.itemView.getTop()) {
                    final int score = Math.abs(diff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winnerTarget = target;
                    }
                }
            }

            if (dy > 0) {
                int diff = target.itemView.getBottom();
                if (centerAligned) {
                    diff -= selected.itemView.getHeight() / 2;
                }
                diff -= bottom;
                if (diff < 0 && target.itemView.getBottom() > selected.itemView.getBottom()) {
                    final int score = Math.abs(diff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winnerTarget = target;
                    }
                }
            }
        }
        // Null when no target was passed far enough, and ItemTouchHelper then makes no move.
        return winnerTarget;
    }

    @Override
    public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
        if (PatchProxy.applyVoidTwoRefs(recyclerView, viewHolder, this, KsAlbumHorizontalItemTouchHelperCallback.class, "8")) {
            return;
        }
        super.clearView(recyclerView, viewHolder);
        // The listener is skipped without a RecyclerView and during a layout pass.
        if (recyclerView != null && !recyclerView.isComputingLayout()) {
            listener.onItemClear(viewHolder);
        }
    }

    @Override
    public float getMoveThreshold(@NonNull ViewHolder viewHolder) {
        Object result = PatchProxy.applyOneRefs(viewHolder, this, KsAlbumHorizontalItemTouchHelperCallback.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        // A threshold of 0 lets any overlap reach chooseDropTarget, whose centerAligned rule then
        // decides; otherwise the library default applies.
        return centerAligned ? 0 : super.getMoveThreshold(viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
        Object result = PatchProxy.applyTwoRefs(recyclerView, viewHolder, this, KsAlbumHorizontalItemTouchHelperCallback.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Stored here for chooseDropTarget, which reads the adapter's item count through it.
        this.recyclerView = recyclerView;
        if (skipEmptyItems) {
            int position = viewHolder.getAdapterPosition();
            // Assumes the adapter is a MultiSelectedItemAdapter whenever skipEmptyItems is set;
            // any other adapter makes the cast throw.
            MultiSelectedItemAdapter adapter = (MultiSelectedItemAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                Object item = adapter.getItem(position);
                if (item instanceof EmptyQMedia) {
                    // 空占位项不可拖动
                    return makeMovementFlags(0, 0);
                }
            }
        }

        // Swipe flags are 0, so items can only be dragged.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        Object result = PatchProxy.apply(null, this, KsAlbumHorizontalItemTouchHelperCallback.class, "6");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        return super.isItemViewSwipeEnabled();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        Object result = PatchProxy.apply(null, this, KsAlbumHorizontalItemTouchHelperCallback.class, "7");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Both the base default and the constructor flag must allow long-press drag.
        return super.isLongPressDragEnabled() && longPressDragEnabled;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (PatchProxy.isSupport(KsAlbumHorizontalItemTouchHelperCallback.class)
                && PatchProxy.applyVoid(new Object[]{c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive}, this,
                KsAlbumHorizontalItemTouchHelperCallback.class, "10")) {
            return;
        }
        KLogger.debug(TAG, "onChildDraw() called with: viewHolder = [" + viewHolder + "], dX = [" + dX + "], dY = [" + dY + "]");
        // Clamps only the drawn offset: bounds -20 and 20 turn dY 35 into 20 and -50 into -20,
        // while drop-target choice uses the helper's own unclamped position.
        if (verticalLimited) {
            if (dY < minVerticalBound) {
                dY = minVerticalBound;
            } else if (dY > maxVerticalBound) {
                dY = maxVerticalBound;
            }
        }

        if (horizontalLimited) {
            if (dX < minHorizontalBound) {
                dX = minHorizontalBound;
            } else if (dX > maxHorizontalBound) {
                dX = maxHorizontalBound;
            }
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
        Object result = PatchProxy.applyThreeRefs(recyclerView, viewHolder, target, this,
                KsAlbumHorizontalItemTouchHelperCallback.class, "2");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Each move overwrites this, so only the last target position counts for logDragEnd.
        dragCurrentPosition = target.getAdapterPosition();
        listener.onItemMove(viewHolder, target, recyclerView);
        // Always true, so ItemTouchHelper treats every move as done whatever the listener returns.
        return true;
    }

    @Override
    public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
        if (PatchProxy.isSupport(KsAlbumHorizontalItemTouchHelperCallback.class)
                && PatchProxy.applyVoidTwoRefs(viewHolder, actionState, this, KsAlbumHorizontalItemTouchHelperCallback.class, "3")) {
            return;
        }
        super.onSelectedChanged(viewHolder, actionState);
        // Any non-idle state notifies onItemSelect; idle does not.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            KLogger.debug(TAG, "onSelectedChanged() called with: viewHolder = [" + viewHolder + "], actionState = [" + actionState + "]");
            listener.onItemSelect(viewHolder);
        }
        // A drag start records the position, and the return to idle ends the drag and may log.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            recordDragStartPosition(viewHolder, actionState);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            logDragEnd(viewHolder, actionState);
        }
    }

    /**
     * Left empty because swipe flags are always 0.
     */
    @Override
    public void onSwiped(ViewHolder viewHolder, int direction) {
    }

    public void logDragEnd(ViewHolder viewHolder, int actionState) {
        if (PatchProxy.isSupport(KsAlbumHorizontalItemTouchHelperCallback.class) && PatchProxy.applyVoidTwoRefs(viewHolder, actionState, this, KsAlbumHorizontalItemTouchHelperCallback.class, "5")) {
            return;
        }
        // Logs only a net change: dragging from 2 to 4 and back to 2 logs nothing.
        if (dragStartPosition != dragCurrentPosition) {
            AlbumLogger.logSwapItem();
        }
    }

    public void recordDragStartPosition(ViewHolder viewHolder, int actionState) {
        if (PatchProxy.isSupport(KsAlbumHorizontalItemTouchHelperCallback.class) && PatchProxy.applyVoidTwoRefs(viewHolder, actionState, this, KsAlbumHorizontalItemTouchHelperCallback.class, "4")) {
            return;
        }
        // Both positions start equal, so a drag with no onMove logs nothing.
        dragStartPosition = viewHolder.getAdapterPosition();
        dragCurrentPosition = dragStartPosition;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DragLimitType {
    }
}
