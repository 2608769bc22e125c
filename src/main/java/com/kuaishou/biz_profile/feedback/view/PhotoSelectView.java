/*
 * Lets the user pick up to maxCount photos, uploads each one and reports the resulting URLs to a
 * listener. Tapping the add tile asks for storage and camera permissions, then opens the album
 * limited to one image. On a result, addPhoto creates a tile through getPhotoViewModel and starts
 * its upload. photoViewModels holds one PhotoUploadViewModel per tile in display order. A tile's
 * uploadSuccess value either removes the tile on failure or triggers notifySelected on success,
 * and its remove icon also removes it. updateAddButton keeps the add tile last and shows it only
 * while fewer than maxCount photos exist.
 */
package com.kuaishou.biz_profile.feedback.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.resource.ids.LayoutIds;
import app.resource.ids.StringRes2;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumAssetItemViewBinder;
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumFragmentViewBinder;
import com.kuaishou.merchant.core.album.viewbinder.MerchantPreviewFragmentViewBinder;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.core.views.CommonFlowLayout;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.album.AlbumActivity;
import com.velbeno.gifshow.album.AlbumActivityOption;
import com.velbeno.gifshow.album.AlbumFragmentOption;
import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.AlbumOptions;
import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.util.AlbumConstants;
import com.velbeno.gifshow.album.util.CommonUtil;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder;
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder;
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder;
import com.velbeno.gifshow.models.QMedia;

import app.log3.ShopCodebaseLog;

import profile.binding.MediaItemBinding;
import profile.binding.LinearContainerBinding;

import common.ArrayUtil;
import util.IntentUtils2;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionRequester;

import feedback.PhotoUploadViewModel;

import album.AlbumViewBinderOption;

public class PhotoSelectView extends CommonFlowLayout {

    /**
     * Receives the list of uploaded display URLs from notifySelected. It may be null, in which
     * case nothing is reported.
     */
    public PhotoSeletListener listener;
    /**
     * One entry per photo tile, in the order the tiles were added. removePhoto and notifySelected
     * both work from this list.
     */
    public List<PhotoUploadViewModel> photoViewModels = new ArrayList<>();
    /**
     * Inflated once by updateAddButton, then attached or detached as the photo count changes.
     */
    public View addButtonView;
    /**
     * Assigned only when the view's Context is a FragmentActivity. It is used as the bindings'
     * lifecycle owner and to observe upload results.
     */
    public LifecycleOwner lifecycleOwner;
    /** Most photos the grid takes; the add button hides once this many are present. */
    public int maxCount = 3;

    public PhotoSelectView(Context context) {
        this(context, null);
    }

