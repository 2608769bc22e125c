/*
 * Binds one album asset grid cell to the ksa_list_item_album_img_video layout. getBindView
 * produces the cell's view. bindView finds its preview, duration, pick-number, mask, tag and
 * live-control children and hands them to the base class through setters, and onDestroy clears
 * those same references. User events on the asset are never intercepted here.
 */
package com.velbeno.gifshow.album.viewbinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.album.R;
import com.velbeno.gifshow.album.imageloader.CompatImageView;
import com.velbeno.gifshow.album.util.CommonUtil;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.widget.SizeAdjustableTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultAlbumAssetItemViewBinder extends AbsAlbumAssetItemViewBinder {

    public DefaultAlbumAssetItemViewBinder(@NotNull Fragment fragment, int position) {
        super(fragment, position);
    }

    @Override
    public void bindView(@NotNull View itemView) {
        if (PatchProxy.applyVoidOneRefs(itemView, this, DefaultAlbumAssetItemViewBinder.class, "1")) {
            return;
        }
        // The itemView must come from the layout built in getBindView. An id that is absent from
        // it stores null, and a view of another type under one of these ids throws
        // ClassCastException at the cast.
        setMMaskView(itemView.findViewById(R.id.unable_select_mask));
        setMPreview((CompatImageView) itemView.findViewById(R.id.media_preview));
        setMDuration((TextView) itemView.findViewById(R.id.media_duration));
        setMPickNum((SizeAdjustableTextView) itemView.findViewById(R.id.media_pick_num));
        setMSelectedMaskView(itemView.findViewById(R.id.selected_mask));
        setMPickNumArea(itemView.findViewById(R.id.media_pick_num_area));
        setMBottomRightTag((ImageView) itemView.findViewById(R.id.bottom_right_tag));
        setMTopLeftDes((TextView) itemView.findViewById(R.id.top_left_des));
        setMLivePControlContainer((LinearLayout) itemView.findViewById(R.id.ksa_livep_control_container));
        setMLivePControlIcon((ImageView) itemView.findViewById(R.id.ksa_livep_control_icon));
        setMLivePControlDesc((TextView) itemView.findViewById(R.id.ksa_livep_control_title));
    }

    @NotNull
    @Override
    public View getBindView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        Object o = PatchProxy.applyThreeRefs(layoutInflater, parent, savedInstanceState, this, DefaultAlbumAssetItemViewBinder.class, "2");
        if (o != PatchProxyResult.class) {
            return (View) o;
        }
        // The view from CommonUtil.getPreviewLoadView is used when it is non-null. Otherwise the
        // same layout resource is inflated directly, so both paths give the cell the same layout
        // with the same parent and flag.
        View getPreviewInflate = CommonUtil.getPreviewLoadView(layoutInflater.getContext(), R.layout.ksa_list_item_album_img_video, parent, false);
        if (getPreviewInflate != null) {
            return getPreviewInflate;
        }

        return CommonUtil.inflate(layoutInflater, R.layout.ksa_list_item_album_img_video, parent, false);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, DefaultAlbumAssetItemViewBinder.class, "3")) {
            return;
        }
        // Each of the eleven references set in bindView is cleared, so the binder no longer holds
        // the cell's views after destruction.
        setMMaskView(null);
        setMPreview(null);
        setMDuration(null);
        setMPickNum(null);
        setMSelectedMaskView(null);
        setMBottomRightTag(null);
        setMPickNumArea(null);
        setMTopLeftDes(null);
        setMLivePControlIcon(null);
        setMLivePControlDesc(null);
        setMLivePControlContainer(null);
    }

    @Override
    public boolean onInterceptUserEventAlbum(@Nullable AlbumAssetViewModel albumAsset) {
        // Always false, for any asset including null.
        return false;
    }
}
