/*
 * Shows a paged grid of app entries, eight per page in two rows of four, under a header with a
 * title and a "more" entry, and a thumb indicator below the pager. Construction adds the header,
 * pager, first page grids and indicator in that order. setData copies the items, and refreshData
 * appends a placeholder tile, computes the page count, fills each page's adapter and shows or
 * hides the indicator. Exposure events go out for page 0 when data loads and for each page the
 * pager selects. The header and the adapters' more callback all lead to openAppList, which builds
 * a deep-link URL from the role state and opens it.
 */
package com.kuaishou.biz_home.homepage.view;

import app.activity.ActivityProvider;
import app.log3.ShopErrorLog;
import app.evroza.EvroZaLoader;
import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;
import app.service2.ServiceRegistry;
import app.storage.ClickCacheStore;
import app.talent.ShopTalentManager;
import app.util.StatLogger2;
import app.util.UrlRouter;
import app.widget.ViewPagerAdapter;
import app.account.LoginPlugin;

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

import com.google.gson.Gson;
import com.kuaishou.biz_home.homepage.model.bean.HomeAppListEvroZaBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;
import com.velbeno.widget.selector.view.SelectShapeFrameLayout;
import com.velbeno.widget.selector.view.SelectShapeView;

import app.inflater.DataBindingInflater;

import app.uiutil.CollectionUtils2;
import common.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import res.LayoutIds;
import res.ViewIds;

public class CommonApplicationEvroZaView extends LinearLayout implements HomeApplicationRecycleEvroZaAdapter.OnItemClickListener {
    /**
     * Number of pages, the item count divided by 8 and rounded up, computed in refreshData; it is
     * still 0 while the constructor runs.
     */
    public int pageCount;
    public SensitiveViewPager viewPager;
    public SelectShapeView indicatorThumb;
    public SelectShapeFrameLayout indicatorFrame;
    public HomeAppListEvroZaBean appListData;
    public LinearLayout pageIndicatorContainer;

    public ImageView moreIcon;
    /**
     * Working copy of the data's items, owned by this view, so the placeholder appended in
     * refreshData never lands in the caller's list.
     */
    public List<HomeAppListEvroZaBean.AppItem> appItems;
    /**
     * Set from outside and read only by openAppList in the branch where isSellerRoleFlag is false.
     */
    public Integer roleType;
    /**
     * Grows as needed and is not trimmed in this class; buildPageLists uses only its first
     * pageCount entries.
     */
    public ArrayList<RecyclerView> pageRecyclerViews = new ArrayList();
    public static final String PAGE_NAME_SELLER_HOME = "SELLER_HOME_PAGE";
    public static final String APP_BUTTON_NAME_ALT = "APP_BUTTON";
    public static final String APP_BUTTON_MORE = "APP_BUTTON_MORE";
    public static final String APP_BUTTON_NAME = "APP_BUTTON";
    /**
     * ROW_COUNT times COLUMN_COUNT gives the 8 items per page used both for slicing and for
     * exposure positions.
     */
    public static final int ROW_COUNT = 2;
    public static final int COLUMN_COUNT = 4;
    /**
     * Chooses the seller branch in openAppList.
     */
    public boolean isSellerRoleFlag = false;

    public CommonApplicationEvroZaView(Context context) {
        this(context, null);
    }

    public CommonApplicationEvroZaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonApplicationEvroZaView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    public final void initViews() {
        // Most methods begin with this PatchProxy check; when it reports the call as handled, the
        // rest of the body is skipped.
        if (PatchProxy.applyVoid(null, this, CommonApplicationEvroZaView.class, "4")) {
            return;
        }
        // Order matters: the header is added first so it sits above the pager, and initViewPager
        // must run before initPageIndicator, which attaches its listener to viewPager.
        setOrientation(VERTICAL);
        initMoreEntry();


        initViewPager(ROW_COUNT, COLUMN_COUNT);


        initRecyclerPages();

        initPageIndicator();

    }

    public final void initMoreEntry() {
        if (PatchProxy.applyVoid(null, this, CommonApplicationEvroZaView.class, "5")) {
            return;
        }

        // The header is inflated through the registered data-binding inflater for the current
        // activity, without a parent, and is added to this layout at the end of the method.
        ViewGroup rootView = (ViewGroup) ((DataBindingInflater) ProviderRegistry.getProvider(-878156784))
                .inflate(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getCurrentActivity(),
                        LayoutInflater.from(getContext()), LayoutIds.appListHeader, null, false);

        // Tapping anywhere on the header and tapping the more text both open the app list and
        // report a more-button click with argument 1.
        rootView.setOnClickListener(this::onMoreClick);
        moreIcon = (ImageView) rootView.findViewById(ViewIds.moreIcon);
        TextView textView = (TextView) rootView.findViewById(ViewIds.moreText);
        TextView titleText = (TextView) rootView.findViewById(ViewIds.titleText);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }

