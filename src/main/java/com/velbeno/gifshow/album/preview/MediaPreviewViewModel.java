/*
 * Holds the state of a media preview pager: the list of previewed items, which one is current,
 * which are selected and in what order, and the limits a new selection must pass.
 * createDataManager builds an instance from an array cached under an identifier. The pager then
 * moves the current item with updateCurrentMedia, and the choose button runs selectOrUnSelect,
 * which either validates and appends the current item through checkValid and selectMedia or
 * removes it and renumbers the others. mSelectedCount, mSelectedMediaIndexList, mSelectedMediaList
 * and each item's select index are kept in step by these methods, and every item whose state
 * changed is collected in mChangedMediaList. Most methods first ask PatchProxy and, when it gives
 * anything other than PatchProxyResult.class, return that result instead of running their own
 * body.
 */
package com.velbeno.gifshow.album.preview;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kwai.library.widget.popup.toast.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.album.AlbumCustomOption;
import com.velbeno.gifshow.album.AlbumFragmentOption;
import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.IPreviewBubbleExtension;
import com.velbeno.gifshow.album.IPreviewItem;
import com.velbeno.gifshow.album.R;
import com.velbeno.gifshow.album.api.IPreviewExtensionViewModel;
import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.gifshow.album.repo.MediaUtilKt;
import com.velbeno.gifshow.album.util.AlbumErrorInfo;
import com.velbeno.gifshow.album.util.AlbumLogger;
import com.velbeno.gifshow.album.util.CommonUtil;
import com.velbeno.gifshow.album.util.Util;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.gifshow.album.widget.preview.MediaPreviewBaseItem;
import com.velbeno.gifshow.base.livedata.ListLiveData;
import com.velbeno.gifshow.models.QMedia;
import com.velbeno.utility.KLogger;
import com.velbeno.utility.TextUtils;

import collection.ArrayUtil;
import collection.CollectionUtils2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import option.AlbumViewBinderOption;

import util2.ObjectCache;

