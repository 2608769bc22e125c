/*
 * Pairs a tip view with the layout params it will be added with and a flag for hiding the view it
 * covers. wrapWithTips makes sure the anchor sits inside a TipsContainer, putting a new container
 * in the anchor's place when needed, and attachTipsView then adds the tip above the anchor under
 * the given id, or reuses a child that already has that id. The wrapper stores itself as the tip
 * view's tag, which EmptyStates.removeTipsView reads back to decide the anchor's visibility.
 */
package app.emptystate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.tips.TipsContainer;

import app.view.ViewInflater;

public class TipsWrapper {
    /**
     * Params used when the tip is added to the container: the tip's own FrameLayout params if it
     * has them, otherwise match-parent.
     */
    public final FrameLayout.LayoutParams layoutParams;
    public final View tipsView;
    /**
     * Set on every wrapWithTips call, including one where the anchor has no parent.
     */
    public View anchorView;
    /**
     * When true, the anchor is made INVISIBLE while this tip is shown.
     */
    public final boolean hideOriginal;

    public TipsWrapper(View tipsView, boolean hideOriginal) {
        this.hideOriginal = hideOriginal;
        this.tipsView = tipsView;
        // The tag links the view back to this wrapper for removeTipsView.
        tipsView.setTag(this);
        ViewGroup.LayoutParams layoutParams = tipsView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            this.layoutParams = (FrameLayout.LayoutParams) layoutParams;
        } else {
            this.layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public TipsWrapper(View tipsView) {
        this(tipsView, true);
    }

    public TipsWrapper(Context context, int res, boolean hideOriginal) {
        this(ViewInflater.inflate(new FrameLayout(context), res), hideOriginal);
    }

    public TipsWrapper(Context context, int res) {
        this(context, res, true);
    }

    /**
     * Returns null when the anchor has no parent, the existing tip when one with anchorId is
     * already present, or else the newly added tip view.
     */
    public View wrapWithTips(View anchorView, int anchorId) {
        if (PatchProxy.isSupport(TipsWrapper.class)) {
            Object result = PatchProxy.applyTwoRefs(anchorView, anchorId, this, TipsWrapper.class, "1");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        this.anchorView = anchorView;
        ViewGroup parentView = (ViewGroup) anchorView.getParent();
        if (parentView == null) {
            return null;
        }
        if (parentView instanceof TipsContainer) {
            return attachTipsView(anchorView, parentView, anchorId);
        } else {
            // 用 TipsContainer 替换原视图所在位置
            FrameLayout newParent = new TipsContainer(anchorView.getContext());
            // The container takes over the anchor's index and layout params so the surrounding
            // layout stays the same; attachTipsView then puts the anchor back inside the
            // container.
            ViewGroup.LayoutParams layoutParams = anchorView.getLayoutParams();
            int index = parentView.indexOfChild(anchorView);
            parentView.removeViewAt(index);
            parentView.addView(newParent, index, layoutParams);
            // The anchor's background is copied onto the container, where it is drawn behind the
            // tip.
            Drawable background = anchorView.getBackground();
            if (background != null) {
                newParent.setBackgroundDrawable(background);
            }
            return attachTipsView(anchorView, newParent, anchorId);
        }
    }

    public final View attachTipsView(
            View anchorView, ViewGroup parentView, int anchorId) {
        if (PatchProxy.isSupport(TipsWrapper.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(anchorView, parentView, Integer.valueOf(anchorId), this, TipsWrapper.class, "2");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (View) applyThreeRefs;
            }
        }
        // A child with this id means the same tip is already shown: it is raised to the top and
        // returned, and this wrapper's tip view is not added.
        View exist = EmptyStates.findChildById(parentView, anchorId);
        if (exist != null) {
            exist.bringToFront();
            return exist;
        }
        tipsView.setId(anchorId);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (hideOriginal) {
            anchorView.setVisibility(View.INVISIBLE);
        }
        // Right after wrapWithTips creates a container the anchor is not in it, so it is added
        // first and stays below the tip in drawing order; if it is already there, only its params
        // are reset to match-parent.
        if (parentView.indexOfChild(anchorView) == -1) {
            parentView.addView(anchorView, layoutParams);
        } else {
            anchorView.setLayoutParams(layoutParams);
        }

        // Added last, so the tip draws above the anchor.
        parentView.addView(tipsView, this.layoutParams);
        return tipsView;
    }
}
