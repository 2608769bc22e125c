/*
 * Hosts the customer-service conversation tabs: a tab strip over a NoScrollViewPager whose pages
 * come from TabFragmentDelegate entries. A presenter group holding CsOnlineStatusPresenter runs
 * alongside. When the page view is created, the presenter is built, created on the view and bound,
 * and only then does bindViews find the views and wire adapter, pager and strip. currentTab
 * follows page selection and is the page selected whenever bindViews runs. onDestroy unbinds and
 * destroys the presenter.
 */
package app.message.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.account.LoginPlugin;
import app.config3.ColorRes2;
import app.config3.LayoutIds;
import app.config3.ResIds;
import app.config3.ViewIds;
import app.conversation.AssistantFolderFragment;
import app.conversation.OwnerFolderFragment;
import app.inflater.ViewInflater;
import app.log3.ShopCodebaseLog;
import app.resource2.ResourceUtils;
import app.service2.ServiceRegistry;
import ui.page.MonitoredPage;

import com.kuaishou.merchant.message.home.conversation.AllConversationFragment;
import com.kuaishou.merchant.message.home.status.CsOnlineStatusPresenter;
import com.kuaishou.merchant.message.log.MsgStatisticsManager;
import com.kuaishou.merchant.message.widget.viewpager.NoScrollViewPager;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.kwai.library.widget.viewpager.tabstrip.TabFragmentAdapter;
import com.kwai.library.widget.viewpager.tabstrip.TabFragmentDelegate;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import java.util.ArrayList;
import java.util.List;

public class CsConversationFragment extends MonitoredPage {


    public static final String TAG = "CsConversation";

    /**
     * These three are assigned in bindViews and are null before it runs.
     */
    public PagerSlidingTabStrip tabStrip;
    public NoScrollViewPager viewPager;
    public TabFragmentAdapter tabAdapter;

    /**
     * Index into the list from getTabFragmentDelegates, so its meaning depends on which tabs
     * exist: with the SubAccount tab, 1 is SubAccount; without it, 1 is AllConversation. It lives
     * on the fragment, so it outlasts the views.
     */
    public int currentTab = 0;

    /**
     * Set in onPageViewCreated; stays null if that never ran, which onDestroy checks for.
     */
    public PresenterV2 presenter = null;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        Object patchResult = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, CsConversationFragment.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (View) patchResult;
        }
        // With attachToRoot false the container only supplies layout params and the inflated view
        // is returned unattached.
        return ViewInflater.inflate(inflater, LayoutIds.csConversation, container, false);
    }

    @Override
    public void onPageViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, CsConversationFragment.class, "2")) {
            return;
        }
        super.onPageViewCreated(view, savedInstanceState);
        // The presenter is created and bound before bindViews, so during its bind the tabStrip,
        // viewPager and tabAdapter fields are not yet set for this view.
        presenter = createPresenter();
        presenter.create(view);
        presenter.bind();
        bindViews(view);
    }

    public final void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, CsConversationFragment.class, "3")) {
            return;
        }
        tabStrip = view.findViewById(ViewIds.tabStrip);
        tabStrip.setTextColor(ColorRes2.tabTextColor);

        // Built on the child fragment manager, so the tab fragments are nested under this
        // fragment.
        tabAdapter = new TabFragmentAdapter(getActivity(), getChildFragmentManager());
        viewPager = view.findViewById(ViewIds.viewPager);
        viewPager.setAdapter(tabAdapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive; with at most
        // three tabs, every tab fragment stays loaded once built.
        viewPager.setOffscreenPageLimit(2);
        // Tabs are supplied after the adapter is attached and before the strip is linked and the
        // page is chosen, so an index such as 2 has a page to land on.
        tabAdapter.setFragmentDelegates(getTabFragmentDelegates());
        tabStrip.setViewPager(viewPager);
        // false switches pages without the scroll animation.
        viewPager.setCurrentItem(currentTab, false);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Inside this anonymous listener, this and getClass() refer to the listener, not
                // the fragment.
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(state, this, getClass(), "3")) {
                    return;
                }
                ShopCodebaseLog.info(TAG, "onPageScrollState state: " + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(position, positionOffset, positionOffsetPixels, this, getClass(), "1")) {
                    return;
                }
                ShopCodebaseLog.info(TAG, "onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(position, this, getClass(), "2")) {
                    return;
                }
                ShopCodebaseLog.info(TAG, "onPageSelect: currentIndex: " + currentTab + " position: " + position);
                // Only records the index; it takes effect the next time bindViews selects a page.
                if (currentTab != position) {
                    currentTab = position;
                }
            }
        });
    }

    public PresenterV2 createPresenter() {
        Object patchResult = PatchProxy.apply(null, this, CsConversationFragment.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (PresenterV2) patchResult;
        }
        // A new group on each call; onPageViewCreated keeps it in the presenter field.
        PresenterV2 presenter = new PresenterV2();
        presenter.add(new CsOnlineStatusPresenter());
        return presenter;
    }

    @Override
    public String getPageName() {
        Object patchResult = PatchProxy.apply(null, this, CsConversationFragment.class, "7");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        return ResourceUtils.getString(ResIds.csConversationTitle);
    }

    @Override
    public String getPageName2() {
        return "CONVERSATION_LIST";
    }

    /**
     * Builds two or three tabs in fixed order: Current (OwnerFolderFragment) first, SubAccount
     * (AssistantFolderFragment) only while the LoginPlugin does not report isExpired(), and
     * AllConversation last, at index 2 or 1.
     */
    public final List<TabFragmentDelegate> getTabFragmentDelegates() {
        Object patchResult = PatchProxy.apply(null, this, CsConversationFragment.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (List<TabFragmentDelegate>) patchResult;
        }
        List<TabFragmentDelegate> tabFragmentDelegates = new ArrayList<>();
        tabFragmentDelegates.add(new TabFragmentDelegate(
                new PagerSlidingTabStrip.Tab("Current", "我的当前接待"),
                OwnerFolderFragment.class,
                null));

        if (!((LoginPlugin) ServiceRegistry.get(1005742908)).isExpired()) {
            tabFragmentDelegates.add(new TabFragmentDelegate(
                    new PagerSlidingTabStrip.Tab("SubAccount", "子账号接待"),
                    AssistantFolderFragment.class,
                    null));
        }
        tabFragmentDelegates.add(new TabFragmentDelegate(
                new PagerSlidingTabStrip.Tab("AllConversation", "全部会话"),
                AllConversationFragment.class,
                null));

        return tabFragmentDelegates;
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, CsConversationFragment.class, "6")) {
            return;
        }
        super.onResume();
        // Logged after super.onResume, on every resume.
        MsgStatisticsManager.logSource();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, CsConversationFragment.class, "8")) {
            return;
        }
        super.onDestroy();
        // Unbind comes before destroy, and clearing the field makes a second onDestroy call skip
        // this block.
        if (presenter != null) {
            presenter.unbind();
            presenter.destroy();
            presenter = null;
        }
    }
}