public class MediaPreviewViewModel extends ViewModel {
    public static final String TAG = "MediaPreviewViewModel";
    public static final String PHOTO_PREVIEW = "PHOTO_PREVIEW";
    /**
     * Position of the current item in mPreviewMediaList; getCurrentMediaIndex unboxes this value,
     * so it must never be set to null.
     */
    public final MutableLiveData<Integer> mCurrentSelectIndex = new MutableLiveData<>(0);
    /**
     * Every item the pager can show; deleteCurrentMedia removes from it, and the selection lists
     * hold positions into it.
     */
    public ListLiveData<MediaPreviewInfo> mPreviewMediaList = new ListLiveData<>();
    /**
     * Items whose selection was toggled during this preview, each added at most once;
     * onClickToClose sorts it by select index before signalling the close, and getChangedMediaList
     * hands it out.
     */
    public ArrayList<MediaPreviewInfo> mChangedMediaList = new ArrayList<>();
    /**
     * Positions in mPreviewMediaList of the selected items, in selection order; removeSelectMedia
     * uses one position to remove from both this list and mSelectedMediaList, so the two must keep
     * the same order.
     */
    public List<Integer> mSelectedMediaIndexList = new ArrayList<>();
    public ListLiveData<ISelectableData> mSelectedMediaList = new ListLiveData<>();
    /**
     * Per media type string, how many times an item was selected; mUnSelectCountMap counts
     * unselections the same way, and both go to the close log in onClickToClose.
     */
    public Map<String, Integer> mSelectCountMap = new HashMap<>(2);
    public Map<String, Integer> mUnSelectCountMap = new HashMap<>(2);
    /**
     * Running number of selected items; selectMedia hands its incremented value to the item as its
     * select index, and checkValid and reachMaxSelectedCount compare it with the maximum count.
     */
    public int mSelectedCount;
    /**
     * Item at mCurrentSelectIndex; set in the constructor through the clamping
     * getCurrentMedia(int) and later by updateCurrentMedia and deleteCurrentMedia.
     */
    @NonNull
    public MediaPreviewInfo mCurrentMedia;
    /**
     * Limit on the summed duration of all selected media; Long.MAX_VALUE turns the total check in
     * checkValid off.
     */
    public final long mMaxDuration;
    public final long mSingleVideoMaxDuration;
    public final long mSingleVideoMinDuration;
    /**
     * Index passed in as selectIndex; within this class it is only read by getTargetSelectIndex.
     */
    public int mTargetSelectIndex;
    /**
     * Size bounds; a value of 0 or less disables the matching check in checkValid.
     */
    public final long mMaxSize;
    public final long mMinSize;
    /**
     * The minimum dimensions are compared without a guard, so a value of 0 lets any item with
     * non-negative height and width pass.
     */
    public final int mMinHeight;
    public final int mMinWidth;
    public AlbumViewBinderOption mViewBinderOption;
    @Nullable
    public AlbumCustomOption mAlbumCustomOption;
    public AlbumFragmentOption mAlbumFragmentOption;
    public AlbumLimitOption mAlbumLimitOption;
    public AlbumUiOption mAlbumUiOption;
    /**
     * Animation progress values start at -1f, before any value has been posted.
     */
    public MutableLiveData<Float> mEnterAnimatorLiveData = new MutableLiveData<>(-1f);
    public MutableLiveData<Float> mExitAnimatorLiveData = new MutableLiveData<>(-1f);
    public Boolean mLastPlayerStatus = true;
    public final MutableLiveData<Boolean> mInBackgroundLiveData = new MutableLiveData<>(false);
    /**
     * Emits once per onClickToClose call, whether or not any selection changed.
     */
    public PublishSubject<Object> mOnPreparedToClosePublisher = PublishSubject.create();
    public PublishSubject<Boolean> mInitOrReleaseVideoPlayer = PublishSubject.create();
    public PublishSubject<MediaPreviewBaseItem> mPreviewMediaClickPublish = PublishSubject.create();
    public PublishSubject<Integer> mPreviewPageScrolledPublish = PublishSubject.create();
    public final boolean mShowBottom;
    public boolean mBottomIsShow = false;
    public final boolean mCustomTransAnimator;
    public final boolean mShareSelectContainer;
    @Nullable
    public final Bundle mExtra;
    /**
     * Screen-clean flag, read by logPreviewImageScaleInScreenCleanMode and cleared by selectMedia
     * when the UI option keeps the button in clear mode.
     */
    public boolean isScreenClean = false;
    public final AlbumErrorInfo mAlbumErrorInfo;
    public final boolean mIsLoop;
    /**
     * Each flag makes logPreviewImageScaleInScreenCleanMode log its direction only once for the
     * life of this view model.
     */
    public boolean hasLogEnlarge = false;
    public boolean hasLogReduce = false;
    public AlbumAssetViewModel mAlbumAssetViewModel;
    public IPreviewItem mPreviewItem;
    public boolean isPlayerSessionCreated = false;

    /**
     * Copies the preview list first, because getCurrentMedia(int) clamps the index against it and
     * also writes mCurrentSelectIndex. The error info is built from the limit option and a default
     * UI option, not uiOption, and then given albumErrorType. A null selectedData leaves
     * mSelectedMediaList empty; otherwise it and selectedMediaIndexList are taken as given, so
     * callers must pass them in the same selection order.
     */
    public MediaPreviewViewModel(List<MediaPreviewInfo> previewMediaList, int currentIndex, int selectedCount, List<Integer> selectedMediaIndexList, int selectIndex,
                                 boolean isLoop, AlbumLimitOption albumLimitOption,
                                 AlbumViewBinderOption albumViewBinderOption,
                                 AlbumCustomOption albumCustomOption,
                                 AlbumFragmentOption fragmentOption,
                                 AlbumUiOption uiOption,
                                 List<QMedia> selectedData, int albumErrorType,
                                 boolean showBottom, boolean customTransAnimator,
                                 boolean selectContainer, Bundle extra) {
        KLogger.info("PreviewBug", "MediaPreviewViewModel index: " + currentIndex + " mediaList: " + previewMediaList.size());
        mPreviewMediaList.setAll(previewMediaList);
        mCurrentMedia = getCurrentMedia(currentIndex);
        mSelectedCount = selectedCount;
        mSelectedMediaIndexList.addAll(selectedMediaIndexList);
        mMaxDuration = albumLimitOption.getMaxTotalVideoDuration();
        mSingleVideoMaxDuration = albumLimitOption.getMaxDurationPerVideo();
        mSingleVideoMinDuration = albumLimitOption.getMinDurationPerVideo();
        mTargetSelectIndex = selectIndex;
        mMinSize = albumLimitOption.getMinSize();
        mMaxSize = albumLimitOption.getMaxSize();
        mMinHeight = albumLimitOption.getMinHeight();
        mMinWidth = albumLimitOption.getMinWidth();
        mAlbumErrorInfo = new AlbumErrorInfo(albumLimitOption, new AlbumUiOption.Builder().build());
        mAlbumErrorInfo.setMErrorType(albumErrorType);
        mViewBinderOption = albumViewBinderOption;
        mAlbumCustomOption = albumCustomOption;
        mAlbumLimitOption = albumLimitOption;
        mAlbumFragmentOption = fragmentOption;
        mAlbumUiOption = uiOption;
        mIsLoop = isLoop;
        mShowBottom = showBottom;
        mCustomTransAnimator = customTransAnimator;
        if (selectedData != null) {
            mSelectedMediaList.setAll(selectedData);
        }
        mShareSelectContainer = selectContainer;
        mExtra = extra;
    }

