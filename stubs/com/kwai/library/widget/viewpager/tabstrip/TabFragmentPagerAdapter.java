// Widget library's tab strip (outside code): a pager adapter that shows one fragment per tab and names its tabs for the strip.
package com.kwai.library.widget.viewpager.tabstrip;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.Tab.TabProvider {

    protected final Context context;
    private final List<TabFragmentDelegate> delegates = new ArrayList<>();
    @Nullable private Fragment currentFragment;

    public TabFragmentPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public void setFragmentDelegates(@Nullable List<? extends TabFragmentDelegate> fragmentDelegates) {
        delegates.clear();
        if (fragmentDelegates != null) {
            delegates.addAll(fragmentDelegates);
        }
        notifyDataSetChanged();
    }

    /** Appends tabs after the present ones; the caller notifies the change. */
    public void g(@Nullable List<? extends TabFragmentDelegate> fragmentDelegates) {
        if (fragmentDelegates != null) {
            delegates.addAll(fragmentDelegates);
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return delegates.get(position).createFragment();
    }

    @Override
    public int getCount() {
        return delegates.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        PagerSlidingTabStrip.Tab tab = getTabAt(position);
        return tab == null ? null : tab.getTitle();
    }

    @Nullable
    @Override
    public PagerSlidingTabStrip.Tab getTabAt(int index) {
        return index >= 0 && index < delegates.size() ? delegates.get(index).getTab() : null;
    }

    @Nullable
    public String getTabId(int index) {
        PagerSlidingTabStrip.Tab tab = getTabAt(index);
        return tab == null ? null : tab.getId();
    }

    /** The position of the tab with [id]; -1 when there is none. */
    @Override
    public int getTabPosition(@Nullable String id) {
        for (int i = 0; i < delegates.size(); i++) {
            if (TextUtils.equals(delegates.get(i).getTab().getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    @Override
    public PagerSlidingTabStrip.Tab getTabByTitle(@Nullable String title) {
        for (int i = 0; i < delegates.size(); i++) {
            PagerSlidingTabStrip.Tab tab = delegates.get(i).getTab();
            if (tab != null && tab.getTitle() != null && TextUtils.equals(tab.getTitle(), title)) {
                return tab;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public String getTabTitle(int position) {
        CharSequence title = getPageTitle(position);
        return title == null ? "" : title.toString();
    }

    public int getTabPositionById(@Nullable String id) {
        return getTabPosition(id);
    }

    /** Replaces the arguments of the tab at [index]; a fragment already made keeps its own. */
    public void setFragmentArgs(int index, @Nullable Bundle args) {
        if (index >= 0 && index < delegates.size()) {
            delegates.get(index).setArgs(args);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof Fragment && object != currentFragment) {
            currentFragment = (Fragment) object;
            if (position < delegates.size()) {
                delegates.get(position).bindFragment(position, currentFragment);
            }
        }
    }

    @Nullable
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
