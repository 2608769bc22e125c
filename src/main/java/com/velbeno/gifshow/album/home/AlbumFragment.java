package com.velbeno.gifshow.album.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.IAlbumMainFragment;
import com.velbeno.gifshow.album.IMainEventListener;
import com.velbeno.gifshow.album.preview.MediaPreviewFragment;
import com.velbeno.gifshow.album.selected.interact.AlbumSelectControllerImpl;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder;
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder;
import com.velbeno.gifshow.album.viewbinder.BottomOptSelectedContainerViewBinder;
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumFragmentViewBinder;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;

import java.util.ArrayList;
import java.util.List;

import app.album.ui.AlbumAssetView;

/**
 * The album's main page: a container for the album's child pages (the home page with its asset
 * grids, the preview) under the bar of picked media, whose next button hands the pick on. It keeps
 * the host's event listener, owns the view model that its pages share, takes the back key first
 * (popping its child pages) and tells its asset pages to refresh when the selection changes.
 */
public class AlbumFragment extends Fragment implements IAlbumMainFragment {

    private static final String PREVIEW_BACK_STACK = "album_preview";
    private static final String KEY_CONTAINER_ID = "album_container_id";

    /** The id given to a root view that has none, kept so restored child pages find their container. */
    private int mContainerId = View.NO_ID;

    /** This page as a plain fragment, for Kotlin callers that read it as a property. */
    public final Fragment fragment = this;

    @Nullable
    private IMainEventListener mFragmentEventListener;
    @Nullable
    private AlbumUiOption mUiOption;

    /** The options of this album page, read from its arguments (made in onCreate, after AlbumSdk.init). */
    @Nullable
    public AlbumOptionHolder mOptionHolder;

    /** The selection and loading state shared by the pages of this album. */
    public AlbumAssetViewModel mViewModel;

    /** A downward fling faster than this (px/s) closes the album when its list is at the top. */
    public float closeAlbumSpeed = 2000f;

    @Nullable
    private AbsAlbumFragmentViewBinder mViewBinder;

    /**
     * The view model of the album that [page] belongs to: its album fragment's, or, for a page
     * shown on its own, one made from the page's arguments and kept by the page's activity.
     */
    @NonNull
    public static AlbumAssetViewModel obtainViewModel(@NonNull Fragment page) {
        for (Fragment f = page.getParentFragment(); f != null; f = f.getParentFragment()) {
            if (f instanceof AlbumFragment && ((AlbumFragment) f).mViewModel != null) {
                return ((AlbumFragment) f).mViewModel;
            }
        }
        AlbumOptionHolder holder = new AlbumOptionHolder();
        holder.parseArguments(page.getArguments());
        return new ViewModelProvider(page.requireActivity(), factory(holder)).get(AlbumAssetViewModel.class);
    }