    /**
     * Reads the MediaPreviewInfo array stored under identifier with ObjectCache.peek and returns
     * null when it is null or empty, so callers must handle a missing view model. Built this way,
     * the constructor never receives an empty list.
     */
    public static MediaPreviewViewModel createDataManager(String identifier,
                                                          int currentIndex,
                                                          int selectedCount,
                                                          ArrayList<Integer> selectedMediaIndexList,
                                                          int selectIndex,
                                                          boolean isLoop,
                                                          AlbumLimitOption albumLimitOption,
                                                          AlbumViewBinderOption albumViewBinderOption,
                                                          AlbumCustomOption albumCustomOption,
                                                          AlbumFragmentOption fragmentOption,
                                                          AlbumUiOption uiOption,
                                                          List<QMedia> selectedData, int albumErrorType,
                                                          boolean showBottom, boolean customTransAnimator,
                                                          boolean selectContainer, Bundle extra) {
        if (PatchProxy.isSupport(MediaPreviewViewModel.class)) {
            Object result = PatchProxy.apply(new Object[]{identifier, currentIndex, selectedCount, selectedMediaIndexList, selectIndex, isLoop,
                    albumLimitOption, albumViewBinderOption, albumCustomOption, fragmentOption, uiOption, selectedData, albumErrorType,
                    showBottom, customTransAnimator, selectContainer, extra}, null, MediaPreviewViewModel.class, "2");
            if (result != PatchProxyResult.class) {
                return (MediaPreviewViewModel) result;
            }
        }
        MediaPreviewInfo[] mediaPreviewInfos = ObjectCache.getInstance().peek(identifier, MediaPreviewInfo[].class);
        if (ArrayUtil.isEmpty(mediaPreviewInfos)) {
            KLogger.info("PreviewBug", "createDataManager:: MediaPreviewInfos is empty, return null");
            return null;
        }
        List<MediaPreviewInfo> mediaList = CollectionUtils2.asList(mediaPreviewInfos);
        return new MediaPreviewViewModel(mediaList, currentIndex, selectedCount, selectedMediaIndexList, selectIndex, isLoop,
                albumLimitOption, albumViewBinderOption, albumCustomOption, fragmentOption, uiOption, selectedData, albumErrorType,
                showBottom, customTransAnimator, selectContainer, extra);
    }

    /**
     * Clamps the index into the list before storing it; with 5 items an index of 7 becomes 4 and
     * -3 becomes 0. The clamped value goes into mCurrentSelectIndex and picks the returned item.
     */
    public final MediaPreviewInfo getCurrentMedia(int currentIndex) {
        if (PatchProxy.isSupport(MediaPreviewViewModel.class)) {
            Object result = PatchProxy.applyOneRefs(currentIndex, this, MediaPreviewViewModel.class, "1");
            if (result != PatchProxyResult.class) {
                return (MediaPreviewInfo) result;
            }
        }

        if (currentIndex < 0) {
            currentIndex = 0;
        }

        if (currentIndex >= mPreviewMediaList.getSize()) {
            currentIndex = mPreviewMediaList.getSize() - 1;
        }

        mCurrentSelectIndex.setValue(currentIndex);
        return mPreviewMediaList.getItem(currentIndex);
    }

    public ArrayList<MediaPreviewInfo> getChangedMediaList() {
        return mChangedMediaList;
    }

