/*
 * Static entry points that show and remove tip views over an anchor view. Showing builds a
 * TipsWrapper from an EmptyStateType and calls wrapWithTips, which moves the anchor into a
 * TipsContainer and adds the tip as a sibling whose view id is the type's hashCode. Removal finds
 * that sibling by id, removes it, resets the anchor's visibility from the hideOriginal flags of
 * the tips that remain, and, once only the anchor is left, puts the anchor back where the
 * container was. Tip views are recognised by their tag, which TipsWrapper sets to itself.
 */
package app.emptystate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.tips.TipsContainer;
import com.velbeno.retrofit.model.KwaiException;

@RequiresApi(api = 17)
public class EmptyStates {

    /**
     * Does nothing unless the anchor currently sits inside a TipsContainer; a view with no parent
     * also returns here.
     */
    public static void removeTipsById(View anchorView, int anchorId) {
        if (PatchProxy.isSupport(EmptyStates.class) && PatchProxy.applyVoidTwoRefs(anchorView, anchorId, null, EmptyStates.class, "8")) {
            return;
        }
        ViewGroup parentView = (ViewGroup) anchorView.getParent();
        if (!(parentView instanceof TipsContainer)) {
            return;
        }
        removeTipsView(anchorView, findChildById(parentView, anchorId));
    }

    /**
     * The first argument acts as the anchor and the second view's getId() as the tip id, so this
     * removes the sibling of emptyStatesContainer whose id equals anchorView's id.
     */
    public static void removeTipsForAnchor(View emptyStatesContainer, View anchorView) {
        if (PatchProxy.applyVoidTwoRefs(emptyStatesContainer, anchorView, null, EmptyStates.class, "7")) {
            return;
        }
        removeTipsById(emptyStatesContainer, anchorView.getId());
    }

    /**
     * A type's hashCode is the id its tip received when shown, so this removes the tips that
     * buildTipsView or showEmptyStateView added for those types; a null anchor or an empty list is
     * ignored.
     */
    public static void removeTipsByTypes(View anchorView, EmptyStateType... types) {
        if (PatchProxy.applyVoidTwoRefs(anchorView, types, null, EmptyStates.class, "5")) {
            return;
        }
        if (anchorView == null || types == null || types.length == 0) {
            return;
        }
        for (EmptyStateType type : types) {
            removeTipsById(anchorView, type.hashCode());
        }
    }

    /**
     * Linear scan of direct children only; returns the first child whose id matches, or null.
     */
    public static View findChildById(ViewGroup parentView, int anchorId) {
        if (PatchProxy.isSupport(EmptyStates.class)) {
            Object result = PatchProxy.applyTwoRefs(parentView, anchorId, null, EmptyStates.class, "11");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View child = parentView.getChildAt(i);
            if (child.getId() == anchorId) {
                return child;
            }
        }
        return null;
    }

