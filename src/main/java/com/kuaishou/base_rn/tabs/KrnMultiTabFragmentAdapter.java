/*
 * Keeps one Fragment per tab for a ViewPager and attaches each fragment's view to the pager
 * container itself. setDelegates leads to setFragments2, which rebuilds the parallel delegates and
 * fragments lists, reusing fragments cached in fragmentsByName by tab key. The pager then drives
 * startUpdate, instantiateItem/destroyItem, setPrimaryItem and finishUpdate. The shared
 * transaction field is opened lazily by instantiateItem or clearItems and committed and cleared by
 * finishUpdate, so adds queued during one update pass go out together. primaryFragment tracks
 * which fragment gets menu visibility and the user-visible hint.
 */
package com.kuaishou.base_rn.tabs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log3.ShopCodebaseLog;

import util.MainThreadExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.layout.MultiTabHost;

import krn.multitab.FragmentTabItem;

import tabs3.TabFragmentProvider;

public class KrnMultiTabFragmentAdapter extends PagerAdapter
        implements PagerSlidingTabStrip.Tab.TabProvider, TabFragmentProvider, MultiTabHost.SessionProvider {

    /**
     * Index-aligned with fragments: delegates.get(i) is the tab item whose fragment is
     * fragments.get(i), as setFragments2 fills both in one loop.
     */
    public final List<FragmentTabItem> delegates = new ArrayList<>();
    public Fragment primaryFragment = null;
    public FragmentTransaction transaction = null;
    /**
     * Pager order; getCount and getItem read only this list, so its size is the page count.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * Keyed by tab key and kept across setFragments2 calls, so a tab whose key reappears gets its
     * existing fragment back; only clearItems empties it.
     */
    public final HashMap<String, Fragment> fragmentsByName = new HashMap<>();

    public final FragmentManager fragmentManager;
    public final Context context;

    public KrnMultiTabFragmentAdapter(Context context, FragmentManager fm) {
        this.fragmentManager = fm;
        this.context = context;
    }

    @Override
    public Fragment getFragment(int position) {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value is
        // returned in place of the method body; the same guard opens every method here.
        if (PatchProxy.isSupport(KrnMultiTabFragmentAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(position, this, KrnMultiTabFragmentAdapter.class, "18");
            if (result != PatchProxyResult.class) {
                return (Fragment) result;
            }
        }
        return getItem(position);
    }

    @Override
    public PagerSlidingTabStrip.Tab getTabAt(int index) {
        if (PatchProxy.isSupport(KrnMultiTabFragmentAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, KrnMultiTabFragmentAdapter.class, "19");
            if (result != PatchProxyResult.class) {
                return (PagerSlidingTabStrip.Tab) result;
            }
        }
        // Out-of-range or negative indexes also give null, so callers can probe positions freely.
        if (this.delegates.isEmpty()) {
            return null;
        }
        if (index >= 0 && index < this.delegates.size()) {
            return this.delegates.get(index).getTab();
        }
        return null;
    }

    @Override
    public PagerSlidingTabStrip.Tab getTabByTitle(String title) {
        Object result = PatchProxy.applyOneRefs(title, this, KrnMultiTabFragmentAdapter.class, "20");
        if (result != PatchProxyResult.class) {
            return (PagerSlidingTabStrip.Tab) result;
        }
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        // Returns the first match in tab order, skipping items without a tab; a null or empty
        // title never matches.
        for (FragmentTabItem tab : delegates) {
            if (tab == null || tab.getTab() == null) {
                continue;
            }
            if (title.equals(tab.getTab().getTitle())) {
                return tab.getTab();
            }
        }
        return null;
    }

    @Override
    public int getTabPosition(String title) {
        Object result = PatchProxy.applyOneRefs(title, this, KrnMultiTabFragmentAdapter.class, "21");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (TextUtils.isEmpty(title)) {
            return -1;
        }
        // For titles ["A", "B"], "B" gives 1; no match, or a null or empty title, gives -1.
        for (int i = 0; i < this.delegates.size(); i++) {
            FragmentTabItem tab = this.delegates.get(i);
            if (tab == null || tab.getTab() == null) {
                continue;
            }
            if (title.equals(tab.getTab().getTitle())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(KrnMultiTabFragmentAdapter.class)
                && PatchProxy.applyVoidThreeRefs(
                        container, Integer.valueOf(position), object, this,
                        KrnMultiTabFragmentAdapter.class, "14")) {
            return;
        }

        // Only the view is taken out; the fragment stays added to the manager, so a later
        // instantiateItem finds its view and re-adds it without a new transaction.
        Fragment fragment = (Fragment) object;
        try {
            container.removeView(fragment.getView());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ShopCodebaseLog.info(
                TAG,
                "Detaching item #" + position
                        + ": f="
                        + object
                        + " v="
                        + fragment.getView());
        // Clearing this lets a later setPrimaryItem with the same fragment set its visibility
        // flags again instead of returning early.
        if (fragment == primaryFragment) {
            primaryFragment = null;
        }
    }

    @Override
    public String getTabTitle(int position) {
        if (PatchProxy.isSupport(KrnMultiTabFragmentAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(position, this, KrnMultiTabFragmentAdapter.class, "22");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        PagerSlidingTabStrip.Tab tab = getTabAt(position);
        // A missing tab or null title yields an empty string, never null.
        if (tab != null && tab.getTitle() != null) {
            return tab.getTitle().toString();
        } else {
            return "";
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (PatchProxy.applyVoidOneRefs(container, this, KrnMultiTabFragmentAdapter.class, "16")) {
            return;
        }

        // The commit runs synchronously and is allowed after state is saved; the field is reset
        // even if the commit throws, so the next update starts a fresh transaction.
        FragmentTransaction transaction = this.transaction;
        if (transaction != null) {
            try {
                transaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                // a failed commit is ignored
            }
            this.transaction = null;
        }
    }

    @Override
    public int getCount() {
        Object result = PatchProxy.apply(null, this, KrnMultiTabFragmentAdapter.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return fragments.size();
    }

    public Fragment getItem(int position) {
        if (PatchProxy.isSupport(KrnMultiTabFragmentAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(position, this, KrnMultiTabFragmentAdapter.class, "1");
            if (result != PatchProxyResult.class) {
                return (Fragment) result;
            }
        }
        if (position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        Object result = PatchProxy.applyOneRefs(object, this, KrnMultiTabFragmentAdapter.class, "10");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // A fragment that is not added, or no longer in the list, reports POSITION_NONE, which
        // makes the pager destroy its page on notifyDataSetChanged; otherwise its current index is
        // returned, e.g. 1 if it moved to the second slot.
        if (((Fragment) object).isAdded() && fragments.contains(object)) {
            return fragments.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    public void clearItems() {
        if (PatchProxy.applyVoid(null, this, KrnMultiTabFragmentAdapter.class, "7")) {
            return;
        }

        // Reuses a transaction already opened by instantiateItem in the same pass, so pending adds
        // and these removes are committed together.
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        for (Fragment fragment : fragmentsByName.values()) {
            transaction.remove(fragment);
        }
        // Commits now. finishUpdate never reads its container, so null is fine. The lists are
        // cleared only after the removes have been queued from the fragment cache.
        finishUpdate(null);
        // Clearing all three together keeps delegates, fragments and the cache empty at the same
        // time before the pager is told.
        fragmentsByName.clear();
        delegates.clear();
        fragments.clear();
        notifyDataSetChanged();
    }

    public final void detachFromParent(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, KrnMultiTabFragmentAdapter.class, "13")) {
            return;
        }

        // A View can have only one parent, so this must run before adding the view to another
        // container.
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (PatchProxy.isSupport(KrnMultiTabFragmentAdapter.class)) {
            Object result = PatchProxy.applyTwoRefs(container, position, this,
                    KrnMultiTabFragmentAdapter.class, "11");
            if (result != PatchProxyResult.class) {
                return result;
            }
        }

        Fragment fragment = getItem(position);
        if (fragment == null) {
            // A position with no fragment yields a bare Fragment that is never added to the
            // manager, so the pager still gets an object for the page.
            return Fragment.instantiate(context, Fragment.class.getName());
        } else {
            // An existing view means the fragment was created earlier, so its view is just moved
            // into the container.
            if (fragment.getView() != null) {
                detachFromParent(fragment.getView());
                container.addView(fragment.getView());
                ShopCodebaseLog.info(
                        TAG,
                        "Attaching item #" + position
                                + ": f=" + fragment);
            } else {
                if (transaction == null) {
                    transaction = fragmentManager.beginTransaction();
                }
                // The fragment is added without a container id, so the manager does not place its
                // view; addViewOnCreated does that once the view exists. The tag comes from
                // makeFragmentName with the container id and position.
                transaction.add(fragment, makeFragmentName(container.getId(), position));
                addViewOnCreated(fragment, container);
                ShopCodebaseLog.info(
                        TAG,
                        "Adding item #" + position
                                + ": f=" + fragment);
            }
            // Pages other than the primary one start hidden from menus and marked not visible to
            // the user.
            if (fragment != primaryFragment) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
            }
            return fragment;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Object result = PatchProxy.applyTwoRefs(view, object, this, KrnMultiTabFragmentAdapter.class, "17");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Matches by identity with the fragment's current view; a fragment whose view is not yet
        // created matches no view.
        return ((Fragment) object).getView() == view;
    }

    public Fragment createFragment(Class<?> fragmentClass, Bundle bundle) {
        Object result = PatchProxy.applyTwoRefs(fragmentClass, bundle,
                this, KrnMultiTabFragmentAdapter.class, "8");
        if (result != PatchProxyResult.class) {
            return (Fragment) result;
        }
        // The class name is used for reflective instantiation, so the class needs a public
        // no-argument constructor, as Fragment.instantiate requires.
        return Fragment.instantiate(context, fragmentClass.getName(), bundle);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (PatchProxy.applyVoidOneRefs(container, this, KrnMultiTabFragmentAdapter.class, "9")) {
            return;
        }

        // makeFragmentName builds tags from the container id, so a container without an id is
        // rejected up front.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException(
                    "ViewPager with adapter " + this + " requires a view id");
        }
    }

    // Adds the fragment's view to the container once it has been created.
    public final void addViewOnCreated(final Fragment fragment, final ViewGroup container) {
        // The callback is registered with recursive set to false, so it sees only fragments of
        // this manager, not of child managers.
        if (PatchProxy.applyVoidTwoRefs(fragment, container, this,
                KrnMultiTabFragmentAdapter.class, "12")) {
            return;
        }

        fragmentManager.registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {

                    @Override
                    public void onFragmentViewCreated(
                            @NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                            @Nullable
                                    Bundle savedInstanceState) {

                        if (PatchProxy.applyVoidFourRefs(fm, f, v, savedInstanceState,
                                this, getClass(),
                                "1")) {
                            return;
                        }
                        // Other fragments' callbacks are ignored; on the first match the callback
                        // unregisters itself, so it runs once per call.
                        if (f == fragment) {
                            fm.unregisterFragmentLifecycleCallbacks(this);
                            // A view already inside this container is left alone; a view under
                            // another parent is moved.
                            ViewParent parent = v.getParent();
                            if (parent == null) {
                                container.addView(v);
                            } else if (parent != container) {
                                ((ViewGroup) parent).removeView(v);
                                container.addView(v);
                            }
                        }
                    }
                },
                false);
    }

    private void setDelegatesInternal(List<FragmentTabItem> delegates) {
        setFragments2(delegates);
    }

    public void setDelegates(List<FragmentTabItem> delegates) {
        if (PatchProxy.applyVoidOneRefs(delegates, this, KrnMultiTabFragmentAdapter.class, "3")) {
            return;
        }

        KrnMultiTabFragmentAdapter adapter = this;
        // The rebuild goes through MainThreadExecutor, so the lists are not changed directly on
        // the caller's stack.
        MainThreadExecutor.execute(() -> adapter.setDelegatesInternal(delegates));
    }

    @Override
    @Deprecated
    public Fragment getCurrentFragment() {
        // Always null; the shown fragment is tracked in primaryFragment.
        return null;
    }

    @Override
    @Deprecated
    public int getCurrentIndex() {
        // Always 0, whatever page is shown.
        return 0;
    }

    public final String makeFragmentName(int viewId, long id) {
        if (PatchProxy.isSupport(KrnMultiTabFragmentAdapter.class)) {
            Object result = PatchProxy.applyTwoRefs(viewId, id, this,
                    KrnMultiTabFragmentAdapter.class, "23");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        // For viewId 100 and id 2 this gives "android:switcher:100:2".
        return "android:switcher:" + viewId + ":" + id;
    }

    public final void setFragments2(List<FragmentTabItem> delegates) {
        if (PatchProxy.applyVoidOneRefs(delegates, this, KrnMultiTabFragmentAdapter.class, "4")) {
            return;
        }

        // A null list is rejected before anything is cleared, so the adapter keeps its old tabs.
        if (delegates == null) {
            throw new RuntimeException("delegates should not be null for setFragments()");
        }

        this.delegates.clear();
        this.fragments.clear();
        List<Fragment> allNewFragments = new ArrayList<>();
        int i = 0;
        for (FragmentTabItem delegate : delegates) {
            // With the cache holding k1 and new keys [k1, k2], k1's fragment is rebound at index 0
            // and told it is unselected, while k2 gets a new fragment at index 1 that is also
            // cached.
            if (fragmentsByName.containsKey(delegate.getTabKey())) {
                Fragment fragment = fragmentsByName.get(delegate.getTabKey());
                delegate.bindFragment(i, fragment);
                delegate.onTabUnselected(i, fragment);
                allNewFragments.add(fragment);
            } else {
                Fragment fragment = createFragment(delegate.getFragmentClass(), delegate.getArguments());
                delegate.bindFragment(i, fragment);
                allNewFragments.add(fragment);
                // Cache entries for keys absent from the new list stay in fragmentsByName.
                fragmentsByName.put(delegate.getTabKey(), fragment);
            }
            i++;
        }
        this.delegates.addAll(delegates);
        this.fragments.addAll(allNewFragments);
        // Through getItemPosition, the pager drops fragments that are no longer in the list.
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.isSupport(KrnMultiTabFragmentAdapter.class)
                &&
                PatchProxy.applyVoidThreeRefs(container, Integer.valueOf(position), object,
                        this, KrnMultiTabFragmentAdapter.class,
                        "15")) {
            return;
        }

        Fragment fragment = (Fragment) object;
        // Setting the same fragment again returns early, so flags are not toggled on every scroll
        // callback.
        if (fragment == primaryFragment) {
            return;
        }
        // The old primary is hidden before the new one is shown, so at most one fragment here
        // keeps the visible flags.
        if (primaryFragment != null) {
            primaryFragment.setMenuVisibility(false);
            primaryFragment.setUserVisibleHint(false);
        }
        if (fragment != null) {
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
        }
        primaryFragment = fragment;
    }

    public static final String TAG = "KrnMultiTabFragmentAdapter";
}
