/*
 * Lays out feedback photo URLs as a flow of thumbnail tiles. setData passes each URL to
 * createPhotoView, which inflates the photo item layout through data binding. The URL reaches the
 * layout as a TextInputViewModel's text value. These tiles have no click handling.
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

import java.util.List;

import feedback.TextInputViewModel;

public class PhotoListView extends CommonFlowLayout {

    public PhotoListView(Context context) {
        this(context, null);
    }

    public PhotoListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final View createPhotoView(String photoUrl) {
        // If a patch supplies a result other than the PatchProxyResult marker, that view replaces
        // the tile built here.
        Object result = PatchProxy.applyOneRefs(photoUrl, this, PhotoListView.class, "2");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // Null or empty URLs produce no tile, and setData skips them.
        if (TextUtils.isEmpty(photoUrl)) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is false, so this view only supplies layout params. setData adds the
        // returned root itself, exactly once.
        AbstractAvatarBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.feedbackPhotoItem,
                this, false);
        TextInputViewModel vm = new TextInputViewModel();
        vm.text.setValue(photoUrl);
        binding.setViewModel(vm);
        return binding.getRoot();
    }

    public void setData(List<String> photolist) {
        if (PatchProxy.applyVoidOneRefs(photolist, this, PhotoListView.class, "1")) {
            return;
        }
        // A null or empty list adds nothing. In every case, tiles from earlier calls stay in
        // place.
        if (photolist != null && photolist.size() > 0) {
            for (String photoUrl : photolist) {
                View photoView = createPhotoView(photoUrl);
                if (photoView != null) {
                    addView(photoView);
                }
            }
        }
    }

}