    /**
     * Counts one more use of key, starting at 1 when the key is absent; a null map or key is
     * ignored.
     */
    public final void autoIncrease(Map<String, Integer> map, String key) {
        if (PatchProxy.applyVoidTwoRefs(map, key, this, MediaPreviewViewModel.class, "5")) {
            return;
        }

        if (map == null || key == null) {
            return;
        }

        Integer count = map.get(key);
        count = count == null ? 1 : 1 + count;
        map.put(key, count);
    }

    /**
     * Logs "close" when selected is true and "pick_" plus the current media type otherwise,
     * together with the select and unselect counters.
     */
    public void onClickToClose(boolean selected) {
        if (PatchProxy.isSupport(MediaPreviewViewModel.class) && PatchProxy.applyVoidOneRefs(selected, this, MediaPreviewViewModel.class, "3")) {
            return;
        }

        AlbumLogger.albumPreviewClose(selected ? "close" : "pick_" + mCurrentMedia.getMedia().getTypeLoggerStr(), mSelectCountMap, mUnSelectCountMap);
        if (CollectionUtils2.isEmpty(mChangedMediaList)) {
            mOnPreparedToClosePublisher.onNext(new Object());
            return;
        }

        // Orders changed items by select index ascending, so indexes 3, 1, 2 become 1, 2, 3 and
        // listeners read them in selection order.
        Collections.sort(mChangedMediaList, (t1, t2) -> t1.getSelectIndex() - t2.getSelectIndex());
        mOnPreparedToClosePublisher.onNext(new Object());
    }

    /**
     * Toggles the current item; the preview closes only when the toggle leaves it selected, and
     * that close is logged as a pick.
     */
    public void onClickChooseButton() {
        if (PatchProxy.applyVoid(null, this, MediaPreviewViewModel.class, "4")) {
            return;
        }

        selectOrUnSelect();
        if (mCurrentMedia.isSelected()) {
            onClickToClose(false);
        }
    }

