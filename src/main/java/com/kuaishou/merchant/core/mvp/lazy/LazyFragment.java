package com.kuaishou.merchant.core.mvp.lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * A fragment that can put off building its content until it is first shown: with lazy loading
 * on, onCreateView returns an empty frame and the real view (onCreateLazyView) is created and
 * added to it when the fragment first resumes. Subclasses override either the lazy pair
 * (onCreateLazyView / onLazyViewCreated) or the content pair (onCreateContentView /
 * onContentViewCreated); the lazy pair calls the content pair by default.
 */
public class LazyFragment extends com.kuaishou.merchant.core.mvp.fragment.BaseFragment {

    private FrameLayout lazyContainer;
    private Bundle pendingState;
    private boolean lazyViewCreated;

    /** Whether this fragment may defer its view at all; pages that defer say so (they override this). */
    public boolean isLazyLoadEnabled() {
        return false;
    }

    /** Called by a tab host when this page becomes (or stops being) its selected tab. */
    public void setTabSelected(boolean selected) {
        setMenuVisibility(selected);
    }

    /** Whether the view is deferred this time. */
    public boolean shouldLazyLoad() {
        return isLazyLoadEnabled();
    }

    public View onCreateLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    public void onLazyViewCreated(View view, Bundle savedInstanceState) {
        onContentViewCreated(view, savedInstanceState);
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onContentViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lazyViewCreated = false;
        if (shouldLazyLoad() && !isResumed()) {
            lazyContainer = new FrameLayout(inflater.getContext());
            lazyContainer.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pendingState = savedInstanceState;
            return lazyContainer;
        }
        lazyContainer = null;
        View view = onCreateLazyView(inflater, container, savedInstanceState);
        lazyViewCreated = view != null;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (lazyContainer == null && lazyViewCreated) {
            onLazyViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lazyContainer != null && !lazyViewCreated) {
            View content = onCreateLazyView(LayoutInflater.from(lazyContainer.getContext()), lazyContainer, pendingState);
            if (content != null) {
                if (content.getParent() == null) {
                    lazyContainer.addView(content);
                }
                lazyViewCreated = true;
                onLazyViewCreated(content, pendingState);
            }
            pendingState = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyContainer = null;
        lazyViewCreated = false;
    }
}
