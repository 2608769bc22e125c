/*
 * Shows a header plus a horizontally paged grid of app entries, with up to two rows of four per
 * page, and a sliding page indicator underneath. setData copies the bean's items and calls
 * bindData, which appends a trailing placeholder item, works out the page count and calls
 * bindPages. bindPages fills one reused RecyclerView per page, and the resulting list becomes the
 * ViewPager's adapter. Exposure events go out for the first page when it is bound and for each
 * page the pager selects. Tapping the header or its more button, or the adapter's "more" callback,
 * builds a deep-link URL in openAppListPage.
 */
package com.kuaishou.biz_home.homepage.view;

import app.activity.ActivityProvider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kuaishou.biz_home.homepage.model.bean.HomeAppListBean;
import com.velbeno.utility.TextUtils;
import com.velbeno.widget.selector.view.SelectShapeFrameLayout;
import com.velbeno.widget.selector.view.SelectShapeView;

import app.util.UrlRouter;
import app.util.StatLogger2;

import app.common.CollectionUtils2;
import app.common.ScreenUtils;

import app.account.LoginPlugin;
import app.log3.ShopErrorLog;
import app.service2.ServiceRegistry;
import app.storage.ClickCacheStore;
import app.talent.ShopTalentManager;
import app.widget.ViewPagerAdapter;

import app.inflater.DataBindingInflater;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resource2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