    /**
     * Answers from the shared asset view model rather than mSelectedMediaList, and gives false
     * until setAlbumAssetViewModel has been called.
     */
    public boolean hasSelectedMedia() {
        Object result = PatchProxy.apply(null, this, MediaPreviewViewModel.class, "11");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (mAlbumAssetViewModel == null) {
            return false;
        }
        List<ISelectableData> selectedData = mAlbumAssetViewModel.getSelectedMedias();
        return selectedData != null && !selectedData.isEmpty();
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure, showing that check's toast
     * when a message exists: count limit, per-video duration, file size, minimum dimensions, total
     * duration, then the selectable filter. Only the total duration check can still pass, by
     * shortening the item.
     */
    public final boolean checkValid() {
        Object result = PatchProxy.apply(null, this, MediaPreviewViewModel.class, "12");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Uses the running count, so with a maximum of 9 and 9 already selected the tenth is
        // refused; without a custom message, the formatted default string shows the maximum.
        if (mSelectedCount >= mAlbumLimitOption.getMaxCount()) {
            if (!TextUtils.isEmpty(mAlbumErrorInfo.getMReachMaxCountStr())) {
                ToastUtil.show(mAlbumErrorInfo.getMReachMaxCountStr());
            } else {
                ToastUtil.show(AlbumSdkInner.INSTANCE.getAppContext().getString(R.string.ksalbum_album_max_select_count, String.valueOf(mAlbumLimitOption.getMaxCount())));
            }
            return false;
        }
        // Duration bounds apply only to videos, and both refusals are logged with the item's own
        // duration.
        if (Util.isVideoType(mCurrentMedia.getMedia())) {
            if (mCurrentMedia.getMedia().getDuration() > mSingleVideoMaxDuration) {
                if (!TextUtils.isEmpty(mAlbumErrorInfo.getMSingleVideoReachMaxDurationStr())) {
                    ToastUtil.show(mAlbumErrorInfo.getMSingleVideoReachMaxDurationStr());
                }
                AlbumLogger.logReturnDuration(false, mCurrentMedia.getMedia().getDuration());
                return false;
            }
            if (mCurrentMedia.getMedia().getDuration() < mSingleVideoMinDuration) {
                if (!TextUtils.isEmpty(mAlbumErrorInfo.getMNotReachSingleVideoMinDurationStr())) {
                    ToastUtil.show(mAlbumErrorInfo.getMNotReachSingleVideoMinDurationStr());
                }
                AlbumLogger.logReturnDuration(false, mCurrentMedia.getMedia().getDuration());
                return false;
            }
        }
        if (mMinSize > 0 && mCurrentMedia.getMedia().getSize() < mMinSize) {
            if (!TextUtils.isEmpty(mAlbumErrorInfo.getMNotReachMinSizeStr())) {
                ToastUtil.show(mAlbumErrorInfo.getMNotReachMinSizeStr());
            }
            return false;
        }
        if (mMaxSize > 0 && mCurrentMedia.getMedia().getSize() > mMaxSize) {
            if (!TextUtils.isEmpty(mAlbumErrorInfo.getMReachMaxSizeStr())) {
                ToastUtil.show(mAlbumErrorInfo.getMReachMaxSizeStr());
            }
            return false;
        }
        if (mCurrentMedia.getMedia().getHeight() < mMinHeight || mCurrentMedia.getMedia().getWidth() < mMinWidth) {
            if (!TextUtils.isEmpty(mAlbumErrorInfo.getMNotReachMinHeightWidth())) {
                ToastUtil.show(mAlbumErrorInfo.getMNotReachMinHeightWidth());
            }
            return false;
        }
        // Trial list of the current selection plus this item, so the total is measured as if the
        // selection had succeeded.
        List<ISelectableData> selectedMediaList = new ArrayList<>(mSelectedMediaList.getList());
        selectedMediaList.add(mCurrentMedia.getMedia());
        if (mMaxDuration != Long.MAX_VALUE) {
            long selectedMediaDuration = Util.INSTANCE.calculateTotalDuration(mAlbumFragmentOption.getMaxDurationUseSdk(), selectedMediaList);
            if (selectedMediaDuration > mMaxDuration) {
                long originSelectedMediaDuration = Util.INSTANCE.calculateTotalDuration(mAlbumFragmentOption.getMaxDurationUseSdk(), mSelectedMediaList.getList());
                // Clip the video to the remaining duration if at least one second is left
                if (mAlbumFragmentOption.getMaxDurationUseSdk() && mAlbumLimitOption.getMaxTotalVideoDuration() - originSelectedMediaDuration >= 1000) {
                    // Example: with a 60000 ms limit, 45000 ms already selected and a new 20000 ms
                    // video, the trial total is 65000 ms. 15000 ms remain, so the clip duration
                    // becomes 15000 and the item is accepted. With only 500 ms left, the refusal
                    // toast shows instead.
                    mCurrentMedia.getMedia().setClipDuration(mAlbumLimitOption.getMaxTotalVideoDuration() - originSelectedMediaDuration);
                    return true;
                }
                if (!TextUtils.isEmpty(mAlbumErrorInfo.getMReachMaxDurationStr())) {
                    ToastUtil.show(mAlbumErrorInfo.getMReachMaxDurationStr());
                } else {
                    ToastUtil.show(CommonUtil.string(R.string.ksalbum_fragment_total_asset_limit_duration));
                }
                // The refusal is logged with the trial total, not the earlier total.
                AlbumLogger.logReturnDuration(true, selectedMediaDuration);
                return false;
            }
        }

        // isSelectable and isClickable signal refusal with any non-zero result. Both use the
        // no-argument getCurrentMedia, which returns mCurrentMedia without clamping.
        if (mAlbumLimitOption.getSelectableFilterList() != null) {
            if (mAlbumLimitOption.getSelectableFilterList().isSelectable(getCurrentMedia().getMedia(), getSelectedMediaList()) != 0) {
                ToastUtil.show(mAlbumErrorInfo.getMNonselectableStr());
                return false;
            }
            if (mAlbumLimitOption.getSelectableFilterList().isClickable(getCurrentMedia().getMedia()) != 0) {
                ToastUtil.show(mAlbumErrorInfo.getMNonselectableStr());
                return false;
            }
        }
        return true;
    }

    /**
     * Validation comes first, so a refused item changes no counter or list. With 2 already
     * selected, the count becomes 3 and the item gets select index 3.
     */
    public void selectMedia() {
        if (PatchProxy.applyVoid(null, this, MediaPreviewViewModel.class, "8")) {
            return;
        }

        if (!checkValid()) {
            return;
        }

        autoIncrease(mSelectCountMap, mCurrentMedia.getMedia().getTypeLoggerStr());
        ++mSelectedCount;
        mCurrentMedia.select(mSelectedCount);
        if (!mChangedMediaList.contains(mCurrentMedia)) {
            mChangedMediaList.add(mCurrentMedia);
        }
        // Both selection lists grow at the end, which keeps them aligned with select order.
        mSelectedMediaIndexList.add(getCurrentMediaIndex());
        mSelectedMediaList.add(mCurrentMedia.getMedia(), mSelectedMediaList.getSize());
        // When the UI option keeps the button in clear mode, selecting an item leaves clear mode.
        if (mAlbumUiOption.getPreviewAreaClearModeStayButton()) {
            setScreenClean(false);
        }
    }

    /**
     * The select index is read before unSelect, so updateSelectIndex renumbers against the
     * position that was just vacated.
     */
    public void unSelectMedia() {
        if (PatchProxy.applyVoid(null, this, MediaPreviewViewModel.class, "9")) {
            return;
        }

        int selectIndex = mCurrentMedia.getSelectIndex();
        int currentMediaIndex = getCurrentMediaIndex();
        autoIncrease(mUnSelectCountMap, mCurrentMedia.getMedia().getTypeLoggerStr());
        --mSelectedCount;
        mCurrentMedia.unSelect();
        if (!mChangedMediaList.contains(mCurrentMedia)) {
            mChangedMediaList.add(mCurrentMedia);
        }
        // The Integer cast makes List.remove remove this position as a value rather than the
        // element at that index.
        mSelectedMediaIndexList.remove((Integer) currentMediaIndex);
        mSelectedMediaList.remove(mCurrentMedia.getMedia());
        updateSelectIndex(selectIndex);
    }

    /**
     * selectedListPosition is a position in the selection lists, not in the preview list; an
     * out-of-range value in either lookup makes the call do nothing.
     */
    public void removeSelectMedia(int selectedListPosition) {
        if (PatchProxy.isSupport(MediaPreviewViewModel.class) && PatchProxy.applyVoidOneRefs(selectedListPosition, this, MediaPreviewViewModel.class, "10")) {
            return;
        }

        int mediaListPosition = -1;

        if (selectedListPosition >= 0 && selectedListPosition < mSelectedMediaIndexList.size()) {
            mediaListPosition = mSelectedMediaIndexList.get(selectedListPosition);
        }

        if (mediaListPosition >= 0 && mediaListPosition < mPreviewMediaList.getList().size()) {
            MediaPreviewInfo mediaPreviewInfo = mPreviewMediaList.getItem(mediaListPosition);
            int selectIndex = mediaPreviewInfo.getSelectIndex();
            autoIncrease(mUnSelectCountMap, mediaPreviewInfo.getMedia().getTypeLoggerStr());
            --mSelectedCount;
            mediaPreviewInfo.unSelect();
            if (!mChangedMediaList.contains(mediaPreviewInfo)) {
                mChangedMediaList.add(mediaPreviewInfo);
            }
            // Removing by the same position from both lists relies on them sharing order.
            mSelectedMediaIndexList.remove(selectedListPosition);
            mSelectedMediaList.removeAt(selectedListPosition);
            updateSelectIndex(selectIndex);
        }
    }

    /**
     * Closes the gap left by a removed selection: items later in order move down by one, so
     * indexes 1, 2, 3 become 1, 2 after removing 2. The removed item is already gone from
     * mSelectedMediaIndexList, so it is not touched.
     */
    public final void updateSelectIndex(int selectIndex) {
        if (PatchProxy.isSupport(MediaPreviewViewModel.class) && PatchProxy.applyVoidOneRefs(selectIndex, this, MediaPreviewViewModel.class, "7")) {
            return;
        }

        for (int selectedMediaIndex : mSelectedMediaIndexList) {
            MediaPreviewInfo mediaPreviewInfo = mPreviewMediaList.getItem(selectedMediaIndex);
            if (mediaPreviewInfo.getSelectIndex() > selectIndex) {
                mediaPreviewInfo.decreaseSelectIndex();
            }
        }
    }

    /**
     * The direction comes from the current item's state before the toggle; the log records it
     * along with whether the extension's preview data contains this media.
     */
    public void selectOrUnSelect() {
        if (PatchProxy.applyVoid(null, this, MediaPreviewViewModel.class, "6")) {
            return;
        }
        boolean select = !isCurrentMediaSelected();
        if (select) {
            selectMedia();
        } else {
            unSelectMedia();
        }
        ISelectableData media = mCurrentMedia.getMedia();
        // False when no extension view model is configured.
        boolean inExtensionPreviewData = getPreviewExtensionViewModel() != null && getPreviewExtensionViewModel().getPreviewDataValue().containsKey(media);
        AlbumLogger.logPreviewChoiceClick(PHOTO_PREVIEW, select, inExtensionPreviewData);
        KLogger.debug(TAG, "selectOrUnSelect: select=" + select + ", currentMedia=" + media + ", pageName=" + PHOTO_PREVIEW + ", inExtensionPreviewData=" + inExtensionPreviewData);
    }

    public List<Integer> getSelectedMediaIndexList() {
        return mSelectedMediaIndexList;
    }

    public List<ISelectableData> getSelectedMediaList() {
        Object result = PatchProxy.apply(null, this, MediaPreviewViewModel.class, "20");
        if (result != PatchProxyResult.class) {
            return (List<ISelectableData>) result;
        }
        // Returns the backing list of the live data, so changes through it bypass the live data.
        return mSelectedMediaList.getList();
    }

    public MediaPreviewInfo getCurrentMedia() {
        return mCurrentMedia;
    }

    public int getCurrentMediaSelectIndex() {
        Object result = PatchProxy.apply(null, this, MediaPreviewViewModel.class, "16");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        return mCurrentMedia.getSelectIndex();
    }

    /**
     * Reads the stored position, which starts at 0.
     */
    public int getCurrentMediaIndex() {
        Object result = PatchProxy.apply(null, this, MediaPreviewViewModel.class, "17");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        return mCurrentSelectIndex.getValue();
    }

    /**
     * Unlike getCurrentMedia(int), this does not clamp position, so the caller must pass a valid
     * index into mPreviewMediaList.
     */
    public void updateCurrentMedia(int position) {
        if (PatchProxy.isSupport(MediaPreviewViewModel.class) && PatchProxy.applyVoidOneRefs(position, this, MediaPreviewViewModel.class, "18")) {
            return;
        }

        mCurrentSelectIndex.setValue(position);
        mCurrentMedia = mPreviewMediaList.getItem(position);
    }

    public boolean isCurrentMediaSelected() {
        Object result = PatchProxy.apply(null, this, MediaPreviewViewModel.class, "15");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return mCurrentMedia.isSelected();
    }

    public ListLiveData<MediaPreviewInfo> getPreviewMediaList() {
        return mPreviewMediaList;
    }

    public ListLiveData<ISelectableData> getSelectedMediaListLiveData() {
        return mSelectedMediaList;
    }

    /**
     * Null when no custom option was given, or when that option has none.
     */
    @Nullable
    public IPreviewExtensionViewModel getPreviewExtensionViewModel() {
        Object result = PatchProxy.apply(null, this, MediaPreviewViewModel.class, "14");
        if (result != PatchProxyResult.class) {
            return (IPreviewExtensionViewModel) result;
        }
        if (mAlbumCustomOption == null) {
            return null;
        }
        return mAlbumCustomOption.getPreviewExtensionViewModel();
    }

    public IPreviewBubbleExtension getPreviewBubbleExtension() {
        Object result = PatchProxy.apply(null, this, MediaPreviewViewModel.class, "13");
        if (result != PatchProxyResult.class) {
            return (IPreviewBubbleExtension) result;
        }
        if (mAlbumCustomOption == null) {
            return null;
        }
        return mAlbumCustomOption.getPreviewBubble();
    }

    public LiveData<Integer> getCurrentIndexLiveData() {
        return mCurrentSelectIndex;
    }

    public int getTargetSelectIndex() {
        return mTargetSelectIndex;
    }

    public AlbumViewBinderOption getViewBinderOption() {
        return mViewBinderOption;
    }

    @Nullable
    public AlbumCustomOption getAlbumCustomOption() {
        return mAlbumCustomOption;
    }

    public AlbumLimitOption getAlbumLimitOption() {
        return mAlbumLimitOption;
    }

    public AlbumFragmentOption getAlbumFragmentOption() {
        return mAlbumFragmentOption;
    }

    public AlbumUiOption getAlbumUiOption() {
        return mAlbumUiOption;
    }

    public MutableLiveData<Float> getEnterAnimatorLiveData() {
        return mEnterAnimatorLiveData;
    }

    public MutableLiveData<Float> getExitAnimatorLiveData() {
        return mExitAnimatorLiveData;
    }

    public MutableLiveData<Boolean> getInBackgroundLiveData() {
        return mInBackgroundLiveData;
    }

    public PublishSubject<Boolean> getInitOrReleaseVideoPlayer() {
        return mInitOrReleaseVideoPlayer;
    }

    public PublishSubject<MediaPreviewBaseItem> getPreviewMediaClickPublish() {
        return mPreviewMediaClickPublish;
    }

    public PublishSubject<Integer> getPreviewPageScrolledPublish() {
        return mPreviewPageScrolledPublish;
    }

    public boolean isVideoLoop() {
        return mIsLoop;
    }

    public boolean customTransAnimator() {
        return mCustomTransAnimator;
    }

    public boolean isShareSelectContainer() {
        return mShareSelectContainer;
    }

    @Nullable
    public Bundle getExtra() {
        return mExtra;
    }

    /**
     * Returns null when the current media is not a QMedia. Otherwise, the deletion runs on the
     * async scheduler and the list update runs on the main scheduler; nothing happens until the
     * result is subscribed to.
     */
    public Observable<Integer> deleteCurrentMedia(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, MediaPreviewViewModel.class, "21");
        if (result != PatchProxyResult.class) {
            return (Observable<Integer>) result;
        }

        if (mCurrentMedia.getMedia() instanceof QMedia) {
            // Emits the remaining media count, or -1 when the deletion failed
            return Observable.fromCallable(() -> MediaUtilKt.deleteQMedia(context, (QMedia) mCurrentMedia.getMedia(), mAlbumLimitOption))
                    .subscribeOn(AlbumSdkInner.INSTANCE.getSchedulers().async())
                    .observeOn(AlbumSdkInner.INSTANCE.getSchedulers().main())
                    .map(deleted -> {
                        if (deleted) {
                            // Removing at the current position shifts later items down. The item
                            // now at that position, or the new last item, is re-read as the current media.
                            mPreviewMediaList.removeAt(mCurrentSelectIndex.getValue());
                            if (mPreviewMediaList.getSize() > 0) {
                                // Example: with 3 items and current item 2 deleted, 2 items
                                // remain, min(2, 1) gives 1, and 2 is emitted.
                                updateCurrentMedia(Math.min(mCurrentSelectIndex.getValue(), mPreviewMediaList.getSize() - 1));
                                return mPreviewMediaList.getSize();
                            } else {
                                // The list is now empty, and mCurrentMedia still holds the deleted
                                // item.
                                return 0;
                            }
                        } else {
                            return -1;
                        }
                    });
        }

        return null;
    }

