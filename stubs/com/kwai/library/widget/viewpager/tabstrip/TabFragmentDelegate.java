// Widget library's tab strip (outside code): one tab of a tabbed pager, the fragment class shown under it and that fragment's arguments.
package com.kwai.library.widget.viewpager.tabstrip;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class TabFragmentDelegate<T extends Fragment> {

    private final PagerSlidingTabStrip.Tab tab;
    private final Class<T> fragmentClass;
    @Nullable private Bundle args;

    public TabFragmentDelegate(PagerSlidingTabStrip.Tab tab, Class<T> fragmentClass, @Nullable Bundle args) {
        this.tab = tab;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    public PagerSlidingTabStrip.Tab getTab() {
        return tab;
    }

    public Class<T> getFragmentClass() {
        return fragmentClass;
    }

    @Nullable
    public Bundle getArgs() {
        return args;
    }

    /** Same as {@link #getArgs()}. */
    @Nullable
    public Bundle getArguments() {
        return args;
    }

    public void setArgs(@Nullable Bundle args) {
        this.args = args;
    }

    /** Creates the tab's fragment with its arguments. */
    public T createFragment() {
        try {
            T fragment = fragmentClass.newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("cannot create " + fragmentClass.getName(), e);
        }
    }

    /** Called when the fragment at [position] is shown; subclasses pass it what it needs. */
    public void bindFragment(int position, T fragment) {
    }

    /** Called when the fragment at [position] stops being the selected tab; subclasses react to it. */
    public void onTabUnselected(int position, T fragment) {
    }
}
