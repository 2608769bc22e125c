/*
 * Backs a still-image page of the media preview pager: bind stores the page view, lets the view
 * binder attach to it and loads the preview media's file into the binder's subsampling image view.
 * The item keeps two media: the selected one, fixed at construction, and a preview one that
 * setPreviewData can replace and that every load, size update and cover task reads. With no
 * player, the playback and activity callbacks do nothing, and showing the cover means loading the
 * image again.
 */
package com.velbeno.gifshow.album.widget.preview;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velbeno.gifshow.album.preview.MediaPreviewAdapter;
import com.velbeno.gifshow.album.preview.MediaPreviewGenerateCoverManager;
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel;
import com.velbeno.gifshow.album.util.Util;
import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.utility.KLogger;

import java.io.File;

import media.ImageSize;

/**
 * Preview page of a still image (item type 0): the image is shown in the subsampling view of the
 * page, so large images are decoded tile by tile. A replacement preview media, if set, is shown
 * instead of the selected media.
 */
public class AlbumImagePreviewItem extends MediaPreviewExtensionBaseItem
        implements MediaPreviewAdapter.AlbumPreviewItem {

    private static final String TAG = "AlbumImagePreviewItem";

    /** Cover job of an image page; the image itself is the cover source. */
    public static class AlbumImageGenerateCoverTask
            extends MediaPreviewGenerateCoverManager.MediaGenerateCoverTask {
        public AlbumImageGenerateCoverTask(int index, @Nullable String mediaPath, @Nullable String coverPath) {
            super(index, mediaPath, coverPath);
        }
    }

    /**
     * Position in the pager, changeable through setIndex; a cover task copies the value current
     * when it is made.
     */
    private int mIndex;
    private final ISelectableData mMedia;
    /**
     * Media actually shown; starts as the selected media and falls back to it whenever
     * setPreviewData gets null.
     */
    private ISelectableData mPreviewMedia;
    @Nullable
    private final MediaPreviewViewModel mViewModel;
    @Nullable
    private AbsPreviewItemViewBinder mViewBinder;
    @Nullable
    private AlbumAssetViewModel mAlbumAssetViewModel;
    @Nullable
    private View mRootView;
    @Nullable
    private AlbumImageGenerateCoverTask mGenerateCoverTask;

    public AlbumImagePreviewItem(int index, @NonNull ISelectableData media,
            @Nullable MediaPreviewViewModel viewModel) {
        mIndex = index;
        mMedia = media;
        mPreviewMedia = media;
        mViewModel = viewModel;
        // The page's dimension starts from the selected media's width and height;
        // refreshPreviewItem recomputes it from the preview media.
        updateDimension(new ImageSize(media.getWidth(), media.getHeight()));
    }

    @Override
    public void bind(View view) {
        mRootView = view;
        if (mViewBinder != null) {
            mViewBinder.bindView(view);
        }
        // showImage reads the image view through the binder, so it runs only after bindView has
        // attached the binder to this page view.
        showImage();
    }

    private void showImage() {
        SubsamplingScaleImageView imageView = mViewBinder == null ? null : mViewBinder.getMSubSampleImageView();
        String path = mPreviewMedia.getPath();
        // A missing binder, an image view the binder lacks or a media without a path is only
        // logged, and the page stays empty.
        if (imageView == null || path == null) {
            KLogger.c(TAG, "showImage, no image view or path, index=" + mIndex);
            return;
        }
        imageView.setImage(ImageSource.uri(Uri.fromFile(new File(path))));
    }

    @Nullable
    @Override
    public MediaPreviewViewModel getMediaPreviewViewModel() {
        return mViewModel;
    }

    @NonNull
    @Override
    public ISelectableData getPreviewData() {
        return mPreviewMedia;
    }

    @NonNull
    @Override
    public ISelectableData getSelectableData() {
        return mMedia;
    }

    @Override
    public void setPreviewData(@Nullable ISelectableData previewData, boolean refresh) {
        // Null restores the selected media, and passing the object already shown returns early
        // with no reload. With refresh false only the reference changes; the page keeps the old
        // image until refreshPreviewItem runs.
        ISelectableData newData = previewData == null ? mMedia : previewData;
        if (newData == mPreviewMedia) {
            return;
        }
        mPreviewMedia = newData;
        if (refresh) {
            refreshPreviewItem();
        }
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public void setIndex(int index) {
        mIndex = index;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Nullable
    @Override
    public View getView() {
        return mRootView;
    }

    @Nullable
    @Override
    public AbsPreviewItemViewBinder getViewBinder() {
        return mViewBinder;
    }

    @Override
    public void setViewBinder(AbsPreviewItemViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    @Nullable
    @Override
    public AlbumAssetViewModel getAlbumAssetViewModel() {
        return mAlbumAssetViewModel;
    }

    @Override
    public void setAlbumAssetViewModel(AlbumAssetViewModel albumAssetViewModel) {
        mAlbumAssetViewModel = albumAssetViewModel;
    }

    @Override
    public void handleItemMask(int visibility, float alpha) {
        if (mViewBinder != null && mViewBinder.getMSelectedMask() != null) {
            mViewBinder.getMSelectedMask().setVisibility(visibility);
            mViewBinder.getMSelectedMask().setAlpha(alpha);
        }
    }

    @Override
    public void refreshPreviewItem() {
        updateDimension(new ImageSize(mPreviewMedia.getWidth(), mPreviewMedia.getHeight()));
        showImage();
    }

    @Override
    public void unbind() {
        // After this, isPrepared is false and showCoverDelay posts nothing, since both depend on
        // the cleared root view.
        super.unbind();
        if (mViewBinder != null) {
            mViewBinder.onDestroy();
        }
        mRootView = null;
    }

    @Override
    public boolean isPrepared() {
        return mRootView != null;
    }

    @Nullable
    @Override
    public MediaPreviewGenerateCoverManager.MediaGenerateCoverTask getGenerateCoverTask() {
        // No task is made for a media with a null or empty path. The task is also kept in
        // mGenerateCoverTask and carries the index, the image path as source, the cover file Util
        // derives from the media as target, and the current media dimension.
        String path = mPreviewMedia.getPath();
        if (path == null || path.isEmpty()) {
            return null;
        }
        mGenerateCoverTask = new AlbumImageGenerateCoverTask(mIndex, path,
                Util.getCoverFile(mPreviewMedia).getAbsolutePath());
        mGenerateCoverTask.mImageDimension = getMediaDimension();
        return mGenerateCoverTask;
    }

    @Override
    public void showCover() {
        // For an image the picture itself is the cover, so showing the cover reloads the image
        // view.
        showImage();
    }

    @Override
    public void showCoverDelay(long delay) {
        View view = mRootView;
        if (view != null) {
            // Nothing is posted while no page view is bound.
            view.postDelayed(this::showImage, delay);
        }
    }

    /**
     * An image page has no player, so this and the playback and activity callbacks below do
     * nothing, and isPlaying is always false.
     */
    @Override
    public void releasePlayer() {
    }

    @Override
    public boolean isCoverExist() {
        // Here the source file itself stands for the cover, not the cover file that
        // getGenerateCoverTask targets.
        String path = mPreviewMedia.getPath();
        return path != null && new File(path).exists();
    }

    @Override
    public void previewPause() {
    }

    @Override
    public void previewPlay(boolean needPlayAfterInit) {
    }

    @Override
    public void previewPlay() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void setPlayButtonVisible(boolean visible, boolean withAnim) {
    }

    @Override
    public void onActivityPaused() {
    }

    @Override
    public void onActivityResumed() {
    }
}