    public void setBottomVisible(boolean bottomIsShow) {
        this.mBottomIsShow = bottomIsShow;
    }

    public boolean getBottomVisible() {
        return mBottomIsShow;
    }

    public boolean showBottom() {
        return mShowBottom;
    }

    public void setScreenClean(boolean isScreenClean) {
        this.isScreenClean = isScreenClean;
    }

    public boolean isScreenClean() {
        return this.isScreenClean;
    }

    public void setAlbumAssetViewModel(AlbumAssetViewModel albumAssetViewModel) {
        this.mAlbumAssetViewModel = albumAssetViewModel;
    }

    public void setPreviewItem(IPreviewItem item) {
        this.mPreviewItem = item;
    }

    public IPreviewItem getPreviewItem() {
        return this.mPreviewItem;
    }

    /**
     * Same comparison as the first check in checkValid, without showing a toast.
     */
    public boolean reachMaxSelectedCount() {
        Object result = PatchProxy.apply(null, this, MediaPreviewViewModel.class, "19");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return mSelectedCount >= mAlbumLimitOption.getMaxCount();
    }

    /**
     * Each direction is logged at most once, with the screen-clean state at that moment.
     */
    public void logPreviewImageScaleInScreenCleanMode(boolean isEnlarge) {
        if (PatchProxy.isSupport(MediaPreviewViewModel.class) && PatchProxy.applyVoidOneRefs(isEnlarge, this, MediaPreviewViewModel.class, "22")) {
            return;
        }

        if (!hasLogEnlarge && (isEnlarge == true)) {
            AlbumLogger.logPreviewImageScaleInScreenCleanMode(isScreenClean, isEnlarge);
            hasLogEnlarge = true;
        }

        if (!hasLogReduce && (isEnlarge == false)) {
            AlbumLogger.logPreviewImageScaleInScreenCleanMode(isScreenClean, isEnlarge);
            hasLogReduce = true;
        }
    }
}
