package com.kuaishou.evroza.container.showactionn;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.bowl.core.component.Component;

import app.ceiling.CeilingHost;

/**
 * Drives a suspending view from the related container's scrolling: the listener shows the
 * component's related view in the container once the component has scrolled up past the show
 * value (its mounting height), or out of the visible range, and hides it when it comes back.
 * show and hide are sent only when the state changes.
 */
public class RelatedScrollListener extends RecyclerView.OnScrollListener {
    @Nullable
    private RelatedViewListener listener;
    @Nullable
    private ViewGroup container;
    @Nullable
    private Component component;
    @Nullable
    private CeilingHost relatedContainer;
    /** The view already shown in the container, if any; with one the state starts as shown. */
    @Nullable
    private View attachView;
    private int showValue = 0;
    private boolean shown = false;

    public void setListener(@Nullable RelatedViewListener listener) {
        this.listener = listener;
    }

    public void setContainer(@Nullable ViewGroup container) {
        this.container = container;
    }

    public void setComponent(@Nullable Component component) {
        this.component = component;
    }

    public void setRelatedContainer(@Nullable CeilingHost relatedContainer) {
        this.relatedContainer = relatedContainer;
    }

    public void setAttachView(@Nullable View attachView) {
        this.attachView = attachView;
        this.shown = attachView != null;
    }

    /** The scroll distance of the component after which the view shows; the state is checked again. */
    public void setShowMedicalValue(int showValue) {
        this.showValue = showValue;
        updateState();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        updateState();
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateState();
        }
    }

    public void updateState() {
        if (component == null || relatedContainer == null || listener == null) {
            return;
        }
        boolean passed;
        View rootView = component.rootView;
        if (rootView != null && rootView.getParent() != null) {
            passed = rootView.getTop() <= -showValue;
        } else {
            passed = component.getAdapterPosition() < relatedContainer.getFirstVisiblePosition();
        }
        if (passed && !shown) {
            shown = true;
            listener.show(container, component.relatedComponent);
        } else if (!passed && shown) {
            shown = false;
            listener.hide(container, component.relatedComponent);
        }
    }

    /** Drops the container, component and view; the listener is kept. */
    public void release() {
        container = null;
        component = null;
        relatedContainer = null;
        attachView = null;
        showValue = 0;
        shown = false;
    }
}
