/*
 * Builds the tab list in onCreate from the fragment option, then in onViewCreated either fills a
 * pager with one asset page per tab or, when the bound layout has no pager, puts the initial tab's
 * page straight into the root view. The view callbacks read the binder, the view model and the tab
 * lists that onCreate fills, so onCreate has to run first. Both paths write the shown tab's type
 * to the view model's currentTabType, and getCurrentChildFragment matches its children against
 * that value.
 */
package com.velbeno.gifshow.album.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velbeno.gifshow.album.AlbumFragmentOption;
import com.velbeno.gifshow.album.R;
import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.gifshow.album.util.AlbumConstants;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumHomeFragmentViewBinder;
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumHomeFragmentViewBinder;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's home page inside the album fragment: one asset page per tab of the fragment option
 * (videos, images, or both), in a pager under the tab strip, opening on the option's default tab.
 * The selected tab's type is kept in the view model's currentTabType.
 */
public class AlbumHomeFragment extends Fragment {

    private AbsAlbumHomeFragmentViewBinder mViewBinder;
    private AlbumAssetViewModel mViewModel;
    /**
     * Tab types and scene types are parallel lists of equal length, filled together in onCreate;
     * index i in each describes the same page.
     */
    private final List<Integer> mTabTypes = new ArrayList<>();
    private final List<String> mSceneTypes = new ArrayList<>();
    @Nullable
    private AlbumAssetFragment mSingleChild;

    @NonNull
    public AbsAlbumHomeFragmentViewBinder getViewBinder() {
        // Assigned in onCreate, so it must not be read before that.
        return mViewBinder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An enclosing AlbumFragment's view model is reused when there is one, so these tabs share
        // the album page's selection and its picked-media bar.
        mViewModel = AlbumFragment.obtainViewModel(this);
        mViewBinder = createViewBinder();
        AlbumFragmentOption option = mViewModel.getAlbumOptionHolder().getFragmentOption();
        int[] tabs = option.getTabList();
        // With no tab list configured, the page gets a single tab of the holder's load type, so
        // mTabTypes is never empty and index 0 is always valid below.
        if (tabs == null || tabs.length == 0) {
            tabs = new int[]{mViewModel.getAlbumOptionHolder().getLoadType()};
        }
        List<String> scenes = option.getSceneTypeList();
        for (int i = 0; i < tabs.length; i++) {
            mTabTypes.add(tabs[i]);
            // A missing or shorter scene list pads the remaining tabs with SCENE_TYPE_ALL; for
            // example, three tabs and one scene give [scene0, ALL, ALL].
            mSceneTypes.add(scenes != null && i < scenes.size() ? scenes.get(i) : AlbumConstants.SCENE_TYPE_ALL);
        }
        // Only filled when unset, so a value already held by the shared view model takes
        // precedence over the option's default tab.
        if (mViewModel.getInitTabType() == null) {
            mViewModel.setInitTabType(option.getDefaultTab());
        }
    }

    private AbsAlbumHomeFragmentViewBinder createViewBinder() {
        Class<?> custom = mViewModel.getAlbumOptionHolder().getViewBinderOption()
                .getViewBinderClass(AbsAlbumHomeFragmentViewBinder.class);
        if (custom != null) {
            try {
                return (AbsAlbumHomeFragmentViewBinder) custom.getConstructor(Fragment.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                // A custom class that can't be built through a Fragment constructor is reported to
                // the crash handler, and the default binder is used instead.
                AlbumSdkInner.getCrashHandler().onException(e);
            }
        }
        return new DefaultAlbumHomeFragmentViewBinder(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = mViewBinder.getBindView(inflater, container, savedInstanceState);
        mViewBinder.bindView(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager pager = mViewBinder.getMyViewPager();
        if (pager == null) {
            // A host layout without a pager shows the default tab's page alone.
            if (view instanceof ViewGroup && view.getId() != View.NO_ID) {
                // indexOf gives -1 when the initial type is not among the tabs, and max turns that
                // into the first tab; for example, tabs [VIDEO, IMAGE] with an initial ALL give
                // index 0.
                int index = Math.max(0, mTabTypes.indexOf(mViewModel.getInitTabType()));
                mSingleChild = AlbumAssetFragment.newInstance(getArguments(), mTabTypes.get(index), mSceneTypes.get(index));
                getChildFragmentManager().beginTransaction().replace(view.getId(), mSingleChild).commitNowAllowingStateLoss();
                mViewModel.getCurrentTabType().setValue(mTabTypes.get(index));
            }
            return;
        }
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Pages are made on demand, so a tab's page may not exist yet.
                return AlbumAssetFragment.newInstance(getArguments(), mTabTypes.get(position), mSceneTypes.get(position));
            }

            @Override
            public int getCount() {
                return mTabTypes.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitle(mTabTypes.get(position));
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mViewModel.getCurrentTabType().setValue(mTabTypes.get(position));
            }
        });
        if (mViewBinder.getMTabs() != null) {
            mViewBinder.getMTabs().setViewPager(pager);
            // The strip is hidden when there is only one tab.
            mViewBinder.getMTabs().setVisibility(mTabTypes.size() > 1 ? View.VISIBLE : View.GONE);
        }
        int index = Math.max(0, mTabTypes.indexOf(mViewModel.getInitTabType()));
        pager.setCurrentItem(index, false);
        // setCurrentItem does not call onPageSelected when the item is already the current one
        // (index 0 on the first layout), so the tab type is written here as well.
        mViewModel.getCurrentTabType().setValue(mTabTypes.get(index));
    }

    private CharSequence tabTitle(int type) {
        switch (type) {
            case AlbumConstants.VIDEO_TYPE:
                return getString(R.string.ksa_tab_video);
            case AlbumConstants.IMAGE_TYPE:
                return getString(R.string.ksa_tab_photo);
            default:
                // Any type other than video or image gets the "all" title.
                return getString(R.string.ksa_tab_all);
        }
    }

    /** The asset page of the selected tab, null before the pager has made it. */
    @Nullable
    public Fragment getCurrentChildFragment() {
        if (mSingleChild != null) {
            return mSingleChild;
        }
        ViewPager pager = mViewBinder.getMyViewPager();
        if (pager == null || pager.getAdapter() == null || !isAdded()) {
            return null;
        }
        Integer type = mViewModel.getCurrentTabType().getValue();
        for (Fragment f : getChildFragmentManager().getFragments()) {
            // Matches by tab type, not by pager position; if two tabs share a type, the first
            // matching child found is returned.
            if (f instanceof AlbumAssetFragment && f.isAdded() && type != null
                    && ((AlbumAssetFragment) f).getType() == type) {
                return f;
            }
        }
        return null;
    }

    /** Folds the custom area above the tabs so the grid gets the room while it is slid. */
    public void collapseTopBanner() {
        View banner = mViewBinder.getTopCustomArea();
        // This only hides the area; nothing in this class shows it again.
        if (banner != null && banner.getVisibility() == View.VISIBLE) {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The binder's onDestroy runs before super.onDestroyView, while the view still exists.
        mViewBinder.onDestroy();
        super.onDestroyView();
    }
}
