package com.velbeno.gifshow.album.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.IAlbumMainFragment;
import com.velbeno.gifshow.album.IMainEventListener;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;

import java.util.ArrayList;
import java.util.List;

import app.album.ui.AlbumAssetView;

/**
 * The album's main page: a container for the album's child pages (asset grid, preview). It keeps
 * the host's event listener, takes the back key first (popping its child pages) and tells its
 * asset pages to refresh when the selection changes.
 */
public class AlbumFragment extends Fragment implements IAlbumMainFragment {

    /** This page as a plain fragment, for Kotlin callers that read it as a property. */
    public final Fragment fragment = this;

    @Nullable
    private IMainEventListener mFragmentEventListener;
    @Nullable
    private AlbumUiOption mUiOption;

    @NonNull
    @Override
    public Fragment getFragment() {
        return this;
    }

    public void setFragmentEventListener(@Nullable IMainEventListener listener) {
        mFragmentEventListener = listener;
    }

    @Nullable
    public IMainEventListener getFragmentEventListener() {
        return mFragmentEventListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mUiOption = AlbumUiOption.Companion.fromBundle(args);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(View.generateViewId());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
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
