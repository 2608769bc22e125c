package com.kuaishou.evroza.container.showactionn;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.core.component.Component;

/**
 * Callbacks that a RelatedShowScrollListener uses to show, hide and measure the related view.
 * Containers and sources may be null.
 */
public interface RelatedViewListener {
    void show(@Nullable ViewGroup container, @Nullable Component source);

    void hide(@Nullable ViewGroup container, @Nullable Component source);

    // Defaults as RelatedViews gives them: a listener that leaves these out has nothing to release,
    // no view of its own and no height.
    default void hide(@Nullable ViewGroup container, @Nullable Component source, boolean animated) {
    }

    default void release() {
    }

    default @Nullable View getRelatedView() {
        return null;
    }

    default int getContainerHeight() {
        return 0;
    }
}