    public PhotoSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Places the add tile at construction: photoViewModels is empty, and 0 is below the
        // default maxCount of 3.
        updateAddButton();
        if (context instanceof FragmentActivity) {
            lifecycleOwner = (FragmentActivity) context;
        }

    }

    private void onSelectionChanged(PhotoUploadViewModel vm, MediaItemBinding binding,
            Boolean uploadSuccess) {
        // A failed upload drops both the tile and its model. A successful one reports the current
        // URL list.
        if (!uploadSuccess) {
            removePhoto(vm, binding.getRoot());
        } else {
            notifySelected();
        }
    }

    private void onRemoveClicked(PhotoUploadViewModel vm, MediaItemBinding binding, View view) {
        // Same removal path as a failed upload, so the add tile and the listener are updated too.
        removePhoto(vm, binding.getRoot());
    }

    private void onAlbumResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result that carries data is handled. A cancelled pick leaves the grid
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<QMedia> medias = (ArrayList<QMedia>) (IntentUtils2.getSerializableExtra(data,
                    "album_data_list"));
            String[] paths = null;
            if (medias != null && medias.size() > 0) {
                paths = new String[medias.size()];
                for (int i = 0; i < medias.size(); i++) {
                    paths[i] = medias.get(i).path;
                }
            }
            if (!ArrayUtil.isEmpty(paths)) {
                // Only the first picked path is added, which matches the one-image limit set in
                // openAlbumPicker.
                addPhoto(paths[0]);
            }
        }
    }

    private void startAlbum(Activity activity, AlbumOptions albumOptions) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        // The album reads its configuration from the bundle built by AlbumOptions.
        intent.putExtras(albumOptions.toBundle());
        ((BaseFragmentActivity) activity).startActivityForCallback(intent, 1,
                this::onAlbumResult);
    }

    public static void showPermissionDenied() {
        ToastUtils.show("授权后才可以使用功能");
    }

    private void onAddClicked(View view) {
        // Each tap on the add tile starts a fresh permission check before the album opens.
        openAlbumPicker();
    }

    public final void removePhoto(PhotoUploadViewModel vm, View photoView) {
        if (PatchProxy.applyVoidTwoRefs(vm, photoView, this, PhotoSelectView.class, "3")) {
            return;
        }
        // The model is removed before updateAddButton runs, so the size check sees the lower count
        // and the add tile returns once below maxCount. The listener then receives the remaining
        // URLs.
        photoViewModels.remove(vm);
        removeView(photoView);
        updateAddButton();
        notifySelected();
    }

    public final PhotoUploadViewModel getPhotoViewModel() {
        Object result = PatchProxy.apply(null, this, PhotoSelectView.class, "2");
        if (result != PatchProxyResult.class) {
            return (PhotoUploadViewModel) result;
        }
        // The add tile is detached first, so the new photo is appended after the existing photos
        // and updateAddButton can put the add tile back at the end. With maxCount 3 and two
        // photos, the add tile is removed, the third photo is added, the size becomes 3, and the
        // add tile stays hidden.
        removeView(addButtonView);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        MediaItemBinding itemBinding = DataBindingUtil.inflate(inflater, LayoutIds.photoSelectItem,
                this, false);
        itemBinding.setLifecycleOwner(lifecycleOwner);
        PhotoUploadViewModel vm = new PhotoUploadViewModel();
        // Every upload result for this tile reaches onSelectionChanged together with the same vm
        // and binding.
        vm.uploadSuccess.observe(lifecycleOwner,
                (uploadSuccess) -> onSelectionChanged(vm, itemBinding, uploadSuccess));
        itemBinding.setItem(vm);
        itemBinding.icon
                .setOnClickListener((view2) -> onRemoveClicked(vm, itemBinding, view2));
        photoViewModels.add(vm);
        addView(itemBinding.getRoot());
        updateAddButton();
        return vm;
    }

    public final void openAlbumPicker() {
        if (PatchProxy.applyVoid(null, this, PhotoSelectView.class, "5")) {
            return;
        }
        AlbumActivityOption activityOption = new AlbumActivityOption.Builder()
                .returnData(true).build();
        AlbumFragmentOption fragmentOption = new AlbumFragmentOption.Builder()
                .tabList(AlbumConstants.ONLY_IMAGE_TAB).build();
        // One image per pick, and the alert text is formatted with that same limit of 1.
        AlbumLimitOption limitOption = new AlbumLimitOption.Builder().maxCount(1)
                .maxCountAlert(CommonUtil.string(StringRes2.albumMaxCountAlert, 1)).build();
        AlbumUiOption uiOption = new AlbumUiOption.Builder().titleBarRoundCorner(false)
                .customTitle(CommonUtil.string(StringRes2.albumTitle))
                .nextStepButtonText("下一步").build();
        // Allows taking a new photo from inside the picker, in addition to choosing an existing
        // image.
        fragmentOption.setTakePhoto(true);

        // Maps the album's abstract view binders to the merchant implementations.
        AlbumViewBinderOption viewBinderOption = new AlbumViewBinderOption()
                .putViewBinder(AbsSelectedContainerViewBinder.class,
                        MerchantAlbumFragmentViewBinder.class)
                .putViewBinder(AbsAlbumAssetItemViewBinder.class,
                        MerchantAlbumAssetItemViewBinder.class)
                .putViewBinder(AbsPreviewFragmentViewBinder.class,
                        MerchantPreviewFragmentViewBinder.class);

        AlbumOptions albumOptions = new AlbumOptions.Builder().limit(limitOption)
                .fragment(fragmentOption).activity(activityOption).ui(uiOption)
                .viewbinder(viewBinderOption).build();
        // Uses the most recently created activity, not this view's Context. Anything that is not a
        // BaseFragmentActivity, including null, stops here, because startAlbum needs
        // startActivityForCallback.
        Activity activity = App.Companion.getInstance().getLastCreatedActivity();
        if (!(activity instanceof BaseFragmentActivity)) {
            ShopCodebaseLog.warn("PhotoSelectView: ", "activity is null");
            return;
        }

        // The first callback opens the album; the second shows the denial toast.
        PermissionRequester.requestPermissions(activity,
                () -> {
                    startAlbum(activity, albumOptions);
                }, PhotoSelectView::showPermissionDenied,
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
    }

    public final void updateAddButton() {
        if (PatchProxy.applyVoid(null, this, PhotoSelectView.class, "1")) {
            return;
        }
        // The add tile is inflated on the first call and reused afterwards.
        if (addButtonView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            LinearContainerBinding addbinding = DataBindingUtil
                    .inflate(inflater,
                            LayoutIds.photoAddItem,
                            this, false);
            addbinding.setLifecycleOwner(lifecycleOwner);
            addbinding.rootLayout.setOnClickListener((view) -> onAddClicked(view));
            addButtonView = addbinding.getRoot();
        }
        // If the add tile is already attached it is already showing. Adding it again would throw,
        // because a View can have only one parent.
        if (addButtonView.getParent() != null) {
            return;
        }
        int max = maxCount;
        // The add tile is shown only while there are fewer photos than maxCount. With maxCount 3,
        // it appears for 0, 1 or 2 photos.
        if (max > photoViewModels.size()) {
            addView(addButtonView);
        }
    }

    //选中回调
    public final void notifySelected() {
        // A true result means a patch handled the notification.
        if (PatchProxy.applyVoid(null, this, PhotoSelectView.class, "4")) {
            return;
        }
        // When the last photo is removed, the listener is called with an empty list.
        if (photoViewModels.size() <= 0) {
            if (listener != null) {
                listener.selectedPhotoCallback(new ArrayList<>());
            }
            return;
        }
        List<String> photoList = new ArrayList<>();
        for (PhotoUploadViewModel viewModel : photoViewModels) {
            // Tiles without a displayUrl yet, such as those still uploading, are left out. The
            // listener is called even if no URL remains.
            if (viewModel != null && !TextUtils.isEmpty(viewModel.displayUrl.getValue())) {
                photoList.add(viewModel.displayUrl.getValue());
            }
        }
        if (listener != null) {
            listener.selectedPhotoCallback(photoList);
        }
    }

    public void addPhoto(String photoPath) {
        // Skipped entirely when a patch handles the call.
        if (PatchProxy.applyVoidOneRefs(photoPath, this, PhotoSelectView.class, "6")) {
            return;
        }
        // The tile appears before the upload starts. The upload's outcome arrives later through
        // the uploadSuccess observer set up in getPhotoViewModel.
        PhotoUploadViewModel vm = getPhotoViewModel();
        vm.photoPath.setValue(photoPath);
        vm.uploadPhoto();
    }

    public void setPhotoSeletListener(PhotoSeletListener listener) {
        this.listener = listener;
    }

    public interface PhotoSeletListener {

        public void selectedPhotoCallback(List<String> photoList);
    }

}