                openAppList();

                HomeApplicationRecycleAdapter.reportMoreButtonClick(1);
            }
        });


        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        addView(rootView);

    }

    /**
     * needSink defaults to 1. A seller without the new workbench gets 0. A seller with it and an
     * unexpired login gets currentRoleType=1, and 2 if addAppCenterUser returns true. Other roles:
     * no roleType or roleType 2 gives 0. For example, roleType 1 with addAppCenterUser false
     * yields "&currentRoleType=1&needSink=1".
     */
    public final void openAppList() {
        if (PatchProxy.applyVoid(null, this, CommonApplicationEvroZaView.class, "12")) {
            return;
        }
        String url = "ksshop://krn?bundleId=KwaishopBSellerNewAppList&componentName=KwaishopBSellerNewAppList&biz=merchant&themeStyle=1";
        int needSink = 1;
        if (isSellerRoleFlag) {
            if (ShopTalentManager.isNewWorkbenchEnabled()) {
                boolean isExpired = ((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired();
                if (!isExpired) {
                    if (ShopTalentManager.addAppCenterUser(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId(), false)) {
                        needSink = 2;
                    }
                    String currentRoleType = "&currentRoleType=" + 1;
                    url += currentRoleType;
                }
            } else {
                needSink = 0;
            }
            url += "&needSink=" + needSink;
        } else {
            if (roleType != null) {
                url += "&currentRoleType=" + roleType;
                if (roleType == 2) {
                    needSink = 0;
                } else if (ShopTalentManager.addAppCenterUser(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId(), true)) {
                    needSink = 2;
                }

                url += "&needSink=" + needSink;
            } else {
                url += "&needSink=0";
            }

            // The track parameter is added only in the non-seller branch, and only when the loader
            // service and its page params both exist; the params are serialized to JSON with Gson.
            if (ServiceRegistry.getService(-700424443) != null && ((EvroZaLoader) ServiceRegistry.getService(-700424443)).getPageParams() != null) {
                url += "&track=" + new Gson().toJson(((EvroZaLoader) ServiceRegistry.getService(-700424443)).getPageParams());
            }
        }

        UrlRouter.openUrl(url);
    }

    public final void initViewPager(int row, int column) {
        if (PatchProxy.isSupport(CommonApplicationEvroZaView.class) && PatchProxy.applyVoidTwoRefs(row, column, this, CommonApplicationEvroZaView.class, "7")) {
            return;
        }
        viewPager = new SensitiveViewPager(getContext());
        // Lower the fling thresholds so that a short swipe already turns the page
        try {
            Field mFlingDistance = ViewPager.class.getDeclaredField("mFlingDistance");
            mFlingDistance.setAccessible(true);
            mFlingDistance.set(viewPager, 1);

            Field mMinimumVelocity = ViewPager.class.getDeclaredField("mMinimumVelocity");
            mMinimumVelocity.setAccessible(true);
            mMinimumVelocity.set(viewPager, 1);
        } catch (Exception ex) {
            // On any reflection failure the exception is logged and the pager keeps its default
            // thresholds.
            ShopErrorLog.logError("SensitiveViewPager_reflection", "", ex);
        }
        // Each row is 85 dp tall, so the two default rows give a 170 dp pager, and the negative
        // top margin pulls it 3 dp up toward the header.
        int h = ScreenUtils.dip2px(getContext(), 85);
        LayoutParams vpLP = new LayoutParams(LayoutParams.MATCH_PARENT, h * row);
        vpLP.topMargin = ScreenUtils.dip2px(getContext(), -3);
        viewPager.setOffscreenPageLimit(pageCount - 1);

        addView(viewPager, vpLP);
    }

    public final void initRecyclerPages() {
        if (PatchProxy.applyVoid(null, this, CommonApplicationEvroZaView.class, "8")) {
            return;
        }
        // Creates ROW_COUNT (2) pages up front. buildPageLists takes one of these per page and adds
        // more when pageCount exceeds this list's size. The last-page flag set here is overwritten
        // later through setData.
        for (int pIndex = 0; pIndex < ROW_COUNT; pIndex++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMN_COUNT));
            HomeApplicationRecycleEvroZaAdapter adapter = new HomeApplicationRecycleEvroZaAdapter(getContext(), new ArrayList(), pIndex == pageCount - 1);
            // buildPageLists sets the more callback again on every page's adapter, so grids it
            // creates later get the callback as well.
            adapter.setMoreClickListener(this::openAppList);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            pageRecyclerViews.add(recyclerView);
        }
    }

    public final void initPageIndicator() {
        if (PatchProxy.applyVoid(null, this, CommonApplicationEvroZaView.class, "9")) {
            return;
        }
        pageIndicatorContainer = (LinearLayout) ((DataBindingInflater) ProviderRegistry.getProvider(-878156784))
                .inflate(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getCurrentActivity(),
                        LayoutInflater.from(getContext()), LayoutIds.appListIndicator, null, false);

        indicatorThumb = pageIndicatorContainer.findViewById(ViewIds.indicatorThumb);
        indicatorFrame = pageIndicatorContainer.findViewById(ViewIds.indicatorFrame);

        // The frame is 36 dp wide and the thumb is half of that, 18 dp, so an offset of 1 slides
        // the thumb across the frame's other half.
        int iconWidth = ResourceUtils.dip2px(18.0F) * 2;
        indicatorFrame.getLayoutParams().width = iconWidth;
        indicatorThumb.getLayoutParams().width = iconWidth / 2;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(position, positionOffset, positionOffsetPixels, this, getClass(), "1")) {
                    return;
                }
                // Zero offset and zero pixels mean the pager rests exactly on a page, and the
                // thumb is then left where it is.
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    return;
                } else {
                    moveIndicator(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(position, this, getClass(), "2")) {
                    return;
                }

                // Takes this page's slice of appItems; for page 1 with 10 items, start 8 and end
                // 16 clamped to 10 give the last two entries. setData must have filled appItems
                // before the pager can report a selection.
                int start = position * (ROW_COUNT * COLUMN_COUNT);
                int end = (position + 1) * (ROW_COUNT * COLUMN_COUNT);
                end = end > appItems.size() ? appItems.size() : end;
                ArrayList items = new ArrayList(appItems.subList(start, end));
                reportAppExposure(items, position, ROW_COUNT * COLUMN_COUNT);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        LayoutParams indicatorLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorLP.topMargin = ScreenUtils.dip2px(getContext(), 10);
        indicatorLP.bottomMargin = ScreenUtils.dip2px(getContext(), 5);
        addView(pageIndicatorContainer, indicatorLP);

    }

    private void onMoreClick(View view) {
        openAppList();
        HomeApplicationRecycleAdapter.reportMoreButtonClick(1);
    }

    public void refreshData() {
        if (PatchProxy.applyVoid(null, this, CommonApplicationEvroZaView.class, "6")) {
            return;
        }
        // Same guard as setData, which sets appListData and appItems together, so appItems is
        // filled whenever this check passes.
        if (appListData == null || CollectionUtils2.isEmpty(appListData.appItems) || TextUtils.isEmpty(appListData.title)) {
            return;
        }

        TextView titleText = (TextView) findViewById(ViewIds.titleText);
        titleText.setText(appListData.title);

        if (!CollectionUtils2.isEmpty(appListData.moreNewKeys)) {
            // The new-item marker changes only when moreNewKeys is non-empty; otherwise it keeps
            // its current visibility.
            if (ClickCacheStore.getInstance().hasUnclicked(appListData.moreNewKeys)) {
                moreIcon.setVisibility(VISIBLE);
            } else {
                moreIcon.setVisibility(GONE);
            }
        }

        // Make sure the list ends with a single placeholder item
        if (!TextUtils.isEmpty(appItems.get(appItems.size() - 1).title) && appItems.get(appItems.size() - 1).title.equals("empty_title")) {
        } else {
            // The placeholder is flagged true and counts toward paging; because the check looks at
            // the last title, another refreshData call adds no second one.
            appItems.add(new HomeAppListEvroZaBean.AppItem("empty_title", true));
        }

        // Rounds up by 8: nine apps plus the placeholder make 10 items, which is 1 full page and a
        // tail of 2, so pageCount becomes 2.
        pageCount = appItems.size() / (ROW_COUNT * COLUMN_COUNT);
        int tailSize = appItems.size() % (ROW_COUNT * COLUMN_COUNT);
        if (tailSize > 0) {
            pageCount++;
        }

        // The pager gets a new adapter on every refresh, built from the first pageCount grids.
        ArrayList<RecyclerView> pageLists = buildPageLists(COLUMN_COUNT, ROW_COUNT * COLUMN_COUNT);
        ViewPagerAdapter adapter = new ViewPagerAdapter(pageLists);
        viewPager.setAdapter(adapter);
        // With one page the indicator is hidden; otherwise the thumb is reset to its starting
        // position.
        if (pageCount <= 1) {
            pageIndicatorContainer.setVisibility(GONE);
        } else {
            pageIndicatorContainer.setVisibility(VISIBLE);
            moveIndicator(0);
        }
    }


    /**
     * Returns the first pageCount grids, each loaded with its slice of appItems; missing grids are
     * created first, so pageRecyclerViews holds at least pageCount entries afterwards.
     */
    @NotNull
    public final ArrayList<RecyclerView> buildPageLists(final int row, final int tabCount) {
        if (PatchProxy.isSupport(CommonApplicationEvroZaView.class)) {
            Object buildPageListsProxy = PatchProxy.applyTwoRefs(row, tabCount, this, CommonApplicationEvroZaView.class, "10");
            if (buildPageListsProxy != PatchProxyResult.class) {
                return (ArrayList) buildPageListsProxy;
            }
        }
        ArrayList<RecyclerView> pageLists = new ArrayList<>();
        // Starts at the current size, so nothing is created when enough grids exist; with 2 grids
        // and pageCount 3, one new grid is added.
        for (int pindex = pageRecyclerViews.size(); pindex < pageCount; pindex++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMN_COUNT));
            HomeApplicationRecycleEvroZaAdapter pageAdapter = new HomeApplicationRecycleEvroZaAdapter(getContext(), new ArrayList(), false);
            pageAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(pageAdapter);
            pageRecyclerViews.add(recyclerView);
        }
        for (int pindex = 0; pindex < pageCount; pindex++) {
            RecyclerView rec = pageRecyclerViews.get(pindex);

            int start = pindex * tabCount;
            int end = (pindex + 1) * tabCount;
            end = end > appItems.size() ? appItems.size() : end;
            ArrayList items = new ArrayList(appItems.subList(start, end));
            // Only page 0 is reported here; other pages are reported when the pager selects them.
            if (pindex == 0) {
                reportAppExposure(items, pindex, tabCount);
            }
            HomeApplicationRecycleEvroZaAdapter adapter = (HomeApplicationRecycleEvroZaAdapter) rec.getAdapter();
            adapter.setMoreClickListener(this::openAppList);
            // The last-page flag is true only at index pageCount - 1 and replaces the flag set
            // when the grid was created; notifyDataSetChanged then redraws the grid.
            adapter.setData(items, pindex == pageCount - 1);
            HomeApplicationRecycleEvroZaAdapter newAdapter = new HomeApplicationRecycleEvroZaAdapter(getContext(), items, pindex == pageCount - 1);
            adapter.notifyDataSetChanged();
            pageLists.add(rec);
        }
        return pageLists;
    }

    public final void moveIndicator(float positionOffset) {
        if (PatchProxy.isSupport(CommonApplicationEvroZaView.class) && PatchProxy.applyVoidOneRefs(positionOffset, this, CommonApplicationEvroZaView.class, "1")) {
            return;
        }

        // Nothing moves with one page or none; the shift is the thumb width times the fraction, so
        // 0.5 moves an 18 dp thumb by 9 dp, whichever page is current.
        if (pageCount <= 1) {
            return;
        }
        indicatorThumb.setTranslationX(indicatorThumb.getWidth() * positionOffset);
    }

    /**
     * pos is 1-based across all pages. Page 1, index 2, 8 per page gives pos 11. On the last page,
     * the last entry (the more tile) is not reported.
     */
    public final void reportAppExposure(ArrayList<HomeAppListEvroZaBean.AppItem> appItems, int pageIndex, int tableSize) {
        if (PatchProxy.isSupport(CommonApplicationEvroZaView.class) && PatchProxy.applyVoidThreeRefs(appItems, pageIndex, tableSize, this, CommonApplicationEvroZaView.class, "11")) {
            return;
        }
        for (int index = 0; index < appItems.size(); index++) {
            // The skip compares against the field pageCount, so it applies only on the final page;
            // with pageCount 2, page 1 holding 2 items logs only the first.
            if (pageIndex != pageCount - 1 || index != appItems.size() - 1) {
                Map<String, Object> map = new HashMap();
                HomeAppListEvroZaBean.AppItem item = appItems.get(index);
                // Items missing a report name or a title are still logged, with pos as their only
                // field.
                if (!TextUtils.isEmpty(item.reportName) && !TextUtils.isEmpty(item.title)) {
                    map.put("report_name", item.reportName);
                    map.put("name", item.title);
                }
                map.put("pos", pageIndex * tableSize + index + 1);
                StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "APP_BUTTON", map);
            }
        }
    }


    @Override
    public void onTopicItemClick(HomeAppListEvroZaBean.AppItem item) {

    }

    public void setData(HomeAppListEvroZaBean data) {
        if (PatchProxy.applyVoidOneRefs(data, this, CommonApplicationEvroZaView.class, "2")) {
            return;
        }
        if (data == null || CollectionUtils2.isEmpty(data.appItems) || TextUtils.isEmpty(data.title)) {
            return;
        }
        appListData = new HomeAppListEvroZaBean();
        // appListData keeps the caller's object itself, while appItems is a new list copied from
        // it, so refreshData changes only the copy.
        appListData = data;
        appItems = new ArrayList<>();
        appItems.addAll(data.appItems);
        refreshData();
    }
}
