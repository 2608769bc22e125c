/*
 * Shows one media type as a paged grid and keeps it in step with its asset loader. onCreate builds
 * the view model, view binder, adapter, loader and paging manager in that order, since each later
 * one reads an earlier one; onViewCreated wires the recycler, registers the loader observer and
 * starts the first-page load, and onDestroyView unregisters the observer and disposes the
 * subscriptions. Data reaches the adapter through the first-page subscription, through the paging
 * manager as the grid scrolls, and through the observer's insert and change callbacks. The
 * adapter's list is what clicks, scrolling and payload updates take their indices from.
 */
package com.velbeno.gifshow.album.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeno.gifshow.album.home.adapter.AlbumAssetAdapter;
import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.gifshow.album.repo.AlbumAssetLoaderFactory;
import com.velbeno.gifshow.album.repo.IAssetsLoader;
import com.velbeno.gifshow.album.repo.PaginatedLoadManager;
import com.velbeno.gifshow.album.util.AlbumConstants;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetFragmentViewBinder;
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumAssetFragmentViewBinder;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.gifshow.models.QMedia;
import com.velbeno.utility.KLogger;

import java.util.ArrayList;
import java.util.List;

import app.album.ui.AlbumAssetView;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;

/**
 * One page of the album home: the grid of the media of one type (images, videos or both, the
 * page's [getType]). The first page of media is loaded asynchronously from the type's asset
 * loader; further pages are added by {@link PaginatedLoadManager} as the grid scrolls. A tap on a
 * cell picks it in single-select mode, otherwise opens the preview from that cell; the number area
 * toggles the selection.
 */
public class AlbumAssetFragment extends Fragment implements AlbumAssetView {

    private static final String TAG = "AlbumAssetFragment";
    /** Argument: the media type of this page (AlbumConstants.*_TYPE). */
    public static final String KEY_TYPE = "album_asset_type";
    /** Argument: the scene this page shows (tab_all, tab_screenshot, ...). */
    public static final String KEY_SCENE_TYPE = "album_asset_scene_type";
    /**
     * Items per loader request: the first page asks for offset 0 and this many items, and a
     * shorter first page marks loading as finished.
     */
    private static final int PAGE_SIZE = 60;
    /**
     * Span count of the grid; the cell width is also derived from it in the layout listener.
     */
    private static final int DEFAULT_COLUMN_COUNT = 4;

    public AlbumAssetAdapter mAssetListAdapter;
    public PaginatedLoadManager mPaginatedLoadManager;
    public int mColumnCount = DEFAULT_COLUMN_COUNT;
    /**
     * The last cell width in pixels given to the adapter; it stays 0 until the first layout and is
     * compared to skip rebinds when the width has not changed.
     */
    public int mItemSize;
    public boolean mSliderInit;
    /**
     * Once set by onScrolledToPathEnd, canScrollToPath returns false; nothing in this class clears
     * it again.
     */
    public boolean mScrollToPathEnd;
    @Nullable
    public List<Long> mSliderTimeList;
    /**
     * Disposed and cleared in onDestroyView.
     */
    @Nullable
    public Disposable mLoadTimeListDisposable;

    private AbsAlbumAssetFragmentViewBinder mViewBinder;
    private AlbumAssetViewModel mViewModel;
    /**
     * Null when the factory has no loader for this type; the page then shows the empty view, and
     * checkAndRefresh does nothing.
     */
    @Nullable
    private IAssetsLoader mLoader;
    /**
     * The running first-page load; it is disposed before a new load starts, so that an older
     * result cannot overwrite a newer one, and again when the view is destroyed.
     */
    @Nullable
    private Disposable mFirstPageDisposable;
    @Nullable
    private Disposable mScrollToPathDisposable;
    private boolean mSliding;
    /**
     * These three values are kept so that the recycler's bottom padding can be recomputed when
     * either the nav bar or the footer changes.
     */
    private int mBottomNavBarHeight;
    private int mFooterOffsetY;
    private boolean mFooterVisible;

