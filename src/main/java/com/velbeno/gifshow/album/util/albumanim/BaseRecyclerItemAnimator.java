/*
 * Each requested item animation is recorded first and played later as a staggered batch on the
 * item view's ViewPropertyAnimator. The animate* overrides queue holders in the pending lists and
 * put each view into its start state. runPendingAnimations starts removals at once, posts moves
 * and changes to run after the remove duration, and posts additions after that plus the longer of
 * the move and change durations. A holder moves from a pending list to a running list when its
 * animation starts. Batches wait in the *List fields while their start is posted. isRunning checks
 * every one of these lists, so the finished notice waits until all of them are empty.
 */
package com.velbeno.gifshow.album.util.albumanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the album's item animators. It queues RecyclerView's add, remove, move and change
 * animations and runs them in that order (removals first, then moves and changes, then additions),
 * like the platform's default animator. Subclasses shape the add and remove animations through
 * {@link #addItemAnimator}, {@link #addItemAnimatorImpl}, {@link #removeItemAnimatorImpl} and
 * {@link #endAnimationItemState}; an Impl hook that installs its own listener must remove the holder
 * from the given list and call the dispatch methods itself.
 */
public abstract class BaseRecyclerItemAnimator extends SimpleItemAnimator {

    /**
     * One queued move: the holder with its old and new layout position in pixels, where fromX and
     * fromY already include any translation the view had when the move was requested.
     */
    private static final class MoveInfo {
        final RecyclerView.ViewHolder holder;
        final int fromX;
        final int fromY;
        final int toX;
        final int toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * The holders are not final because endAnimation clears the side it ends early; the entry is
     * dropped once both sides are null.
     */
    private static final class ChangeInfo {
        RecyclerView.ViewHolder oldHolder;
        RecyclerView.ViewHolder newHolder;
        final int fromX;
        final int fromY;
        final int toX;
        final int toY;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * Requests not yet started; the animate* overrides fill these and runPendingAnimations drains
     * them.
     */
    private final ArrayList<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    private final ArrayList<MoveInfo> mPendingMoves = new ArrayList<>();
    private final ArrayList<ChangeInfo> mPendingChanges = new ArrayList<>();

    /**
     * Batches handed out by runPendingAnimations that are still waiting on a posted delay; each
     * runnable removes its own batch when it runs, and endAnimations pulls them back to finish
     * them at once.
     */
    private final ArrayList<ArrayList<RecyclerView.ViewHolder>> mAdditionsList = new ArrayList<>();
    private final ArrayList<ArrayList<MoveInfo>> mMovesList = new ArrayList<>();
    private final ArrayList<ArrayList<ChangeInfo>> mChangesList = new ArrayList<>();

    /**
     * Holders whose animation has started; each leaves its list in the animation's end callback or
     * in endAnimation, and subclass hooks receive these lists as their animations argument.
     */
    protected final ArrayList<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    protected final ArrayList<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();
    protected final ArrayList<RecyclerView.ViewHolder> mMoveAnimations = new ArrayList<>();
    protected final ArrayList<RecyclerView.ViewHolder> mChangeAnimations = new ArrayList<>();

    /** Puts a newly added item into its start state before its add animation runs. */
    public void addItemAnimator(RecyclerView.ViewHolder holder) {
        // The start state is set when the add is queued, so the view stays hidden during any delay
        // before additions run.
        holder.itemView.setAlpha(0f);
    }

    /** Shapes the add animation of one item: a fade in unless a subclass says otherwise. */
    public ViewPropertyAnimator addItemAnimatorImpl(final RecyclerView.ViewHolder holder, final View view,
            final ViewPropertyAnimator animation, final ArrayList<RecyclerView.ViewHolder> animations) {
        // This listener owns the bookkeeping: without removing the holder from animations,
        // isRunning stays true and the finished notice is never sent.
        animation.alpha(1f).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cut-short add leaves the item fully visible rather than half faded.
                view.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The listener is cleared because animate() hands back the same animator for this
                // view, and a later animation would otherwise call this one again.
                animation.setListener(null);
                dispatchAddFinished(holder);
                animations.remove(holder);
                dispatchFinishedWhenDone();
            }
        });
        return animation;
    }

    /** Shapes the remove animation of one item: a fade out unless a subclass says otherwise. */
    public ViewPropertyAnimator removeItemAnimatorImpl(final RecyclerView.ViewHolder holder, final View view,
            final ViewPropertyAnimator animation, final ArrayList<RecyclerView.ViewHolder> animations) {
        animation.alpha(0f).setDuration(getRemoveDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchRemoveStarting(holder);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animation.setListener(null);
                // The faded view is restored to full alpha because its holder can be recycled and
                // shown again.
                view.setAlpha(1f);
                dispatchRemoveFinished(holder);
                animations.remove(holder);
                dispatchFinishedWhenDone();
            }
        });
        return animation;
    }

    /** Restores an item view whose animation was ended early to its resting state. */
    public void endAnimationItemState(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    /** Tells the listeners that all animations are over once nothing is pending or running. */
    public void dispatchFinishedWhenDone() {
        // isRunning also counts pending and posted work, so this fires only after the last running
        // animation ends and nothing new is queued.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Any animation in flight on this view is finished first, together with its pending
        // entries, so one holder is never animated twice.
        resetAnimation(holder);
        mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        resetAnimation(holder);
        addItemAnimator(holder);
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The current translation is added so an interrupting move starts where the view is drawn;
        // fromX 100 with translationX -20 becomes 80.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        resetAnimation(holder);
        // For a move from y 0 to y 200, deltaY is 200 and translationY -200 keeps the view drawn
        // at its old spot until animateMoveImpl animates the translation back to 0.
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            // With nothing to animate the move is reported finished at once, and false tells
            // RecyclerView nothing was queued.
            dispatchMoveFinished(holder);
            return false;
        }
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        mPendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
            int fromX, int fromY, int toX, int toY) {
        // The same holder on both sides means only its position changed, so it is handled as a
        // move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // Translation and alpha are saved before resetAnimation, which can reset them, and are
        // restored so the old view fades on from where it is.
        float prevTranslationX = oldHolder.itemView.getTranslationX();
        float prevTranslationY = oldHolder.itemView.getTranslationY();
        float prevAlpha = oldHolder.itemView.getAlpha();
        resetAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        if (newHolder != null) {
            resetAnimation(newHolder);
            // The new view is drawn where the old one shows: for fromX 0, toX 100 and an old
            // translation of 10, it gets -(100 - 0 - 10) = -90 and so sits at 10, just like the
            // old view.
            newHolder.itemView.setTranslationX(-(int) (toX - fromX - prevTranslationX));
            newHolder.itemView.setTranslationY(-(int) (toY - fromY - prevTranslationY));
            newHolder.itemView.setAlpha(0f);
        }
        mPendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // These flags are read before the lists are cleared; they choose the delays below.
        boolean removals = !mPendingRemovals.isEmpty();
        boolean moves = !mPendingMoves.isEmpty();
        boolean changes = !mPendingChanges.isEmpty();
        boolean additions = !mPendingAdditions.isEmpty();
        if (!removals && !moves && !changes && !additions) {
            return;
        }
        // Removals start at once; each holder joins mRemoveAnimations before its animation starts
        // so isRunning sees it.
        for (RecyclerView.ViewHolder holder : mPendingRemovals) {
            View view = holder.itemView;
            mRemoveAnimations.add(holder);
            removeItemAnimatorImpl(holder, view, view.animate(), mRemoveAnimations).start();
        }
        mPendingRemovals.clear();

        // The batch is copied and the pending lists are cleared, so requests that arrive during
        // the delay go into a new batch.
        final ArrayList<MoveInfo> moveList = new ArrayList<>(mPendingMoves);
        mPendingMoves.clear();
        final ArrayList<ChangeInfo> changeList = new ArrayList<>(mPendingChanges);
        mPendingChanges.clear();
        final ArrayList<RecyclerView.ViewHolder> addList = new ArrayList<>(mPendingAdditions);
        mPendingAdditions.clear();
        // The batches are registered before they run or are posted, so isRunning reports true
        // while they wait and endAnimations can reach them.
        mMovesList.add(moveList);
        mChangesList.add(changeList);

        Runnable movesAndChanges = () -> {
            for (MoveInfo info : moveList) {
                animateMoveImpl(info);
            }
            for (ChangeInfo info : changeList) {
                animateChangeImpl(info);
            }
            mMovesList.remove(moveList);
            mChangesList.remove(changeList);
        };
        Runnable adds = () -> {
            for (RecyclerView.ViewHolder holder : addList) {
                View view = holder.itemView;
                mAddAnimations.add(holder);
                addItemAnimatorImpl(holder, view, view.animate(), mAddAnimations).start();
            }
            mAdditionsList.remove(addList);
        };
        long removeDuration = removals ? getRemoveDuration() : 0;
        if (removals && (moves || changes)) {
            // The delayed runnable is posted on a view from this batch: the first move's view, or
            // else the first change's old view, or its new view when there is no old one.
            View view = (!moveList.isEmpty() ? moveList.get(0).holder : changeList.get(0).oldHolder != null
                    ? changeList.get(0).oldHolder : changeList.get(0).newHolder).itemView;
            view.postOnAnimationDelayed(movesAndChanges, removeDuration);
        } else {
            movesAndChanges.run();
        }
        if (additions) {
            mAdditionsList.add(addList);
            // Additions are registered only when present; the adds runnable removes the batch when
            // it runs.
            if (removals || moves || changes) {
                long moveDuration = moves ? getMoveDuration() : 0;
                long changeDuration = changes ? getChangeDuration() : 0;
                // With removals, moves and changes at durations of 120, 250 and 200 ms, additions
                // start after 120 + max(250, 200) = 370 ms.
                long delay = removeDuration + Math.max(moveDuration, changeDuration);
                addList.get(0).itemView.postOnAnimationDelayed(adds, delay);
            } else {
                adds.run();
            }
        }
    }

    private void animateMoveImpl(final MoveInfo info) {
        final RecyclerView.ViewHolder holder = info.holder;
        final View view = holder.itemView;
        final int deltaX = info.toX - info.fromX;
        final int deltaY = info.toY - info.fromY;
        // Only the axes that moved are animated; every animate() call returns the view's one
        // animator, so these targets and the listener below make up a single animation.
        if (deltaX != 0) {
            view.animate().translationX(0f);
        }
        if (deltaY != 0) {
            view.animate().translationY(0f);
        }
        final ViewPropertyAnimator animation = view.animate();
        mMoveAnimations.add(holder);
        animation.setDuration(getMoveDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchMoveStarting(holder);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled move snaps the moved axes to 0, so the view lands on its laid-out
                // spot.
                if (deltaX != 0) {
                    view.setTranslationX(0f);
                }
                if (deltaY != 0) {
                    view.setTranslationY(0f);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animation.setListener(null);
                dispatchMoveFinished(holder);
                mMoveAnimations.remove(holder);
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    private void animateChangeImpl(final ChangeInfo info) {
        final RecyclerView.ViewHolder oldHolder = info.oldHolder;
        final RecyclerView.ViewHolder newHolder = info.newHolder;
        if (oldHolder != null) {
            final View view = oldHolder.itemView;
            // The old view slides by the full move distance while fading out, so it ends up drawn
            // at the new position.
            final ViewPropertyAnimator oldAnimation = view.animate().setDuration(getChangeDuration());
            mChangeAnimations.add(oldHolder);
            oldAnimation.translationX(info.toX - info.fromX).translationY(info.toY - info.fromY).alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            dispatchChangeStarting(oldHolder, true);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            oldAnimation.setListener(null);
                            // The old view is reset after its fade because its holder can be
                            // reused.
                            view.setAlpha(1f);
                            view.setTranslationX(0f);
                            view.setTranslationY(0f);
                            dispatchChangeFinished(oldHolder, true);
                            mChangeAnimations.remove(oldHolder);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
        if (newHolder != null) {
            final View newView = newHolder.itemView;
            final ViewPropertyAnimator newAnimation = newView.animate();
            mChangeAnimations.add(newHolder);
            // The new view animates from the offset set in animateChange back to its laid-out spot
            // while fading in.
            newAnimation.translationX(0f).translationY(0f).setDuration(getChangeDuration()).alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            dispatchChangeStarting(newHolder, false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            newAnimation.setListener(null);
                            newView.setAlpha(1f);
                            newView.setTranslationX(0f);
                            newView.setTranslationY(0f);
                            dispatchChangeFinished(newHolder, false);
                            mChangeAnimations.remove(newHolder);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
    }

    private void resetAnimation(RecyclerView.ViewHolder holder) {
        // Used before each new request so the holder's earlier state is finished and reported
        // first.
        holder.itemView.animate().cancel();
        endAnimation(holder);
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        View view = item.itemView;
        // Cancelling a started animation runs its end callback, which reports the item and drops
        // it from its running list; the loops below finish entries still pending.
        view.animate().cancel();
        // The loop walks backwards so removing by index skips no entry.
        for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
            if (mPendingMoves.get(i).holder == item) {
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                dispatchMoveFinished(item);
                mPendingMoves.remove(i);
            }
        }
        for (int i = mPendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo info = mPendingChanges.get(i);
            if (info.oldHolder == item || info.newHolder == item) {
                // Only the side being ended is reported and cleared, and the change entry stays
                // queued while its other holder still waits.
                boolean oldItem = info.oldHolder == item;
                endAnimationItemState(view);
                dispatchChangeFinished(item, oldItem);
                if (oldItem) {
                    info.oldHolder = null;
                } else {
                    info.newHolder = null;
                }
                if (info.oldHolder == null && info.newHolder == null) {
                    mPendingChanges.remove(i);
                }
            }
        }
        if (mPendingRemovals.remove(item)) {
            endAnimationItemState(view);
            dispatchRemoveFinished(item);
        }
        if (mPendingAdditions.remove(item)) {
            endAnimationItemState(view);
            dispatchAddFinished(item);
        }
        // Any leftover running entry is dropped so isRunning can become false before the finish
        // check.
        mRemoveAnimations.remove(item);
        mAddAnimations.remove(item);
        mMoveAnimations.remove(item);
        mChangeAnimations.remove(item);
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        // Posted batches count as running even before any of their animations start.
        return !mPendingAdditions.isEmpty() || !mPendingChanges.isEmpty() || !mPendingMoves.isEmpty()
                || !mPendingRemovals.isEmpty() || !mMoveAnimations.isEmpty() || !mRemoveAnimations.isEmpty()
                || !mAddAnimations.isEmpty() || !mChangeAnimations.isEmpty() || !mMovesList.isEmpty()
                || !mChangesList.isEmpty() || !mAdditionsList.isEmpty();
    }

    @Override
    public void endAnimations() {
        // Waiting batches are moved back to pending and emptied in place, so when their posted
        // runnables run later they find empty lists and start nothing.
        for (ArrayList<MoveInfo> moves : mMovesList) {
            mPendingMoves.addAll(moves);
            moves.clear();
        }
        mMovesList.clear();
        for (ArrayList<ChangeInfo> changes : mChangesList) {
            mPendingChanges.addAll(changes);
            changes.clear();
        }
        mChangesList.clear();
        for (ArrayList<RecyclerView.ViewHolder> additions : mAdditionsList) {
            mPendingAdditions.addAll(additions);
            additions.clear();
        }
        mAdditionsList.clear();
        // Queued moves jump straight to their laid-out position.
        for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo info = mPendingMoves.get(i);
            info.holder.itemView.setTranslationX(0f);
            info.holder.itemView.setTranslationY(0f);
            dispatchMoveFinished(info.holder);
        }
        mPendingMoves.clear();
        // Queued removals never started, so their views are untouched and are only reported.
        for (RecyclerView.ViewHolder holder : mPendingRemovals) {
            dispatchRemoveFinished(holder);
        }
        mPendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : mPendingAdditions) {
            endAnimationItemState(holder.itemView);
            dispatchAddFinished(holder);
        }
        mPendingAdditions.clear();
        for (ChangeInfo info : mPendingChanges) {
            if (info.oldHolder != null) {
                endAnimationItemState(info.oldHolder.itemView);
                dispatchChangeFinished(info.oldHolder, true);
            }
            if (info.newHolder != null) {
                endAnimationItemState(info.newHolder.itemView);
                dispatchChangeFinished(info.newHolder, false);
            }
        }
        mPendingChanges.clear();
        // Running animations are cancelled; each end callback reports its item and removes the
        // holder from its list.
        cancelAll(mRemoveAnimations);
        cancelAll(mMoveAnimations);
        cancelAll(mAddAnimations);
        cancelAll(mChangeAnimations);
        dispatchAnimationsFinished();
    }

    private static void cancelAll(List<RecyclerView.ViewHolder> viewHolders) {
        // The list is walked backwards because a cancel runs the end callback, which in the
        // default animations removes that holder from this same list.
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            viewHolders.get(i).itemView.animate().cancel();
        }
    }
}
