package com.kuaishou.biz_home.homepage.viewbinder;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.home.adapter.UniversityDataAdapter;
import com.google.android.material.tabs.MscTabLayoutMediator;
import com.google.android.material.tabs.TabLayout;
import com.kuaishou.biz_home.homepage.model.bean.UniversityDataBean;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.UniversityViewModel;
import com.kwai.robust.PatchProxy;

import common.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log3.ShopCodebaseLog;

import resid.LayoutIds;
import resid.ViewIds;

import university.BaseCardView;
import university.SectionHeaderView;

import app.util.TabIndicatorHelper;

public class UniversityViewBinder extends BaseCardView<UniversityViewModel, UniversityDataBean> {

    public static final String TAG = "UniversityViewBinder";

    /**
     * Caps how many leading items are checked for the preselected tab and how many tab positions
     * log selection events; the pager itself gets every item.
     */
    public static final int MAX_TABS = 4;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    @Nullable
    public SectionHeaderView moreButton;
    /**
     * A copy of the latest item list; both the tab listener and setupTabView read it, and they
     * take their own copy again when they do.
     */
    @Nullable
    public List<UniversityDataBean.Data> dataList;
    public UniversityDataAdapter pagerAdapter;

    public UniversityViewBinder(Fragment fragment, HomeViewModel homeViewModel, Class<UniversityViewModel> universityViewModelClass) {
        super(fragment, homeViewModel, universityViewModelClass);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.university_card;
    }

    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, UniversityViewBinder.class, "7")) {
            return;
        }
        observeData();
        ShopCodebaseLog.debug(TAG, "onAttach" + this.toString());
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, UniversityViewBinder.class, "6")) {
            return;
        }
        super.onDetach();
        ShopCodebaseLog.debug(TAG, "onDetach" + this.toString());
    }

    @Override
    public void bindData(UniversityDataBean data) {
        if (PatchProxy.applyVoidOneRefs(data, this, UniversityViewBinder.class, "1")) {
            return;
        }
        getModel().getUniversityRepo().publish(data);
    }

    /**
     * 渲染数据
     *
     * @param bean 数据
     */
    public final void renderData(UniversityDataBean bean) {
        if (PatchProxy.applyVoidOneRefs(bean, this, UniversityViewBinder.class, "3")) {
            return;
        }
        if (bean == null || bean.mProps == null) {
            return;
        }
        if (moreButton != null) {
            // The header is updated even when the item list turns out empty.
            moreButton.bind(bean.mProps.mTitle, bean.mProps.mUrl);
        }

        dataList = bean.mProps.mData != null ? new ArrayList<>(bean.mProps.mData) : null;
        if (dataList == null || dataList.size() == 0) {
            // With no items the card collapses and returns before the pager is touched;
            // restoreLayout undoes that on a later non-empty render.
            collapseLayout();
            return;
        }
        restoreLayout();

        int selectedIndex = 0;
        // Picks the first item within the first MAX_TABS whose mSelected is 1, and falls back to
        // 0. Example: flags [0, 0, 1, 1] give 2.
        for (int i = 0; i < Math.min(MAX_TABS, dataList.size()); i++) {
            if (dataList.get(i).mSelected == 1) {
                selectedIndex = i;
                break;
            }
        }

        // A null adapter marks the first render, so the adapter, listener and mediator are each
        // set up only once per binder.
        if (pagerAdapter == null) {
            pagerAdapter = new UniversityDataAdapter(context);

            // 低版本手动设置指示器宽度
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TabIndicatorHelper.setIndicatorWidth(tabLayout, ScreenUtils.dp2px(context, 20F));
            }

            viewPager.setAdapter(pagerAdapter);
            // Keeps one page on each side of the current one built.
            viewPager.setOffscreenPageLimit(1);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (PatchProxy.applyVoidOneRefs(tab, this, getClass(), "1")) {
                        return;
                    }
                    List<UniversityDataBean.Data> localDataList = new ArrayList<>(dataList);
                    int limit = Math.min(MAX_TABS, localDataList.size());
                    int position = tab.getPosition();
                    // Tabs past MAX_TABS still turn bold, but log nothing.
                    if (position >= 0 && position < limit && localDataList.get(position) != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("tab_name", localDataList.get(position).mTag);
                        getViewModel().trackEvent("TAB", map);

                        reportCourseExposure(localDataList.get(position).mContent, localDataList.get(position).mTag);
                    }
                    if (tab.getCustomView() == null) {
                        return;
                    }
                    TextView tabText = tab.getCustomView().findViewById(ViewIds.tab_text);
                    if (tabText != null) {
                        tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (PatchProxy.applyVoidOneRefs(tab, this, getClass(), "2")) {
                        return;
                    }
                    if (tab.getCustomView() == null) {
                        return;
                    }
                    TextView tabText = tab.getCustomView().findViewById(ViewIds.tab_text);
                    if (tabText != null) {
                        tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // The mediator builds one tab per adapter page and calls setupTabView for each.
            new MscTabLayoutMediator(tabLayout, viewPager, this::setupTabView).attach();
        }
        // Rebinding replaces the whole list, and notifyDataSetChanged rebuilds every page.
        pagerAdapter.setItems(dataList);
        pagerAdapter.notifyDataSetChanged();

        if (selectedIndex < dataList.size() && selectedIndex >= 0) {
            int targetIndex = selectedIndex;
            // The jump is posted so it runs on a later main-thread turn instead of in the middle
            // of the adapter refresh; selectTab moves without smooth scrolling.
            viewPager.post(() -> selectTab(targetIndex));
        }
    }

    private void setupTabView(TabLayout.Tab tab, int position) {
        // Each tab gets the custom layout that the selection listener later looks up through
        // tab_text.
        tab.setCustomView(LayoutIds.university_tab_item);
        TextView tabText = tab.getCustomView().findViewById(ViewIds.tab_text);

        List<UniversityDataBean.Data> localDataList = new ArrayList<>(dataList);
        // An out-of-range position keeps the inflated tab with no text.
        if (position < 0 || position >= localDataList.size()) {
            return;
        }
        UniversityDataBean.Data data = localDataList.get(position);
        tabText.setText(data.mTag);

        if (data.mSelected == 1) {
            tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

    }

    private void selectTab(int index) {
        viewPager.setCurrentItem(index, false);
    }

    /**
     * @param courseList 课程列表
     * @param tag        tab 名称
     */
    public final void reportCourseExposure(@Nullable List<UniversityDataBean.Course> courseList, String tag) {
        if (PatchProxy.applyVoidTwoRefs(courseList, tag, this, UniversityViewBinder.class, "4")) {
            return;
        }
        if (courseList == null) {
            return;
        }
        // Sends one ESHOP_SCHOOL_CARD view event for each course, each tagged with the tab name.
        for (UniversityDataBean.Course course : courseList) {
            Map<String, Object> map = new HashMap<>();
            map.put("photo_id", course.mVideoId);
            map.put("tab_name", tag);
            getViewModel().trackView("ESHOP_SCHOOL_CARD", map);
        }
    }

    public final void observeData() {
        if (PatchProxy.applyVoid(null, this, UniversityViewBinder.class, "2")) {
            return;
        }
        if (getModel().universityData.hasObservers()) {
            return;
        }
        getModel().universityData.observe(fragment.getViewLifecycleOwner(), this::onDataChanged);
    }

    private void onDataChanged(UniversityDataBean bean) {
        if (getView() == null) {
            return;
        }
        // Views are looked up again on every emission, and a new header helper is built each time,
        // before renderData uses them.
        initViews();
        renderData(bean);
    }

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, UniversityViewBinder.class, "5")) {
            return;
        }
        moreButton = new SectionHeaderView(viewModel, getView().findViewById(ViewIds.university_header), "ESHOP_SCHOOL_MORE_BUTTON");
        tabLayout = getView().findViewById(ViewIds.university_tab_layout);
        viewPager = getView().findViewById(ViewIds.university_view_pager);
    }


}
