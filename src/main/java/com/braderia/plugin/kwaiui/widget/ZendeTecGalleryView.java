/*
 * Lays out one to six image cells and binds image URLs into them. bindImages clamps the list size
 * to that range, replaces its children with the matching cell layout from CELL_IDS, gathers the
 * image views of that layout depth-first through collectImages, and gives each one a placeholder
 * and, where a URL exists, the image and a click listener. A click reports the cell's index to the
 * listener set by setGalleryImageClickListener, which is read only at click time.
 */
package com.braderia.plugin.kwaiui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.callback2.ProgressListener;
import tokenresources.DialogResourceIds;

import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.image.KwaiImageView;

import viewutils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZendeTecGalleryView extends LinearLayout {
    public static final int MAX_COUNT = 6;
    public static final int MIN_COUNT = 1;
    /**
     * Read on every click, so it may be set before or after bindImages.
     */
    public ProgressListener clickListener;
    /**
     * Replaced on each bindImages; collectImages appends to it and needs it non-null.
     */
    public List<KwaiImageView> imageViews;
    /**
     * One layout per image count, so CELL_IDS[n - 1] serves n images and its length must match
     * MAX_COUNT.
     */
    public static final int[] CELL_IDS = {DialogResourceIds.cell_1, DialogResourceIds.cell_2, DialogResourceIds.cell_3, DialogResourceIds.cell_4, DialogResourceIds.cell_5, DialogResourceIds.cell_6};

    public ZendeTecGalleryView(Context context) {
        super(context);
    }

    public ZendeTecGalleryView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ZendeTecGalleryView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Appends image views in child order, descending into nested groups and skipping other views;
     * a view that is itself an image view rather than a group is added alone.
     */
    public final void collectImages(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, ZendeTecGalleryView.class, "1")) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = viewGroup.getChildAt(index);
                if (childAt instanceof KwaiImageView) {
                    this.imageViews.add((KwaiImageView) childAt);
                } else if (childAt instanceof ViewGroup) {
                    collectImages(childAt);
                }
            }
            return;
        }
        if (view instanceof KwaiImageView) {
            this.imageViews.add((KwaiImageView) view);
        }
    }

    public void bindImages(@Nullable List<String> list, int placeHolderRes) {
        if (PatchProxy.isSupport(ZendeTecGalleryView.class) && PatchProxy.applyVoidTwoRefs(list, placeHolderRes, this, ZendeTecGalleryView.class, "2")) {
            return;
        }
        // A null list is treated as empty and still yields one placeholder cell.
        if (list == null) {
            list = Collections.emptyList();
        }
        // Clamps the count: 0 urls give 1, 4 give 4, 9 give 6, so at most the first six urls can
        // be shown.
        int min = Math.min(MAX_COUNT, Math.max(MIN_COUNT, list.size()));
        // Cells of an earlier bind are removed, so only the new layout's image views are collected.
        removeAllViews();
        StatusBarUtils.inflate(this, CELL_IDS[min - 1], true);
        this.imageViews = new ArrayList<>();
        collectImages(this);
        // Cells are bound only when the layout holds no more image views than the chosen count;
        // otherwise all of them are left unbound.
        if (min >= this.imageViews.size()) {
            for (int index = 0; index < this.imageViews.size(); index++) {
                KwaiImageView kwaiImageView = this.imageViews.get(index);
                kwaiImageView.setPlaceHolderImage(placeHolderRes);
                // Cells beyond the list, such as the single cell of an empty list, keep the
                // placeholder and get no click listener.
                if (index < list.size()) {
                    kwaiImageView.bindUrl(list.get(index));
                    // The loop index is copied into a final local for the listener, so clicking
                    // the third cell reports 2.
                    final int position = index;
                    kwaiImageView.setOnClickListener(new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public void onClick(View view) {
                            if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                                return;
                            }
                            if (ZendeTecGalleryView.getClickListener(ZendeTecGalleryView.this) != null) {
                                ZendeTecGalleryView.getClickListener(ZendeTecGalleryView.this).onProgress(position);
                            }
                        }
                    });
                }
            }
        }
    }

    public static ProgressListener getClickListener(ZendeTecGalleryView view) {
        return view.clickListener;
    }

    public void setGalleryImageClickListener(ProgressListener progressListener) {
        this.clickListener = progressListener;
    }
}
