/*
 * Shows feedback photo URLs as thumbnail tiles, built the same way as in PhotoListView, and makes
 * each tile open FeedBackDetailPhotoActivity when tapped. setData builds every tile through
 * createPhotoView. It then gives each tile a click handler that passes the whole URL list and that
 * tile's position in it to FeedBackDetailPhotoActivity.intentTo.
 */
package com.kuaishou.biz_profile.feedback.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.resource.ids.LayoutIds;

import com.kuaishou.merchant.core.views.CommonFlowLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import profile.binding.AbstractAvatarBinding;

import java.util.ArrayList;
import java.util.List;

import feedback.TextInputViewModel;

public class PhotoListViewV2 extends CommonFlowLayout {

    public PhotoListViewV2(Context context) {
        this(context, null);
    }

    public PhotoListViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoListViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void openPreview(List photoList, int index, View view){
        // A new ArrayList copy of the list is handed over, so later changes to the caller's list
        // do not reach the opened screen.
        FeedBackDetailPhotoActivity.intentTo(new ArrayList(photoList), index, getContext());
    }

    public final View createPhotoView(String photoUrl) {
        // A non-marker patch result is returned in place of the tile.
        Object result = PatchProxy.applyOneRefs(photoUrl, this, PhotoListViewV2.class, "2");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // Empty URLs get neither a tile nor a click handler.
        if (TextUtils.isEmpty(photoUrl)) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching; setData adds the root.
        AbstractAvatarBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.feedbackPhotoItem,
                this, false);
        TextInputViewModel vm = new TextInputViewModel();
        vm.text.setValue(photoUrl);
        binding.setViewModel(vm);
        return binding.getRoot();
    }

    public void setData(List<String> photolist) {
        if (PatchProxy.applyVoidOneRefs(photolist, this, PhotoListViewV2.class, "1")) {
            return;
        }
        if (photolist != null && photolist.size() > 0) {
            // An indexed loop is used because each tile needs its position for the preview.
            for (int i = 0; i < photolist.size(); i++) {
                String photoUrl = photolist.get(i);
                View photoView = createPhotoView(photoUrl);
                if (photoView != null) {
                    addView(photoView);
                    // Copied into an effectively final local so the lambda can capture it. It
                    // counts skipped empty URLs, which matches the full list passed on: for ["",
                    // u1], tapping u1 opens at index 1.
                    int index = i;
                    photoView.setOnClickListener(view -> openPreview(photolist, index, view));
                }
            }
        }
    }

}