import app.registry.ProviderRegistry;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public class CommonApplicationView extends LinearLayout implements HomeApplicationRecycleAdapter.OnItemClickListener {

    public static final String PAGE_NAME = "SELLER_HOME_PAGE";
    public static final String ELEMENT_NAME = "APP_BUTTON";
    public static final String ELEMENT_NAME_DEFAULT = "APP_BUTTON";
    public static final String MORE_ELEMENT_NAME = "APP_BUTTON_MORE";

    //显示应用的行数
    public static final int ROW_COUNT = 2;
    //显示应用的列数
    public static final int COLUMN_COUNT = 4;
    /**
     * Last bean accepted by setData; bindData checks it again before touching any views.
     */
    public HomeAppListBean bean;
    /**
     * Copy of the bean's app items, plus the appended placeholder, which lives only in this list
     * and never in the bean.
     */
    public List<HomeAppListBean.AppItem> items;
    /**
     * Pool of page grids; bindPages uses the first pageCount entries and keeps them across
     * rebinds.
     */
    public ArrayList<RecyclerView> recyclerViews = new ArrayList<>();

    //显示应用的页数
    public int pageCount;
    public SensitiveViewPager pager;
    public LinearLayout indicatorLayout;
    public SelectShapeView indicator;
    public SelectShapeFrameLayout indicatorFrame;
    public ImageView arrowIcon;
    /**
     * Nullable role; when set and roleFixed is false, openAppListPage puts it into the URL.
     */
    public Integer roleType;

    public CommonApplicationView(Context context) {
        this(context, null);
    }

    public CommonApplicationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonApplicationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views are added in this order, so they stack top to bottom as header, pager, indicator; the
     * indicator must come after the pager because it registers a listener on it.
     */
    public final void init() {
        setOrientation(LinearLayout.VERTICAL);
        initHeader();
        initViewPager(ROW_COUNT, COLUMN_COUNT);
        initRecyclerViews();
        initPageIndicator();
    }

    //头部入口
    public final void initHeader() {
        ViewGroup headerLayout = (ViewGroup) ((DataBindingInflater) ProviderRegistry.get(-878156784)).inflate(((ActivityProvider) ProviderRegistry.get(1898062506)).getCurrentActivity(), LayoutInflater.from(getContext()), LayoutIds.common_application_header_view, null, false);
        // The whole header acts as the "more" entry point.
        headerLayout.setOnClickListener(this::onMoreClicked);
        arrowIcon = headerLayout.findViewById(ViewIds.id_common_application_list_icon);
        TextView moreButton = headerLayout.findViewById(ViewIds.id_common_application_list_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppListPage();
                HomeApplicationRecycleAdapter.reportMoreButtonClick(1);
            }
        });
        TextView titleView = headerLayout.findViewById(ViewIds.id_common_application_list_title);
        // Giving the title its own click listener makes it clickable, so taps on the title are
        // consumed there and do not reach the header's listener.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        addView(headerLayout);
    }

    //对齐 ViewPager
    public final void initViewPager(int rowCount, int colCount) {
        pager = new SensitiveViewPager(getContext());
        try {
            // Sets ViewPager's private fling-distance and minimum-velocity thresholds to 1, so
            // even a short or slow fling counts as a page turn; on failure the pager keeps its
            // defaults and the error is logged.
            Field mRestoredAdapterState = ViewPager.class.getDeclaredField("mFlingDistance");
            mRestoredAdapterState.setAccessible(true);
            mRestoredAdapterState.set(pager, 1);
            Field mRestoredClassLoader = ViewPager.class.getDeclaredField("mMinimumVelocity");
            mRestoredClassLoader.setAccessible(true);
            mRestoredClassLoader.set(pager, 1);
        } catch (Exception e) {
            ShopErrorLog.logError("SensitiveViewPager_reflection", "", e);
        }

        int itemHeight = ScreenUtils.dip2px(getContext(), 85f);
        // The pager's height is rows times 85dp, for example 2 × 85dp = 170dp; the negative top
        // margin pulls it 3dp up under the header.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowCount * itemHeight);
        layoutParams.topMargin = ScreenUtils.dip2px(getContext(), -3f);
        pager.setOffscreenPageLimit(pageCount - 1);
        addView(pager,layoutParams);
    }
    //对齐 ViewPager 的 indicator
    public final void initPageIndicator() {
        indicatorLayout = (LinearLayout) ((DataBindingInflater) ProviderRegistry.get(-878156784)).inflate(((ActivityProvider) ProviderRegistry.get(1898062506)).getCurrentActivity(), LayoutInflater.from(getContext()), LayoutIds.common_application_indicator_view, null, false);
        indicator = indicatorLayout.findViewById(ViewIds.id_common_indicator);
        indicatorFrame = indicatorLayout.findViewById(ViewIds.id_common_indicator_frame);
        int indicatorSize = ResourceUtils.dpToPx(18.0F);
        ViewGroup.LayoutParams frameParams = indicatorFrame.getLayoutParams();
        // The frame is twice the indicator's width (36dp against 18dp), so a translation of up to
        // one indicator width keeps the indicator inside the frame.
        frameParams.width = indicatorSize * 2;
        ViewGroup.LayoutParams indicatorParams = indicator.getLayoutParams();
        indicatorParams.width = indicatorSize;
        //底部指示点
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Skips the callbacks reported while the pager sits exactly on a page, so the
                // indicator is not reset mid-gesture.
                if ((positionOffset == 0 && positionOffsetPixels == 0)) {
                    return;
                }
                updateIndicatorPosition(positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // 8 is rows × columns per page; for example, with 11 items page 1 covers indices 8
                // to 10, with the end clamped to items.size().
                int startPosition = position * 8;
                int endPosition = (position + 1) * 8;
                if (endPosition > items.size()) {
                    endPosition = items.size();
                }
                ArrayList<HomeAppListBean.AppItem> appItemArrayList = new ArrayList<>(items.subList(startPosition, endPosition));
                reportExposure(appItemArrayList, position, 8);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ScreenUtils.dip2px(getContext(), 10f);
        layoutParams.bottomMargin = ScreenUtils.dip2px(getContext(), 5f);
        addView(indicatorLayout,layoutParams);
    }

    public final void initRecyclerViews() {
        // One RecyclerView is made per page. bindPages reads one per page index and calls this
        // again while there are fewer views than pages.
        for(int i = 0;i < ROW_COUNT;i ++){
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMN_COUNT));
            // The last-page flag is fixed at creation; bindPages passes the real flag again
            // through updateData once pageCount is known.
            HomeApplicationRecycleAdapter adapter = new HomeApplicationRecycleAdapter(getContext(), new ArrayList<>(), i == pageCount - 1);
            adapter.setMoreListener(()->{
                openAppListPage();
            });
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            recyclerViews.add(recyclerView);
        }
    }

    //绑定数据
    @NotNull
    public final ArrayList<RecyclerView> bindPages(int colCount, int itemPerPage) {
        ArrayList<RecyclerView> pages = new ArrayList<>();
        // Tops up the pool until there is at least one grid per page, so the get(index) below
        // stays in range.
        while (recyclerViews.size() < pageCount) {
            initRecyclerViews();
        }
        for(int index = 0;index < pageCount;index ++){
            RecyclerView pageView = recyclerViews.get(index);
            int start = index * itemPerPage;
            int end = (index + 1) * itemPerPage;
            if (end > items.size()) {
                end = items.size();
            }
            ArrayList<HomeAppListBean.AppItem> subList = new ArrayList<>(items.subList(start, end));
            // Only page 0 is reported at bind time; other pages are reported from onPageSelected
            // when the user reaches them.
            if(index == 0){
                reportExposure(subList, 0, itemPerPage);
            }
            HomeApplicationRecycleAdapter adapter = (HomeApplicationRecycleAdapter)pageView.getAdapter();
            adapter.setMoreListener(()->{
                openAppListPage();
            });
            // Passes the page's slice and marks whether this is the last page.
            adapter.updateData(subList, index == pageCount - 1);
            new HomeApplicationRecycleAdapter(getContext(), subList, index == pageCount - 1);
            adapter.notifyDataSetChanged();
            pages.add(pageView);
        }
        return pages;
    }

    public final void reportExposure(ArrayList<HomeAppListBean.AppItem> pageItems, int pageIndex, int itemPerPage) {
        // Positions are 1-based across all pages, so with 8 per page the first item of page 1
        // reports pos 9.
        int startPosition = pageIndex * itemPerPage + 1;
        for (int i = 0; i < pageItems.size(); i++) {
            // On the last page the last entry is skipped; that is where the placeholder appended in
            // bindData lands.
            if(pageIndex == pageCount - 1 && i == pageItems.size() - 1){
                continue;
            }
            Map<String, Object> params = new HashMap<>();
            HomeAppListBean.AppItem item = pageItems.get(i);
            // 应用埋点上报
            if (!TextUtils.isEmpty(item.reportName) && !TextUtils.isEmpty(item.title)) {
                params.put("report_name", item.reportName);
                params.put("name", item.title);
            }
            params.put("pos", (startPosition + i));
            StatLogger2.logEventWithParams(PAGE_NAME, ELEMENT_NAME, params);
        }
    }

    public final void updateIndicatorPosition(float offsetRatio) {
        if (pageCount <= 1) {
            return;
        }
        // Moves the indicator by up to its own width as the swipe offset goes from 0 to 1; for
        // example, an 18dp indicator at offset 0.5 shifts 9dp.
        indicator.setTranslationX(indicator.getWidth() * offsetRatio);
    }

    public final void openAppListPage() {
        String url = "ksshop://krn?bundleId=KwaishopBSellerNewAppList&componentName=KwaishopBSellerNewAppList&biz=merchant&themeStyle=1";
        // When roleFixed is set, needSink is 0 if the new workbench is off, 1 if it is on but the
        // login has expired, and otherwise 2 or 1 depending on addAppCenterUser's result.
        // currentRoleType=1 is added only in that last case.
        if(roleFixed){
            int sinkType = 1;
            if(ShopTalentManager.isNewWorkbenchEnabled()){
                if(!((LoginPlugin) ServiceRegistry.get(1005742908)).isExpired()){
                    sinkType = ShopTalentManager.addAppCenterUser(((LoginPlugin) ServiceRegistry.get(1005742908)).getUserId(), false) ? 2 : 1;
                    url += "&currentRoleType=1";
                }
            }else{
                sinkType = 0;
            }
            url += "&needSink=" + sinkType;
        }else if(roleType != null){
            url += "&currentRoleType=" + roleType;
            // Role type 2 always gets needSink=0; any other role gets 2 or 1 depending on
            // addAppCenterUser called with true.
            if(roleType == 2){
                url += "&needSink=0";
            }else if(ShopTalentManager.addAppCenterUser(((LoginPlugin) ServiceRegistry.get(1005742908)).getUserId(), true)){
                url += "&needSink=2";
            }else{
                url += "&needSink=1";
            }
        }else{
            url += "&needSink=0";
        }
        UrlRouter.openUrl(url);
    }

    /**
     * Chooses the first branch of openAppListPage; it defaults to false.
     */
    public boolean roleFixed = false;
    public void setData(HomeAppListBean bean) {
        // A null bean, a missing title or an empty item list is ignored, and the previous content
        // stays on screen.
        if(bean != null && bean.mProps != null && !CollectionUtils2.isEmpty(bean.mProps.appItems) && !TextUtils.isEmpty(bean.mProps.title)){
            this.bean = new HomeAppListBean();
            this.bean = bean;
            // A fresh list, so the placeholder that bindData appends never changes the bean's own
            // appItems.
            items = new ArrayList<>();
            this.items.addAll(bean.mProps.appItems);
            bindData();
        }
    }

    public void bindData(){
        if(bean != null && bean.mProps != null && !CollectionUtils2.isEmpty(bean.mProps.appItems) && !TextUtils.isEmpty(bean.mProps.title)){
            ((TextView)findViewById(ViewIds.id_common_application_list_title)).setText(bean.mProps.title);
            // Without moreNewKeys, the arrow keeps whatever visibility it had before.
            if(!CollectionUtils2.isEmpty(bean.mProps.moreNewKeys)){
                boolean hasNew = ClickCacheStore.getInstance().hasUnclicked(bean.mProps.moreNewKeys);
                if(hasNew){
                    arrowIcon.setVisibility(View.VISIBLE);
                }else{
                    arrowIcon.setVisibility(View.GONE);
                }
            }
            // Adds the placeholder only if the last item is not already one, so calling bindData
            // again does not stack more placeholders.
            if(TextUtils.isEmpty(items.get(items.size() - 1).title) || !items.get(items.size() - 1).title.equals("empty_title")){
                items.add(new HomeAppListBean.AppItem("empty_title", true));
            }
            // The page count is rounded up; for example, 8 apps plus the placeholder make 9 items,
            // giving 9 / 8 = 1 plus 1 for the remainder, so 2 pages, while 7 apps make exactly 8
            // items and 1 page.
            pageCount = items.size() / 8;
            if(items.size() % 8 > 0){
                pageCount += 1;
            }

            ArrayList<RecyclerView> adapterList = bindPages(COLUMN_COUNT, 8);
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(adapterList);
            pager.setAdapter(pagerAdapter);
            // With a single page the indicator row is hidden; otherwise it is shown and reset to
            // the start.
            if(pageCount <= 1){
                indicatorLayout.setVisibility(View.GONE);
            }else{
                indicatorLayout.setVisibility(View.VISIBLE);
                updateIndicatorPosition(0);
            }

        }
    }

    private void onMoreClicked(View v) {
        openAppListPage();
        HomeApplicationRecycleAdapter.reportMoreButtonClick(1);
    }

    @Override
    public void onTopicItemClick(HomeAppListBean.AppItem item) {

    }
}