    private static ViewModelProvider.Factory factory(@NonNull AlbumOptionHolder holder) {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new AlbumAssetViewModel(holder, new AlbumSelectControllerImpl(holder));
            }
        };
    }

    @NonNull
    @Override
    public Fragment getFragment() {
        return this;
    }

    public void setFragmentEventListener(@Nullable IMainEventListener listener) {
        mFragmentEventListener = listener;
        if (mOptionHolder != null) {
            mOptionHolder.setListener(listener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mContainerId = savedInstanceState.getInt(KEY_CONTAINER_ID, View.NO_ID);
        }
        Bundle args = getArguments();
        if (args != null) {
            mUiOption = AlbumUiOption.Companion.fromBundle(args);
        }
        mOptionHolder = new AlbumOptionHolder();
        mOptionHolder.parseArguments(args);
        mOptionHolder.setListener(mFragmentEventListener);
        mViewModel = new ViewModelProvider(this, factory(mOptionHolder)).get(AlbumAssetViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = getViewBinder().getBindView(inflater, container, savedInstanceState);
        if (root.getId() == View.NO_ID) {
            if (mContainerId == View.NO_ID) {
                mContainerId = View.generateViewId();
            }
            root.setId(mContainerId);
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, mContainerId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the bar of picked media, from the binder that the album's options name, over the pages
        AbsSelectedContainerViewBinder selected = null;
        View bar = null;
        if (mUiOption == null || mUiOption.getSelectContainerShow()) {
            selected = createSelectContainerViewBinder();
            bar = selected.getBindView(getLayoutInflater(), (ViewGroup) view, savedInstanceState);
            ((ViewGroup) view).addView(bar);
            getViewBinder().setSelectContainerViewBinder(selected);
        }
        getViewBinder().bindView(view);
        if (savedInstanceState == null) {
            AlbumHomeFragment home = new AlbumHomeFragment();
            home.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(view.getId(), home).commitNowAllowingStateLoss();
        }
        if (bar != null) {
            // over the pages, whose views come after it
            bar.setTranslationZ(bar.getResources().getDisplayMetrics().density);
            Button next = selected.getMNextStep();
            if (next != null) {
                next.setOnClickListener(v -> mViewModel.clickNextStep(this));
                updateNextStep(next);
                mViewModel.getSelectListLiveData().observe(getViewLifecycleOwner(), list -> updateNextStep(next));
            }
        }
    }

    /** The binder of the picked-media bar: the one the album's view binder option names, else the default. */
    @NonNull
    private AbsSelectedContainerViewBinder createSelectContainerViewBinder() {
        Class<?> custom = mOptionHolder == null ? null
                : mOptionHolder.getViewBinderOption().getViewBinderClass(AbsSelectedContainerViewBinder.class);
        if (custom != null) {
            try {
                return (AbsSelectedContainerViewBinder) custom.getConstructor(Fragment.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                // the default bar below
            }
        }
        return new BottomOptSelectedContainerViewBinder(this);
    }

    /** The next button reads the option's text with the count picked ("下一步(2)", or "下一步(2/9)" with the total). */
    private void updateNextStep(@NonNull Button next) {
        List<ISelectableData> picked = mViewModel.getSelectedMedias();
        int count = picked == null ? 0 : picked.size();
        String text = mUiOption == null || mUiOption.getNextStepButtonText() == null
                ? next.getText().toString().replaceAll("\\(.*\\)$", "") : mUiOption.getNextStepButtonText();
        if (mUiOption != null && mUiOption.getNextStepWithNumber()) {
            if (mUiOption.getNextStepWithTotal() && mOptionHolder != null) {
                text += "(" + count + "/" + mOptionHolder.getLimitOption().getMaxCount() + ")";
            } else if (count > 0) {
                text += "(" + count + ")";
            }
        }
        next.setText(text);
        next.setAlpha(count == 0 ? 0.5f : 1f);
    }

    /** The root view of this page, which its page parts (view stubs) lay their views over. */
    @Nullable
    public View getContentView() {
        return getView();
    }

    /** The binder of this page's views: the one the album's view binder option names, else the default. */
    @NonNull
    public AbsAlbumFragmentViewBinder getViewBinder() {
        if (mViewBinder == null) {
            Class<?> custom = mOptionHolder == null ? null
                    : mOptionHolder.getViewBinderOption().getViewBinderClass(AbsAlbumFragmentViewBinder.class);
            if (custom != null) {
                try {
                    mViewBinder = (AbsAlbumFragmentViewBinder) custom.getConstructor(Fragment.class).newInstance(this);
                } catch (ReflectiveOperationException e) {
                    mViewBinder = null;
                }
            }
            if (mViewBinder == null) {
                mViewBinder = new DefaultAlbumFragmentViewBinder(this);
            }
        }
        return mViewBinder;
    }

    /** Whether the grid shown now is scrolled to its top (or there is no grid to scroll). */
    public boolean isContentListToTop() {
        for (AlbumAssetView view : assetViews()) {
            if (view instanceof AlbumAssetFragment && ((Fragment) view).isResumed()) {
                RecyclerView recycler = ((AlbumAssetFragment) view).getViewBinder().getMQMediaRecycler();
                if (recycler != null && recycler.canScrollVertically(-1)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether the preview page is open over the grid. */
    public boolean isPreviewPageShowing() {
        if (!isAdded()) {
            return false;
        }
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof MediaPreviewFragment && f.isAdded() && !f.isRemoving()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the album page: the activity that shows it finishes. [closeType] tells how the user
     * closed it (2 dragged past the slop, 3 flung down).
     */
    public void onCloseCalled(int closeType) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /** The child pages that are added and not being removed. */
    @NonNull
    public List<Fragment> getAliveFragments() {
        List<Fragment> alive = new ArrayList<>();
        if (!isAdded()) {
            return alive;
        }
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isRemoving()) {
                alive.add(f);
            }
        }
        return alive;
    }

    /** Scale type of the thumbnails, as set in the album's UI option (0 by default). */
    public int getImageScaleType() {
        return mUiOption == null ? 0 : mUiOption.getImageScaleType();
    }

    /** The selected total duration is shown with its clock icon unless the option hides the bar. */
    public boolean needShowSelectedTotalDurationWithIcon() {
        return mUiOption == null || mUiOption.getShowStickySelectBar() || mUiOption.getSelectContainerOpt();
    }

    /** Every asset page rebuilds its cells (selection numbers changed). */
    public void notifyAllData() {
        for (AlbumAssetView view : assetViews()) {
            view.checkAndRefresh(true);
        }
    }

    /** The cell of [media] changed; the asset pages refresh without reloading. */
    public void notifyItemChanged(@Nullable ISelectableData media) {
        for (AlbumAssetView view : assetViews()) {
            view.checkAndRefresh(false);
        }
    }

    private List<AlbumAssetView> assetViews() {
        List<AlbumAssetView> views = new ArrayList<>();
        collectAssetViews(getAliveFragments(), views);
        return views;
    }

    private static void collectAssetViews(List<Fragment> fragments, List<AlbumAssetView> out) {
        for (Fragment f : fragments) {
            if (f instanceof AlbumAssetView) {
                out.add((AlbumAssetView) f);
            }
            if (f.isAdded()) {
                collectAssetViews(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** Opens the preview of [medias] over the album, starting at [index]; back returns to the grid. */
    public void showPreview(@NonNull List<ISelectableData> medias, int index) {
        View root = getView();
        if (!isAdded() || root == null || medias.isEmpty()) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .add(root.getId(), MediaPreviewFragment.newInstance(getArguments(), medias, index, mViewModel))
                .addToBackStack(PREVIEW_BACK_STACK)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onBackPressed() {
        if (!isAdded()) {
            return false;
        }
        FragmentManager manager = getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
