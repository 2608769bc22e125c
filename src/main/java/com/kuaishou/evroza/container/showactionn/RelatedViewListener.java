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

    void hide(@Nullable ViewGroup container, @Nullable Component source, boolean animated);

    void release();

    @Nullable View getRelatedView();

    int getContainerHeight();
}