    /**
     * Registered with the loader in onViewCreated and unregistered in onDestroyView, so its
     * callbacks only reach the adapter while the view exists.
     */
    private final IAssetsLoader.AssetChangedObserver mAssetObserver = new IAssetsLoader.AssetChangedObserver() {
        @Override
        public void onUpdated(@Nullable ISelectableData item) {
            // The changed item is not looked up; every cell on screen is rebound instead.
            refreshVisibleItems();
        }

        @Override
        public void onInsert(boolean isAllItemsUpdated, @NonNull List<? extends ISelectableData> items) {
            // A full update replaces the list, with its loading and empty state, through setData;
            // a partial one only appends the QMedia entries, and any other ISelectableData kind is
            // dropped.
            if (isAllItemsUpdated) {
                setData(new ArrayList<>(items));
            } else {
                List<QMedia> medias = new ArrayList<>();
                for (ISelectableData item : items) {
                    if (item instanceof QMedia) {
                        medias.add((QMedia) item);
                    }
                }
                mAssetListAdapter.addQMediaList(medias);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            KLogger.c(TAG, "asset loader error " + e);
            // Hides the spinner and shows the empty view without clearing the cells already in the
            // grid.
            hideLoading();
            showEmptyView();
        }

        @Override
        public void onPayloadUpdated(@NonNull ISelectableData data, @NonNull Object payload) {
            // The item is found with indexOf, which uses equals; an item missing from the
            // adapter's list is ignored, and a found one gets a partial rebind with the payload.
            int index = mAssetListAdapter.getList().indexOf(data);
            if (index >= 0) {
                mAssetListAdapter.notifyItemChanged(index, payload);
            }
        }

        @Override
        public void onChangAll(@NonNull List<? extends ISelectableData> items) {
            setData(new ArrayList<>(items));
        }
    };

    public static AlbumAssetFragment newInstance(@Nullable Bundle albumArgs, int type, @NonNull String sceneType) {
        AlbumAssetFragment fragment = new AlbumAssetFragment();
        // The album bundle is copied, so the caller's bundle is not changed; a null bundle gives
        // one that holds only the type and the scene.
        Bundle args = albumArgs == null ? new Bundle() : new Bundle(albumArgs);
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_SCENE_TYPE, sceneType);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    public AlbumAssetViewModel getVm() {
        return mViewModel;
    }

    public boolean isSliding() {
        return mSliding;
    }

    public void setSliding(boolean sliding) {
        mSliding = sliding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the view binder, adapter and loader all read this view model's option
        // holder.
        mViewModel = AlbumFragment.obtainViewModel(this);
        mViewBinder = createViewBinder();
        mAssetListAdapter = new AlbumAssetAdapter(this, mViewModel,
                mViewModel.getAlbumOptionHolder().getViewBinderOption(), (position, item) -> {
                    onItemClicked(position, item);
                    // The adapter takes a Kotlin function, so the Java lambda has to return
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
        // The loader depends on this page's type, read from the arguments, so the arguments must
        // be set before onCreate.
        mLoader = AlbumAssetLoaderFactory.getLoader(getType(), mViewModel.getAlbumOptionHolder().getLimitOption());
        // Shares the page size, column count, adapter and loader with this page, and becomes the
        // recycler's scroll listener in onViewCreated.
        mPaginatedLoadManager = new PaginatedLoadManager(PAGE_SIZE, mColumnCount, mAssetListAdapter, mLoader, 3);
    }

    private AbsAlbumAssetFragmentViewBinder createViewBinder() {
        // A custom binder class needs a public constructor that takes a Fragment; when reflection
        // fails, the error goes to the crash handler and the default binder is used.
        Class<?> custom = mViewModel.getAlbumOptionHolder().getViewBinderOption()
                .getViewBinderClass(AbsAlbumAssetFragmentViewBinder.class);
        if (custom != null) {
            try {
                return (AbsAlbumAssetFragmentViewBinder) custom.getConstructor(Fragment.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                AlbumSdkInner.getCrashHandler().onException(e);
            }
        }
        return new DefaultAlbumAssetFragmentViewBinder(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = mViewBinder.getBindView(inflater, container, savedInstanceState);
        // The binder's view getters used below are only filled after bindView, and each of them
        // may still be null when the layout lacks that view.
        mViewBinder.bindView(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a recycler in the bound layout, no grid, adapter or paging listener is set up.
        RecyclerView recycler = mViewBinder.getMQMediaRecycler();
        if (recycler != null) {
            GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), mColumnCount);
            layoutManager.setSpanSizeLookup(new RecyclerSpanSizeLookup(recycler, this, 0));
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(mAssetListAdapter);
            recycler.addOnScrollListener(mPaginatedLoadManager);
            recycler.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                // The cell size is the width divided by the columns, so 1080 px over 4 columns
                // gives 270; only a changed, non-zero size triggers a full rebind, posted so that
                // it does not run inside the layout pass.
                int size = (r - l) / mColumnCount;
                if (size > 0 && size != mItemSize) {
                    mItemSize = size;
                    mAssetListAdapter.setItemSize(size);
                    v.post(mAssetListAdapter::notifyDataSetChanged);
                }
            });
        }
        if (mViewBinder.getMPermissionButton() != null) {
            mViewBinder.getMPermissionButton().setOnClickListener(v -> {
                // The first page is loaded again only when requestPermission reports that access
                // is granted.
                if (mViewModel.requestPermission(getActivity())) {
                    loadFirstPage();
                }
            });
        }
        if (mLoader != null) {
            // Registered before the first load starts, so changes the loader reports while that
            // load runs still reach the adapter.
            mLoader.registerAssetChangedObserver(mAssetObserver);
        }
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Without a loader there is nothing to fetch, so the empty view is shown at once.
        if (mLoader == null) {
            showEmptyView();
            return;
        }
        if (mFirstPageDisposable != null) {
            mFirstPageDisposable.dispose();
        }
        // The spinner is shown only for an empty grid, so a reload keeps the existing cells on
        // screen.
        showLoadingIfListEmpty();
        mFirstPageDisposable = mLoader.asyncLoadMediaList(0, PAGE_SIZE)
                .observeOn(AlbumSdkInner.getSchedulers().main())
                .subscribe(list -> {
                    setData(new ArrayList<>(list));
                    // With 60 per page, 45 results mean loading is finished, while exactly 60
                    // leaves the next pages to the paging manager.
                    mAssetListAdapter.setDataLoadFinished(list.size() < PAGE_SIZE);
                }, e -> {
                    KLogger.c(TAG, "first page failed " + e);
                    // Marking the data as finished after a failure keeps the adapter from treating
                    // the grid as having more pages.
                    mAssetListAdapter.setDataLoadFinished(true);
                    hideLoading();
                    showEmptyView();
                });
    }

    private void setData(@NonNull List<ISelectableData> list) {
        mAssetListAdapter.setData(list);
        // Loading is hidden whatever the result; an empty list shows the empty view, and the
        // permission button appears when access is missing.
        hideLoading();
        if (list.isEmpty()) {
            showEmptyView();
        } else if (mViewBinder.getMNoFileLayout() != null) {
            mViewBinder.getMNoFileLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Non-QMedia cells do nothing. In single-select mode the item is picked only when
     * checkSelectable returns null; any other answer leaves the tap without effect.
     */
    private void onItemClicked(int position, @NonNull ISelectableData item) {
        if (!(item instanceof QMedia)) {
            return;
        }
        if (mViewModel.isSingleSelectOption()) {
            String reason = mViewModel.checkSelectable(item);
            if (reason == null) {
                mViewModel.notifyPickResult(item);
            }
            return;
        }
        // The preview list holds QMedia entries only, and start is the tapped item's index in that
        // filtered list, not its adapter position: for [X, A, B] with X not a QMedia and B tapped,
        // medias is [A, B] and start is 1; an item that is not found leaves start at 0.
        List<ISelectableData> medias = new ArrayList<>();
        int start = 0;
        for (ISelectableData data : mAssetListAdapter.getList()) {
            if (data == item) {
                start = medias.size();
            }
            if (data instanceof QMedia) {
                medias.add(data);
            }
        }
        mViewModel.showPreview(this, start, medias, getType(), null, null, null);
        // Besides the view model, the nearest AlbumFragment among the ancestors is also told; the
        // walk stops at the first one it finds.
        for (Fragment f = getParentFragment(); f != null; f = f.getParentFragment()) {
            if (f instanceof AlbumFragment) {
                ((AlbumFragment) f).showPreview(medias, start);
                return;
            }
        }
    }

    /** Rebinds the cells on screen (after thumbnail loading was suspended, or data changed). */
    public void refreshVisibleItems() {
        RecyclerView recycler = mViewBinder.getMQMediaRecycler();
        if (recycler == null || !(recycler.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) recycler.getLayoutManager();
        // For the first and last visible positions 8 and 19, twelve cells are rebound; -1, which
        // means nothing is laid out, skips the call.
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        if (first >= 0 && last >= first) {
            mAssetListAdapter.notifyItemRangeChanged(first, last - first + 1);
        }
    }

    /** Keeps the month timeline of this page; the grid scrolls by it through scrollToPosition. */
    public void initSlider(int sliderType, @NonNull List<Long> timeList) {
        // Only stores the timeline and marks the slider as set up; sliderType is not kept.
        mSliderTimeList = timeList;
        mSliderInit = true;
    }

    /** Scrolls so that [position] stands in the middle of a recycler of [height] pixels. */
    public void internalScrollToPosition(int position, int height, int itemSize) {
        RecyclerView recycler = mViewBinder.getMQMediaRecycler();
        if (recycler == null || !(recycler.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        // For a 1200 px recycler and 270 px cells, the offset from the top is 465; a cell taller
        // than the recycler gets 0 instead of a negative offset.
        int offset = Math.max(0, (height - itemSize) / 2);
        ((GridLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    public void onScrolledToPathEnd() {
        mScrollToPathEnd = true;
    }

    public void hideLoading() {
        if (mViewBinder.getMLoadingView() != null) {
            mViewBinder.getMLoadingView().hide();
        }
    }

    @Override
    public void onDestroyView() {
        // The observer and subscriptions are dropped before the binder is destroyed, so no late
        // callback reaches released views.
        if (mLoader != null) {
            mLoader.unregisterAssetChangedObserver(mAssetObserver);
        }
        if (mFirstPageDisposable != null) {
            mFirstPageDisposable.dispose();
            mFirstPageDisposable = null;
        }
        cancelScrollToPath();
        if (mLoadTimeListDisposable != null) {
            mLoadTimeListDisposable.dispose();
            mLoadTimeListDisposable = null;
        }
        mViewBinder.onDestroy();
        super.onDestroyView();
    }

    // ----- AlbumAssetView -----

    @Override
    public void checkAndRefresh(boolean forceRefresh) {
        if (mLoader == null) {
            return;
        }
        // The loader reloads only when forced or when it reports stale data; otherwise the current
        // list is just rebound.
        if (forceRefresh || mLoader.needRefresh()) {
            mLoader.checkAndRefresh(forceRefresh);
        } else {
            mAssetListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void checkAndRefreshAndStoreCurrentLocation() {
        RecyclerView recycler = mViewBinder.getMQMediaRecycler();
        // The first visible position is taken before the refresh and restored after it;
        // scrollToPosition ignores it when the refreshed list has become shorter.
        int first = -1;
        if (recycler != null && recycler.getLayoutManager() instanceof GridLayoutManager) {
            first = ((GridLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition();
        }
        checkAndRefresh(false);
        if (first >= 0) {
            scrollToPosition(first);
        }
    }

    @Override
    public void onBottomNavBarHeightChanged(int height) {
        mBottomNavBarHeight = height;
        RecyclerView recycler = mViewBinder.getMQMediaRecycler();
        if (recycler != null) {
            // Bottom padding is the nav bar height plus the footer offset while the footer is
            // visible: 120 + 80 gives 200.
            recycler.setPadding(recycler.getPaddingLeft(), recycler.getPaddingTop(), recycler.getPaddingRight(),
                    height + (mFooterVisible ? mFooterOffsetY : 0));
        }
    }

    @Override
    public void updateFooter(boolean visible, int offsetY, boolean fromSelectOrPreview, int delay) {
        mFooterVisible = visible;
        mFooterOffsetY = offsetY;
        // Reapplies the padding with the stored nav bar height, so the new footer state takes
        // effect at once.
        onBottomNavBarHeightChanged(mBottomNavBarHeight);
    }

    @Override
    public int getItemOffsetFromBottom(int position, int extraOffset) {
        RecyclerView recycler = mViewBinder.getMQMediaRecycler();
        if (recycler == null || recycler.getLayoutManager() == null) {
            return 0;
        }
        View child = recycler.getLayoutManager().findViewByPosition(position);
        if (child == null) {
            return 0;
        }
        // The gap from the cell's bottom to the recycler's bottom, less extraOffset: a height of
        // 1600, a bottom of 1200 and an extra of 100 give 300. A cell that is not laid out gives
        // 0.
        return recycler.getHeight() - child.getBottom() - extraOffset;
    }

    @Override
    public int getPlaceHolderDataOffset() {
        // No header or camera cell precedes the media in this grid.
        return 0;
    }

    @NonNull
    @Override
    public String getSceneType() {
        String scene = getArguments() == null ? null : getArguments().getString(KEY_SCENE_TYPE);
        // Without the argument, the page counts as the all-media scene.
        return scene == null ? AlbumConstants.SCENE_TYPE_ALL : scene;
    }

    @Override
    public int getType() {
        // Without arguments or the key, the page shows all types, and the loader is chosen for
        // that.
        return getArguments() == null ? AlbumConstants.ALL_TYPE
                : getArguments().getInt(KEY_TYPE, AlbumConstants.ALL_TYPE);
    }

    @NonNull
    @Override
    public AbsAlbumAssetFragmentViewBinder getViewBinder() {
        return mViewBinder;
    }

    @Override
    public void handleBottomContentChanged(boolean shown) {
        // Keeps the previous footer offset and only switches its visibility.
        updateFooter(shown, mFooterOffsetY, false, 0);
    }

    @Override
    public boolean canScrollToPath() {
        // An empty grid cannot be scrolled to a path yet, nor can one that has already reached the
        // path end.
        return !mScrollToPathEnd && mAssetListAdapter.getItemCount() > 0;
    }

    @NonNull
    @Override
    public List<ISelectableData> getDataList() {
        return mAssetListAdapter.getList();
    }

    @Override
    public void forceUpdatePreviewPosition() {
        // Without a current preview item, or when it is not in this page's list, the grid stays
        // where it is.
        ISelectableData current = mViewModel.getCurrentPreviewItem();
        if (current == null) {
            return;
        }
        int index = mAssetListAdapter.getList().indexOf(current);
        if (index >= 0) {
            scrollToPosition(index);
        }
    }

    @Override
    public void cancelScrollToPath() {
        if (mScrollToPathDisposable != null) {
            mScrollToPathDisposable.dispose();
            mScrollToPathDisposable = null;
        }
    }

    /** Scrolls the grid to the media at [path] once its position is known. */
    public void scrollToPath(@NonNull String path) {
        // Any earlier lookup is cancelled first, so only the latest path ends up scrolled to; a
        // failed lookup only hides the spinner.
        cancelScrollToPath();
        AlbumAssetScrollToPathCallback callback = new AlbumAssetScrollToPathCallback(path, this);
        mScrollToPathDisposable = mViewModel.getQMediaPositionByPath(path, mAssetListAdapter.getList())
                .subscribe(callback::invoke, e -> hideLoading());
    }

    @Override
    public void showEmptyView() {
        if (mViewBinder.getMNoFileLayout() != null) {
            mViewBinder.getMNoFileLayout().setVisibility(View.VISIBLE);
        }
        if (mViewBinder.getMPermissionButton() != null) {
            // The permission button is shown only while the view model reports that access is
            // missing.
            mViewBinder.getMPermissionButton().setVisibility(
                    mViewModel.hasPermission(getActivity()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void scrollToFirstLine() {
        scrollToPosition(0);
    }

    @Override
    public void scrollToLastContent(int offset) {
        int count = mAssetListAdapter.getItemCount();
        // An empty grid has no last position, and count - 1 would be -1.
        if (count == 0) {
            return;
        }
        RecyclerView recycler = mViewBinder.getMQMediaRecycler();
        if (recycler != null && recycler.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(count - 1, offset);
        }
    }

    @Override
    public void removeFooter(int offsetY, boolean fromSelectOrPreview) {
        // Passes delay 0 and turns the footer off, which drops its offset from the padding.
        updateFooter(false, offsetY, fromSelectOrPreview, 0);
    }

    @Override
    public void notifyAllData() {
        mAssetListAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToPosition(int position) {
        RecyclerView recycler = mViewBinder.getMQMediaRecycler();
        // Positions outside the current list are ignored instead of being passed to the recycler.
        if (recycler != null && position >= 0 && position < mAssetListAdapter.getItemCount()) {
            recycler.scrollToPosition(position);
        }
    }

    @Override
    public void notifyItemChanged(@NonNull QMedia media, boolean selected) {
        // The cell is found by equals in the adapter's list; media that is not on this page is
        // ignored.
        int index = mAssetListAdapter.getList().indexOf(media);
        if (index >= 0) {
            mAssetListAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void scrollAssetContent(int dx, int dy) {
        RecyclerView recycler = mViewBinder.getMQMediaRecycler();
        if (recycler != null) {
            recycler.scrollBy(dx, dy);
        }
    }

    @Override
    public void showLoadingIfListEmpty() {
        // Shown only when the adapter is empty, so existing cells are never covered by the
        // spinner.
        if (mAssetListAdapter.getItemCount() == 0 && mViewBinder.getMLoadingView() != null) {
            mViewBinder.getMLoadingView().show();
        }
    }

    @Override
    public int mediaPosition2AdapterPosition(int mediaPosition) {
        // The adapter does the mapping, since only it knows what precedes the media in its own
        // list.
        return mAssetListAdapter.mediaPosition2AdapterPosition(mediaPosition);
    }
}