    public static void removeTipsView(View anchorView, View tipsView) {
        if (PatchProxy.applyVoidTwoRefs(anchorView, tipsView, null, EmptyStates.class, "9")) {
            return;
        }
        ViewGroup parentView = (ViewGroup) anchorView.getParent();
        if (!(parentView instanceof TipsContainer)) {
            return;
        }
        parentView.removeView(tipsView);
        // 仍有需要隐藏原视图的提示时保持隐藏
        boolean hideOriginal = false;
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View child = parentView.getChildAt(i);
            // Tip views carry their TipsWrapper as tag; children with no tag, such as an untagged
            // anchor, are skipped.
            TipsWrapper tipsWrapper = (TipsWrapper) child.getTag();
            if (tipsWrapper != null && tipsWrapper.hideOriginal) {
                hideOriginal = true;
                break;
            }
        }
        // Example: removing a PAGE_NO_NETWORK tip while a PAGE_NO_DATA tip remains keeps the
        // anchor INVISIBLE, because the PAGE_NO_DATA wrapper hides the original.
        anchorView.setVisibility(hideOriginal ? View.INVISIBLE : View.VISIBLE);
        // A single remaining child is the anchor itself, so the container is no longer needed.
        if (parentView.getChildCount() == 1) {
            replaceContainer(parentView, anchorView);
        }
    }

    /**
     * Compares by reference, so only the three shared instances qualify, not new EmptyStateType
     * objects with the same layout.
     */
    public static boolean isLoadingType(EmptyStateType type) {
        return type == EmptyStateType.PAGE_LOADING || type == EmptyStateType.PAGE_RETRY
                || type == EmptyStateType.PAGE_NETWORK_ERROR;
    }

    /**
     * Reverses wrapWithTips: the anchor takes the container's index and layout params in the
     * container's parent. The anchor must be detached from the container first, because Android
     * refuses to add a view that still has a parent.
     */
    public static void replaceContainer(ViewGroup tipsContainer, View anchorView) {
        if (PatchProxy.applyVoidTwoRefs(tipsContainer, anchorView, null, EmptyStates.class, "10")) {
            return;
        }
        // 只剩原视图时用它替换 TipsContainer
        ViewGroup parentView = (ViewGroup) tipsContainer.getParent();
        ViewGroup.LayoutParams layoutParams = tipsContainer.getLayoutParams();
        int index = parentView.indexOfChild(tipsContainer);
        parentView.removeViewAt(index);
        if (anchorView.getParent() != null) {
            ViewGroup currentParent = (ViewGroup) anchorView.getParent();
            currentParent.removeView(anchorView);
        }

        parentView.addView(anchorView, index, layoutParams);
    }

    /**
     * Only a KwaiException supplies a message; any other throwable, or null, leaves the builder's
     * message unset.
     */
    public static View showErrorFor(View anchorView, Throwable throwable, View.OnClickListener listener) {
        Object result = PatchProxy.applyThreeRefs(anchorView, throwable, listener, null, EmptyStates.class, "1");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        String msg = (throwable instanceof KwaiException) ? ((KwaiException) throwable).mErrorMessage : null;
        return showErrorMessage(anchorView, msg, listener);
    }

    /**
     * Shows the PAGE_LOADING state over the anchor, then applies a builder holding the click
     * listener and the optional message to the returned view. If that tip is already shown, the
     * builder is applied to the existing tip.
     */
    public static View showErrorMessage(View anchorView, CharSequence message, View.OnClickListener listener) {
        Object result = PatchProxy.applyThreeRefs(anchorView, message, listener, null, EmptyStates.class, "2");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        View stateView = buildTipsView(anchorView, EmptyStateType.PAGE_LOADING);
        KwaiEmptyStateView.Builder builder = KwaiEmptyStateView.newBuilder();
        builder.setClickListener(listener);
        if (message != null) {
            builder.setMessage(message);
        }
        builder.apply(stateView);
        return stateView;
    }

    /**
     * Uses createView directly rather than the builder path in createEmptyState, and keys the tip
     * by the type's hashCode, so showing the same type twice raises the existing tip instead of
     * adding another.
     */
    public static View buildTipsView(View anchorView, EmptyStateType emptyState) {
        Object result = PatchProxy.applyTwoRefs(anchorView, emptyState, null, EmptyStates.class, "3");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        TipsWrapper tipsWrapper = emptyState
                .createView(anchorView.getContext());
        return tipsWrapper.wrapWithTips(anchorView, emptyState.hashCode());
    }

    /**
     * Same flow as buildTipsView, but through createEmptyState, so loading types get the builder
     * applied.
     */
    public static View showEmptyStateView(View anchorView, EmptyStateType emptyState,
            KwaiEmptyStateView.Builder builder) {
        Object result = PatchProxy.applyThreeRefs(anchorView, emptyState, builder, null, EmptyStates.class, "4");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        final TipsWrapper tipsWrapper = emptyState
                .createEmptyState(anchorView.getContext(), builder);
        return tipsWrapper.wrapWithTips(anchorView, emptyState.hashCode());
    }

    /**
     * anchorView becomes the tip and container the view it covers; the wrapper hides the container
     * and uses anchorView's hashCode as the tip id.
     */
    public static void attachToContainer(View container, View anchorView) {
        if (PatchProxy.applyVoidTwoRefs(container, anchorView, null, EmptyStates.class, "6")) {
            return;
        }
        TipsWrapper tipsWrapper = new TipsWrapper(anchorView);
        tipsWrapper.wrapWithTips(container, anchorView.hashCode());
    }
}
