/*
 * Hosts the merchant messaging screen as a tab strip over a view pager with a conversation tab, an
 * optional waiter tab and a notification tab shown by KwaiRnFragment. When the page view is
 * created, it reads the requested tab id from its arguments and offsets the status-bar view. It
 * then builds the adapter and tab delegates, selects the initial tab, and binds a presenter tree
 * to a ContainerProvider built from itself and the adapter. Selecting a tab by id maps the id to a
 * position through the adapter and rebuilds that tab's arguments. Most methods first ask
 * PatchProxy for a replacement result and return it when it is not the PatchProxyResult.class
 * sentinel.
 */
package app.message.container;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.R;
import app.log7.FragmentPresenterBinder;
import app.config.MessageConfig;
import app.locator.ServiceLocator;
import app.log3.ShopCodebaseLog;
import app.logging.ErrorLogger;
import app.message.conversation.ConversationFragment;
import app.message.conversation.OfficialConversationFragment;
import app.notice.PictureController;
import app.common.StatusBarUtils;
import app.util.ViewBinder;
import app.view.ViewInflater;

import com.kuaishou.base_rn.init.page.KwaiRnFragment;
import com.kuaishou.merchant.message.home.CsStartupSessionPresenter;
import com.kuaishou.merchant.message.home.CsStatusBarPresenter;
import com.kuaishou.merchant.message.home.ConversationPermissionSettingPresenter;
import com.kuaishou.merchant.message.sdk.core.MessageManager;
import com.kuaishou.merchant.message.util.RedDotHelper;
import com.kuaishou.merchant.message.widget.viewpager.NoScrollViewPager;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.kwai.library.widget.viewpager.tabstrip.TabFragmentDelegate;
import com.kwai.library.widget.viewpager.tabstrip.TabFragmentPagerAdapter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import ui.page.MonitoredPage;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ConversationContainerFragment extends MonitoredPage implements FragmentPresenterBinder.PresenterFactory {
    public static final String TAG = "NewConversationContainerFragment";
    public static final String TAB_INDEX_KEY = "init_key_tab_index";
    /**
     * Static and volatile, so it is shared by all instances; parseArguments sets it true once
     * arguments exist, and nothing in this class resets it.
     */
    public static volatile boolean initialized = false;

    public View rootView;
    public PagerSlidingTabStrip tabStrip;
    public NoScrollViewPager viewPager;

    /**
     * Created only after setupViewPager, so the provider it binds already holds a non-null
     * tabAdapter.
     */
    public FragmentPresenterBinder listPresenter;
    public TabFragmentPagerAdapter tabAdapter;
    /**
     * Tab id string read from TAB_INDEX_KEY and matched against ids such as "merchant" or
     * "notification".
     */
    public String initTabId = null;
    /**
     * -1 means no pending index; when initTabId is empty and this is 0 or more, the id of that tab
     * becomes the initial id.
     */
    public int pendingTabIndex = -1;
    public int initTabIndex;

    /**
     * Copies only the tab id and the push flag from the intent into arguments. With a null intent
     * the fragment has no arguments, so parseArguments returns early and ContainerProvider keeps
     * fromPush false.
     */
    public static ConversationContainerFragment newInstance(Intent intent) {
        Object result = PatchProxy.applyOneRefs(intent, null, ConversationContainerFragment.class, "1");
        if (result != PatchProxyResult.class) {
            return (ConversationContainerFragment) result;
        }
        ConversationContainerFragment containerFragment = new ConversationContainerFragment();
        if (intent != null) {
            Bundle args = new Bundle();
            args.putString(TAB_INDEX_KEY, intent.getStringExtra(TAB_INDEX_KEY));
            args.putBoolean("kwai_from_push", intent.getBooleanExtra("kwai_from_push", false));
            containerFragment.setArguments(args);
        }
        return containerFragment;
    }

    /**
     * Copies extra first, so the tab-specific keys written below overwrite any entries with the
     * same name. A null tabId throws in the string switch, and an unknown id returns just the copy
     * of extra.
     */
    public final Bundle buildTabArguments(String tabId, Bundle extra) {
        Object result = PatchProxy.applyTwoRefs(tabId, extra, this, ConversationContainerFragment.class, "10");
        if (result != PatchProxyResult.class) {
            return (Bundle) result;
        }
        Bundle args = new Bundle();
        if (extra != null) {
            args.putAll(extra);
        }
        switch (tabId) {
            case "merchant":
                args.putString("key_im_subbiz", "MERCHANT");
                break;
            case "kim_merchant":
                args.putString("key_im_subbiz", "MERCHANT_KIM");
                break;
            case "notification":
                // For the notification tab, loadTab and isAllMessage are appended as query
                // parameters only when non-empty; for example, loadTab "x" adds "&loadTab=x" after
                // the fixed query.
                String src = "ksshop://krn?bundleId=KwaishopBNoticeListM&componentName=Index&themeStyle=1&cornerRadius=40";
                String loadTab = PictureController.getInstance().getLoadTab();
                String isAllMessage = PictureController.getInstance().getAllMessageParam();
                ShopCodebaseLog.errorFormatted("NewConversationContainer", "loadTab = " + loadTab);
                if (!TextUtils.isEmpty(loadTab)) {
                    src = src + "&loadTab=" + loadTab;
                }
                if (!TextUtils.isEmpty(isAllMessage)){
                    src = src + "&isAllMessage=" + isAllMessage;
                }
                args.putParcelable("rn_launch_model", KwaiRnFragment.Companion.createLaunchModel(src, ""));
                break;
        }
        return args;
    }

    /**
     * Missing arguments leave initTabId null and initialized unchanged.
     */
    public final void parseArguments() {
        if (PatchProxy.applyVoid(null, this, ConversationContainerFragment.class, "6")) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // If the key is absent or holds null, as newInstance stores when the intent lacks the
        // extra, initTabId becomes the default string given here.
        initTabId = arguments.getString(TAB_INDEX_KEY, "");
        initialized = true;
    }

    /**
     * Fallback id used by getInitTabId when neither initTabId nor pendingTabIndex supplies one.
     */
    public String getDefaultInitTabId() {
        return "";
    }

    public final void setupViewPager(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, ConversationContainerFragment.class, "8")) {
            return;
        }
        tabStrip = rootView.findViewById(R.id.tab_strip);
        viewPager = rootView.findViewById(R.id.view_pager);

        // The adapter uses the child fragment manager, so the tab fragments are owned by this
        // fragment rather than by the activity.
        tabAdapter = new TabFragmentPagerAdapter(getActivity(), getChildFragmentManager());
        // This second lookup reads the rootView field that onCreateContentView set, not the
        // parameter.
        tabStrip = this.rootView.findViewById(R.id.tab_strip);

        // 设置tab_strip样式
        tabStrip.setTextColor(R.color.text_primary);

        // Each delegate's arguments are built here from the current fragment arguments.
        List<TabFragmentDelegate> tabs = getTabFragmentDelegates();


        viewPager.setAdapter(tabAdapter);
        // Keeps two pages alive on each side of the current one, so with at most three tabs every
        // tab fragment stays created once the pager has laid out.
        viewPager.setOffscreenPageLimit(2);

        if (tabs != null && !tabs.isEmpty()) {
            tabAdapter.setFragmentDelegates(tabs);
        }

        tabStrip.setViewPager(viewPager);

        // getInitTabIndex needs tabAdapter assigned and filled with delegates; otherwise it
        // resolves to 0.
        initTabIndex = getInitTabIndex();
        viewPager.setCurrentItem(initTabIndex, false);
        // The listener is attached after the initial setCurrentItem.
        tabStrip.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Supplies the PresenterFactory tree: one PresenterV2 root holding the title bar, startup
     * session, status bar and permission setting presenters, in that order.
     */
    @NonNull
    @Override
    public PresenterV2 createPresenter() {
        Object result = PatchProxy.apply(null, this, ConversationContainerFragment.class, "12");
        if (result != PatchProxyResult.class) {
            return (PresenterV2) result;
        }
        PresenterV2 presenterV2 = new PresenterV2();
        presenterV2.add(new TitleBarPresenter());
        presenterV2.add(new CsStartupSessionPresenter());
        presenterV2.add(new CsStatusBarPresenter());
        presenterV2.add(new ConversationPermissionSettingPresenter());
        return presenterV2;
    }

    /**
     * Passing getArguments() makes the provider's fromPush mirror the "kwai_from_push" argument;
     * call this after setupViewPager so tabAdapter is not null.
     */
    @MainThread
    @NonNull
    public final ContainerProvider createContainerProvider() {
        Object result = PatchProxy.apply(null, this, ConversationContainerFragment.class, "13");
        if (result != PatchProxyResult.class) {
            return (ContainerProvider) result;
        }
        return new ContainerProvider(this, tabAdapter, getArguments());
    }

    /**
     * Returns the adapter's position for the initial id when it is 0 or more; a null id, a null
     * adapter or a negative position all give 0.
     */
    public final int getInitTabIndex() {
        Object result = PatchProxy.apply(null, this, ConversationContainerFragment.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (getInitTabId() != null && tabAdapter != null) {
            int initPosition = getTabPosition(getInitTabId());
            if (initPosition >= 0) {
                return initPosition;
            }
        }
        return 0;
    }

    /**
     * Builds the tabs in a fixed order: merchant first, kim_merchant only when IMTokenManager
     * reports waiter permission, and notification last, so notification sits at index 1 or 2. Each
     * delegate gets its own Bundle from buildTabArguments, with the fragment arguments merged in.
     */
    public final List<TabFragmentDelegate> getTabFragmentDelegates() {

        Object result = PatchProxy.apply(null, this, ConversationContainerFragment.class, "9");
        if (result != PatchProxyResult.class) {
            return (List<TabFragmentDelegate>) result;
        }
        List<TabFragmentDelegate> resultList = new ArrayList<>();
        resultList.add(new TabFragmentDelegate(new PagerSlidingTabStrip.Tab("merchant", "会话"),
                ConversationFragment.class,
                buildTabArguments("merchant", getArguments())));
        if (IMTokenManager.instance.getWaiterPermission()) {
            resultList.add(new TabFragmentDelegate(new PagerSlidingTabStrip.Tab("kim_merchant", "小二"),
                    OfficialConversationFragment.class,
                    buildTabArguments("kim_merchant", getArguments())));
        }
        resultList.add(
                new TabFragmentDelegate(new PagerSlidingTabStrip.Tab("notification", "通知"),
                        KwaiRnFragment.class,
                        buildTabArguments("notification", getArguments())));
        return resultList;
    }

    /**
     * Logs scrolls and selections through ErrorLogger and calls RedDotHelper.refresh(false) on
     * each selection; scroll-state changes are ignored.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Inside the listener, getClass() is the anonymous listener class, not the fragment.
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(position, positionOffset, positionOffsetPixels, this, getClass(), "1")) {
                return;
            }
            ErrorLogger.log(TAG, "scroll page: " + position + "old page" + positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(position, this, getClass(), "2")) {
                return;
            }
            ErrorLogger.log(TAG, "select page: " + position);
            RedDotHelper.refresh(false);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Reads the adapter without a null check, so this must run after setupViewPager.
     */
    public String getTabId(int index) {
        if (PatchProxy.isSupport(ConversationContainerFragment.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, ConversationContainerFragment.class, "15");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        return tabAdapter.getTabId(index);
    }

    /**
     * Like getTabId, this assumes tabAdapter is already set.
     */
    public int getTabPosition(String tabId) {
        Object result = PatchProxy.applyOneRefs(tabId, this, ConversationContainerFragment.class, "14");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return tabAdapter.getTabPosition(tabId);
    }

    /**
     * Priority goes to a non-empty initTabId, then the id at pendingTabIndex when it is 0 or more,
     * then getDefaultInitTabId(). For example, initTabId "" with pendingTabIndex 1 returns
     * getTabId(1).
     */
    public String getInitTabId() {
        Object result = PatchProxy.apply(null, this, ConversationContainerFragment.class, "16");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return !TextUtils.isEmpty(initTabId) ? initTabId
                : (pendingTabIndex >= 0) ? getTabId(pendingTabIndex)
                : getDefaultInitTabId();
    }

    /**
     * Passes no extra arguments, but buildTabArguments still adds that tab's fixed keys.
     */
    public void selectTabById(String id) {
        if (PatchProxy.applyVoidOneRefs(id, this, ConversationContainerFragment.class, "18")) {
            return;
        }
        selectTab(id, null);
    }

    /**
     * Stores the tab's fragment arguments before moving the pager. Unlike the initial selection,
     * this uses the one-argument setCurrentItem, so the move can be animated.
     */
    public void selectTab(int index, Bundle args) {
        if (PatchProxy.isSupport(ConversationContainerFragment.class) && PatchProxy.applyVoidTwoRefs(index, args, this, ConversationContainerFragment.class, "17")) {
            return;
        }
        tabAdapter.setFragmentArgs(index, args);
        viewPager.setCurrentItem(index);
    }

    /**
     * Returns silently before the pager is set up or when the id matches no tab; otherwise it
     * rebuilds that tab's arguments from args.
     */
    public void selectTab(String id, Bundle args) {
        if (PatchProxy.applyVoidTwoRefs(id, args, this, ConversationContainerFragment.class, "19")) {
            return;
        }
        if (tabAdapter == null) {
            return;
        }
        int index = tabAdapter.getTabPosition(id);
        if (index >= 0) {
            selectTab(tabAdapter.getTabPosition(id), buildTabArguments(id, args));
        }
    }

    /**
     * Moves the status_bar view down by the system status-bar height. The cast requires that
     * view's parent to be a LinearLayout, or it throws ClassCastException.
     */
    public final void applyStatusBarMargin(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, ConversationContainerFragment.class, "21")) {
            return;
        }
        View statusBar = ViewBinder.findView(rootView, R.id.status_bar);
        if (statusBar == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());
        statusBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ConversationContainerFragment.class, "2")) {
            return;
        }
        // Starts MessageManager initialization on every creation of this fragment, before any view
        // exists.
        super.onCreate(savedInstanceState);
        // look up the message manager by its service id and hand it the message config
        ((MessageManager) ServiceLocator.get(102370248)).startInit();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, ConversationContainerFragment.class, "3");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // The inflated view is kept in rootView because setupViewPager reads the tab strip through
        // this field.
        rootView = ViewInflater.inflate(inflater, R.layout.layout_conversation_container, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NotNull View view, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, ConversationContainerFragment.class, "4")) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPageViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, ConversationContainerFragment.class, "5")) {
            return;
        }
        // Order matters: arguments are parsed before setupViewPager computes the initial index,
        // and the adapter exists before createContainerProvider captures it. The presenters bind
        // last, to a provider that holds both.
        super.onPageViewCreated(view, savedInstanceState);
        parseArguments();
        applyStatusBarMargin(view);
        setupViewPager(view);
        listPresenter = new FragmentPresenterBinder(this, this);
        listPresenter.bindModel(createContainerProvider());
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.applyVoid(null, this, ConversationContainerFragment.class, "7")) {
            return;
        }
        super.onDestroyView();
    }

    /**
     * Does not call super, so this fragment adds nothing to outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * Marks the current tab fragment visible on resume; tabAdapter is used without a null check,
     * so it must already be set.
     */
    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, ConversationContainerFragment.class, "22")) {
            return;
        }
        super.onResume();
        if (tabAdapter.getCurrentFragment() != null) {
            tabAdapter.getCurrentFragment().setUserVisibleHint(true);
        }
    }

    /**
     * Mirrors onResume by marking the current tab fragment hidden on pause.
     */
    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, ConversationContainerFragment.class, "23")) {
            return;
        }
        super.onPause();
        if (tabAdapter.getCurrentFragment() != null) {
            tabAdapter.getCurrentFragment().setUserVisibleHint(false);
        }
    }

    @Override
    public boolean isPageReportEnabled() {
        return true;
    }

    /**
     * Unlike onResume, this is null-safe and returns null before setupViewPager has run.
     */
    public Fragment getCurrentFragment() {
        Object result = PatchProxy.apply(null, this, ConversationContainerFragment.class, "20");
        if (result != PatchProxyResult.class) {
            return (Fragment) result;
        }
        return tabAdapter != null ? tabAdapter.getCurrentFragment() : null;
    }

    @Override
    public String getPageName2() {
        return "CONVERSATION_LIST_CONTAINER";
    }
}
