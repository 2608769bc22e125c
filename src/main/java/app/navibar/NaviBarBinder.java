/*
 * Binds a navigation bar inside a Component's root view. It sets the bar's top margin to the
 * status bar height, wires the back and sidebar buttons, loads a fixed background image, and fills
 * a row of top entries from the SearchConfig model. The entry row is driven by HomeViewModel's
 * userProfileLiveData, which holds an EntryListState. bindEntryList seeds that state with refresh
 * set, and each later change posts a new state that the observer turns into a fresh EntryAdapter;
 * changes come from toggling the type 2 message entry when crossBorderLiveData changes, or from
 * clearing an entry's reminder count on click. Observers are kept in view tags, so binding again
 * removes the previous one first, and they are tied to the fragment's view lifecycle. Most methods
 * first ask PatchProxy whether it handled the call and return at once if it did.
 */
package app.navibar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.account.LoginPlugin;
import app.uiutil.CollectionUtils2;
import app.common.StatusBarUtils;
import app.log3.ShopCodebaseLog;
import app.MessageBubbleController;
import res.DimenIds;
import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;
import app.resource2.ResourceUtils;
import app.service2.ServiceRegistry;
import app.shop.SearchConfig;
import app.util.EvroZaCacheUtil;
import app.util.StatLogger2;
import app.util.UrlRouter;
import app.homepage.utils.WorkbenchTabHelper;

import com.kuaishou.biz_home.homepage.model.bean.RedDotBean;
import com.kuaishou.biz_home.homepage.view.PriorityLinearLayout;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.ToCRedDotViewModel;
import com.kuaishou.biz_home.evroza.SellerHomeComponentBinder;
import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.merchant.core.MessageBubbleSingleTon;
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;
import com.kuaishou.render.engine.communication.SPB;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NaviBarBinder {
    public static final String TAG = "KIWNaviBarUiBinding";
    /**
     * Key looked up in the fragment's "extras" map; a true Boolean under it hides the sidebar
     * button.
     */
    public static final String FROM_SIDEBAR_KEY = "fromSidebar";
    /**
     * Fixed background image for the bar, requested at the navi_background width and height.
     */
    public static final String DEFAULT_IMAGE_URL = "https://cdn.example/navibar/background.webp";

    //region render
    public static void render(Component component) {
        // When PatchProxy reports it handled the call, the body is skipped; the same check opens
        // most methods here.
        if (PatchProxy.applyVoidOneRefs(component, null, NaviBarBinder.class, "1")) {
            return;
        }
        // Any exception from the steps below is logged and swallowed, so a failure keeps the
        // earlier steps applied and skips the later ones.
        try {
            // The component's model must be a SearchConfig; any other type throws
            // ClassCastException, which is caught below.
            SearchConfig searchConfig = (SearchConfig) component.getModelObj();
            // 导航条

            View naviContentView = component.rootView.findViewById(ViewIds.navi_content_view);
            // All steps except the last need navi_content_view; if it is missing, the first step
            // throws and nothing after it runs.
            applyTopMargin(component, naviContentView);
            bindBackButton(component, naviContentView);
            bindBackground(naviContentView);
            bindSidebarButton(component, naviContentView);
            bindEntryList(component, searchConfig);
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "navibar render fail", e);

        }
    }


    public static void applyTopMargin(Component component, View naviContentView) {
        if (PatchProxy.applyVoidTwoRefs(component, naviContentView, null, NaviBarBinder.class, "2")) {
            return;
        }
        // The cast requires the parent to supply MarginLayoutParams; setting them back makes the
        // view lay out again so the bar sits below the status bar.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) naviContentView.getLayoutParams();
        lp.topMargin = StatusBarUtils.getStatusBarHeight(component.getCurActivity());
        naviContentView.setLayoutParams(lp);
    }

    //endregion

    // region 返回按钮
    public static void bindBackButton(Component component, View naviContentView) {
        if (PatchProxy.applyVoidTwoRefs(component, naviContentView, null, NaviBarBinder.class, "3")) {
            return;
        }
        View backButton = naviContentView.findViewById(ViewIds.back_button);
        backButton.setOnClickListener(v -> onBackClick(component, v));
    }

    public static void onBackClick(Component component, View v) {
        // With no current activity, the click does nothing.
        if (component.getCurActivity() != null) {
            component.getCurActivity().onBackPressed();
        }
    }
    //endregion

    // 导航条背景图
    public static void bindBackground(View naviContentView) {
        if (PatchProxy.applyVoidOneRefs(naviContentView, null, NaviBarBinder.class, "4")) {
            return;
        }
        KwaiBindableImageView imageViewBackground = (KwaiImageView) naviContentView.findViewById(ViewIds.navi_background);
        // CDN transform asks for the image at the bar's background size in pixels before the URL
        // is bound.
        imageViewBackground.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(DimenIds.navi_background_width), ResourceUtils.getDimensionPixelSize(DimenIds.navi_background_height));
        imageViewBackground.bindUrl(DEFAULT_IMAGE_URL);
    }

    public static void bindSidebarButton(Component component, View naviContentView) {
        if (PatchProxy.applyVoidTwoRefs(component, naviContentView, null, NaviBarBinder.class, "5")) {
            return;
        }
        View searchButton = naviContentView.findViewById(ViewIds.sidebar_button);
        // Visible only when the seller home binder allows the guide for this activity; only then
        // does the button get a click listener.
        if (!SellerHomeComponentBinder.canShowCsGuide(component.getCurActivity())) {
            searchButton.setVisibility(View.GONE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setOnClickListener(v -> onSearchClick(component, v));
        }

        // 从侧边栏进入时不显示
        try {
            // This runs after the guide check so it can override a VISIBLE result. Missing
            // arguments, a missing extras map or a non-Boolean value throws, and the exception is
            // only printed, leaving the visibility set above.
            HashMap map = (HashMap) component.getCurFragment().getArguments().getSerializable("extras");
            if (!map.isEmpty()) {
                if (map.get(FROM_SIDEBAR_KEY) != null) {
                    boolean fromSidebar = (boolean) map.get(FROM_SIDEBAR_KEY);
                    if (fromSidebar) {
                        searchButton.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSearchClick(Component component, View v) {
        SellerHomeComponentBinder.closeSellerWidget(component.getCurActivity());
    }


    // region 顶部入口
    public static class EntryListState {
        /**
         * Entries currently shown; this can be a subset of allEntries once the message entry is
         * hidden.
         */
        public List<SearchConfig.SearchButton> entries;
        /**
         * Full list from the config. The constructor points it at the same list as entries, so
         * derived states overwrite it to keep the original.
         */
        public List<SearchConfig.SearchButton> allEntries;
        /**
         * True only for the initial state; setEntriesExposed uses it to flag entries for one
         * exposure report.
         */
        public boolean refresh;

        public EntryListState(List<SearchConfig.SearchButton> entries, boolean refresh) {
            this.entries = entries;
            this.allEntries = entries;
            this.refresh = refresh;
        }
    }

    public static void bindEntryList(Component component, SearchConfig searchConfig) {
        if (PatchProxy.applyVoidTwoRefs(component, searchConfig, null, NaviBarBinder.class, "6")) {
            return;
        }

        // Copies the config's list so later states do not alias it; the button objects themselves
        // stay shared.
        List<SearchConfig.SearchButton> entryList = new ArrayList<>(searchConfig.getTopButtonList());
        Fragment fragment = component.getCurFragment();
        // The current fragment must be a BaseVMFragment, or this cast throws.
        HomeViewModel viewModel = ((BaseVMFragment) fragment).getFragmentViewModel(HomeViewModel.class);
        // 初始化
        viewModel.userProfileLiveData.setValue(new EntryListState(entryList, true));
        // The whole component root is searched for the entry row. If the row is missing, the
        // method returns here, but the state above has already been set.
        View naviContentView = component.rootView;
        PriorityLinearLayout priorityLinearLayout = (PriorityLinearLayout) naviContentView.findViewById(ViewIds.entry_list_layout);
        if (priorityLinearLayout == null) {
            return;
        }
        // Only a row already attached to a window gets observers; a detached one returns with the
        // state set and no observers bound.
        if (!ViewCompat.isAttachedToWindow(priorityLinearLayout)) {
            ShopCodebaseLog.info(TAG, "initEntryListOnViewAttached: 下拉刷新创建的无用视图，不绑定数据");
            return;
        }
        ShopCodebaseLog.info(TAG, "initEntryListOnViewAttached: 页面首次启动创建的视图，绑定数据");

        // The entry observer is bound first, then the visibility observer; both live on the
        // fragment's view lifecycle.
        bindEntryListObserver(priorityLinearLayout, component, viewModel);
        bindVisibilityObserver(fragment, priorityLinearLayout);
    }

    public static void onEntryListChanged(PriorityLinearLayout priorityLinearLayout, Component component, EntryListState state) {
        // A null state, as before any value is set, leaves the row untouched.
        if (state == null) {
            return;
        }
        updateEntryList(priorityLinearLayout, component, state.entries, state.refresh);
    }

    public static void bindEntryListObserver(PriorityLinearLayout priorityLinearLayout, Component component, HomeViewModel viewModel) {
        if (PatchProxy.applyVoidThreeRefs(priorityLinearLayout, component, viewModel, null, NaviBarBinder.class, "7")) {
            return;
        }
        // Drops any observer left on this view by an earlier bind, so one state change does not
        // rebuild the adapter twice.
        removeEntryObserver(priorityLinearLayout, viewModel);
        Observer<EntryListState> observer = state -> onEntryListChanged(priorityLinearLayout, component, state);
        priorityLinearLayout.setTag(ViewIds.tag_entry_observer, observer);
        // The owner is the fragment's view lifecycle, so the observer lives until the view is
        // destroyed or it is removed via the tag. Once the owner is started, LiveData
        // delivers the value set during bindEntryList.
        viewModel.userProfileLiveData.observe(component.getCurFragment().getViewLifecycleOwner(), observer);
    }

    public static void removeEntryObserver(View view, HomeViewModel viewModel) {
        if (PatchProxy.applyVoidTwoRefs(view, viewModel, null, NaviBarBinder.class, "10")) {
            return;
        }
        // The tag holds the observer stored by bindEntryListObserver; with no tag there is nothing
        // to remove.
        Object tag = view.getTag(ViewIds.tag_entry_observer);
        if (tag instanceof Observer) {
            viewModel.userProfileLiveData.removeObserver((Observer<EntryListState>) tag);
        }
    }

    public static void updateEntryList(PriorityLinearLayout priorityLinearLayout, Component component, List<SearchConfig.SearchButton> entryList, boolean refresh) {
        if (PatchProxy.isSupport(NaviBarBinder.class) && PatchProxy.applyVoidFourRefs(priorityLinearLayout, component, entryList, refresh, null, NaviBarBinder.class, "8")) {
            return;
        }
        // With refresh true, each entry is flagged for one exposure report in
        // EntryViewHolder.bind. With false, every flag is cleared, so only the initial state
        // reports.
        setEntriesExposed(entryList, refresh);

        ShopCodebaseLog.info(TAG, "updateEntryList: entryList=" + entryList);
        // An empty or null list hides the row. Otherwise a new adapter is set each time,
        // rebuilding every entry view.
        if (CollectionUtils2.isEmpty(entryList)) {
            priorityLinearLayout.setVisibility(View.GONE);
        } else {
            priorityLinearLayout.setVisibility(View.VISIBLE);
            priorityLinearLayout.setAdapter(new EntryAdapter(component, entryList));
        }
    }

    public static void setEntriesExposed(List<SearchConfig.SearchButton> entries, boolean exposed) {
        if (PatchProxy.isSupport(NaviBarBinder.class) && PatchProxy.applyVoidTwoRefs(entries, exposed, null, NaviBarBinder.class, "9")) {
            return;
        }
        if (CollectionUtils2.isEmpty(entries)) {
            return;
        }
        // This mutates the shared button objects, so the flag is also seen through allEntries and
        // the config's buttons.
        for (SearchConfig.SearchButton entry : entries) {
            entry.flag = exposed;
        }
    }

    public static void bindVisibilityObserver(@NonNull Fragment fragment, @NonNull View view) {
        if (PatchProxy.applyVoidTwoRefs(fragment, view, null, NaviBarBinder.class, "11")) {
            return;
        }
        HomeViewModel viewModel = ((BaseVMFragment) fragment).getFragmentViewModel(HomeViewModel.class);
        // Follows the same tag pattern as the entry observer, under its own tag key, so the two
        // never remove each other.
        removeVisibilityObserver(view, viewModel);
        Observer<Boolean> observer = isInTopVisible -> onTopVisibleChanged(viewModel, isInTopVisible);
        view.setTag(ViewIds.tag_visibility_observer, observer);
        viewModel.crossBorderLiveData.observe(fragment.getViewLifecycleOwner(), observer);
    }

    public static void removeVisibilityObserver(View view, HomeViewModel viewModel) {
        if (PatchProxy.applyVoidTwoRefs(view, viewModel, null, NaviBarBinder.class, "12")) {
            return;
        }
        Object tag = view.getTag(ViewIds.tag_visibility_observer);
        if (tag instanceof Observer) {
            viewModel.crossBorderLiveData.removeObserver((Observer<Boolean>) tag);
        }
    }

    public static void onTopVisibleChanged(HomeViewModel viewModel, Boolean isInTopVisible) {
        // The value passed on is the negation of the top-visible flag, so true here means the
        // message entry should be shown.
        updateEntryVisibility(!isInTopVisible, viewModel);
    }

    public static void updateEntryVisibility(Boolean inVisible, @NonNull HomeViewModel viewModel) {
        if (PatchProxy.applyVoidTwoRefs(inVisible, viewModel, null, NaviBarBinder.class, "13")) {
            return;
        }
        if (inVisible == null) {
            return;
        }
        // Reads the current value only; a state posted but not yet delivered is not seen here.
        EntryListState state = viewModel.userProfileLiveData.getValue();
        if (state == null) {
            return;
        }
        List<SearchConfig.SearchButton> entryList = state.entries;
        if (CollectionUtils2.isEmpty(entryList)) {
            return;
        }

        // 检查入口列表中是否有类型为 2 的按钮
        List<SearchConfig.SearchButton> list = new ArrayList<>();
        boolean hasMessageEntry = false;

        // Type 2 is EntryAdapter.TYPE_MESSAGE.
        for (SearchConfig.SearchButton button : entryList) {
            if (button.type == 2) {
                hasMessageEntry = true;
                break;
            }
        }

        // 状态未变化时不更新
        if (hasMessageEntry && inVisible || !hasMessageEntry && !inVisible) {
            // Returns when the row already matches the wanted state: the message entry is present
            // and should show, or is absent and should not.
            return;
        }
        // Rebuilds from allEntries, not entries, so the message entry returns at its config
        // position. Example: allEntries [A normal, M message, S search] and entries [A, S] with
        // inVisible true gives [A, M, S]; entries [A, M, S] with inVisible false gives [A, S].
        for (SearchConfig.SearchButton button : state.allEntries) {
            if (button.type == 2) {
                // 仅在 inVisible 时保留该按钮
                if (inVisible) {
                    list.add(button);
                }
            } else {
                list.add(button);
            }
        }

        // 触发数据更新
        EntryListState next = new EntryListState(list, false);
        // Keeps the full list, since the constructor would otherwise set allEntries to the
        // filtered list and lose the message entry. refresh is false, so no new exposure reports
        // are flagged.
        next.allEntries = state.allEntries;
        // postValue hands the state to the main thread later, where the entry observer rebuilds
        // the adapter.
        viewModel.userProfileLiveData.postValue(next);
    }

    public static class EntryViewHolder extends PriorityLinearLayout.ViewHolder<SearchConfig.SearchButton> {
        /**
         * Page name sent with exposure reports, taken from the adapter.
         */
        public String pageName;

        public EntryViewHolder(String pageName, @NonNull View itemView) {
            super(itemView);
            this.pageName = pageName;
        }

        @Override
        public void bind(SearchConfig.SearchButton data) {
            if (PatchProxy.applyVoidOneRefs(data, this, EntryViewHolder.class, "1")) {
                return;
            }
            super.bind(data);

            // Reports only type 1 entries. A button of an unknown type still gets the normal
            // layout from the adapter, but it is not reported, because this check tests for type 1
            // exactly.
            if (!isNormalEntry(data)) {
                // 仅普通入口上报
                return;
            }

            if (data.flag) {
                // Clearing the flag first means a holder bound again for the same state does not
                // report again.
                data.flag = false;
                Map<String, Object> extra = new HashMap<>();
                // The identity value is read from a cache keyed by the logged-in user's id.
                extra.put("identity", EvroZaCacheUtil.getIsStarCacheData(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()));
                extra.put("pageName", pageName);
                StatLogger2.logEventWithParams("SELLER_HOME_PAGE", data.buttonName, extra);
            }
        }

        public final boolean isNormalEntry(SearchConfig.SearchButton data) {
            return data != null && data.type == EntryAdapter.TYPE_NORMAL;
        }
    }

    /**
     * 顶部入口适配器。
     */
    public static class EntryAdapter extends PriorityLinearLayout.Adapter<SearchConfig.SearchButton> {
        /**
         * These values are compared against SearchButton.type; any other value falls back to the
         * normal layout.
         */
        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_MESSAGE = 2;
        public static final int TYPE_SEARCH = 3;
        public final Fragment fragment;
        public List<SearchConfig.SearchButton> entries;
        public String pageName;

        public EntryAdapter(Component component, List<SearchConfig.SearchButton> entries) {
            fragment = component.getCurFragment();
            // The tab name is resolved from the component's common data, with the TAG string
            // passed as the caller name.
            pageName = WorkbenchTabHelper.getWorkbenchTabName("KIWNaviBarUiBinding", component.componentData.commonData);
            this.entries = entries;
        }

        @Override
        public int getItemCount() {
            Object o = PatchProxy.apply(null, this, EntryAdapter.class, "3");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            // A null list counts as zero items.
            return entries != null ? entries.size() : 0;
        }

        @Override
        public SearchConfig.SearchButton getItem(int position) {
            if (PatchProxy.isSupport(EntryAdapter.class)) {
                Object patchResult = PatchProxy.applyOneRefs(position, this, EntryAdapter.class, "4");
                if (patchResult != PatchProxyResult.class) {
                    return (SearchConfig.SearchButton) patchResult;
                }
            }
            return entries.get(position);
        }


        @Override
        public int getItemViewType(int position) {
            if (PatchProxy.isSupport(EntryAdapter.class)) {
                Object o = PatchProxy.applyOneRefs(position, this, EntryAdapter.class, "5");
                if (o != PatchProxyResult.class) {
                    return ((Number) o).intValue();
                }
            }
            int type = entries.get(position).type;
            if (type == TYPE_MESSAGE) {
                return TYPE_MESSAGE;
            }
            if (type == TYPE_SEARCH) {
                return TYPE_SEARCH;
            }
            return TYPE_NORMAL;
        }

        @Override
        public PriorityLinearLayout.ViewHolder<SearchConfig.SearchButton> createViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(EntryAdapter.class)) {
                Object o = PatchProxy.applyTwoRefs(parent, viewType, this, EntryAdapter.class, "1");
                if (o != PatchProxyResult.class) {
                    return (PriorityLinearLayout.ViewHolder<SearchConfig.SearchButton>) o;
                }
            }
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            // Every view type gets an EntryViewHolder; only the inflated layout differs, and
            // unknown types use the normal layout.
            switch (viewType) {
                case TYPE_MESSAGE:
                    view = inflater.inflate(LayoutIds.item_navi_entry_message, parent, false);
                    return new EntryViewHolder(pageName, view);
                case TYPE_SEARCH:
                    view = inflater.inflate(LayoutIds.item_navi_entry_search, parent, false);
                    return new EntryViewHolder(pageName, view);
                case TYPE_NORMAL:
                default:
                    view = inflater.inflate(LayoutIds.item_navi_entry_normal, parent, false);
                    return new EntryViewHolder(pageName, view);
            }
        }

        @Override
        public void bindViewHolder(PriorityLinearLayout.ViewHolder<SearchConfig.SearchButton> viewHolder, int position) {
            if (PatchProxy.isSupport(EntryAdapter.class) && PatchProxy.applyVoidTwoRefs(viewHolder, position, this, EntryAdapter.class, "2")) {
                return;
            }
            // Branches on the raw type in the same way as getItemViewType, so each bind method
            // finds the ids its layout provides.
            SearchConfig.SearchButton button = entries.get(position);
            if (button.type == TYPE_MESSAGE) {
                bindMessageEntry((EntryViewHolder) viewHolder, button);
            } else if (button.type == TYPE_SEARCH) {
                bindSearchEntry((EntryViewHolder) viewHolder, button);
            } else {
                bindNormalEntry((EntryViewHolder) viewHolder, button);
            }
        }

        public final void bindMessageEntry(EntryViewHolder viewHolder, SearchConfig.SearchButton button) {
            if (PatchProxy.applyVoidTwoRefs(viewHolder, button, this, EntryAdapter.class, "6")) {
                return;
            }
            View messageButton = viewHolder.itemView.findViewById(ViewIds.message_button);
            TextView textViewRedDot = (TextView) viewHolder.itemView.findViewById(ViewIds.message_red_dot);
            KwaiImageView imageViewIcon = (KwaiImageView) viewHolder.itemView.findViewById(ViewIds.message_icon);
            // With no icon URL, the built-in message icon is shown at the default square size.
            // Otherwise the configured dp size is converted to pixels.
            if (TextUtils.isEmpty(button.iconUrl)) {
                imageViewIcon.setImageResource(DrawableIds.ic_message_entry);
                int size = ResourceUtils.getDimensionPixelSize(DimenIds.entry_icon_default_size);
                applyImageSize(size, size, imageViewIcon);
            } else {
                imageViewIcon.setImageURI(button.iconUrl);
                int w = ResourceUtils.dpToPx(button.iconWidth);
                int h = ResourceUtils.dpToPx(button.iconHeight);
                applyImageSize(w, h, imageViewIcon);
            }
            // 消息红点
            observeRedDot(textViewRedDot);

            // Tapping the message entry notifies the seller home binder, then dismisses the
            // message bubbles.
            messageButton.setOnClickListener(v -> onMessageClick(v));
        }

        private void onMessageClick(View v) {
            SellerHomeComponentBinder.onMessageButtonClick(fragment.getActivity());
            openMessageCenter();
        }

        public final void bindNormalEntry(EntryViewHolder viewHolder, SearchConfig.SearchButton button) {
            if (PatchProxy.applyVoidTwoRefs(viewHolder, button, this, EntryAdapter.class, "10")) {
                return;
            }
            FrameLayout layoutIcon = (FrameLayout) viewHolder.itemView.findViewById(ViewIds.entry_icon_layout);
            KwaiImageView imageViewIcon = (KwaiImageView) viewHolder.itemView.findViewById(ViewIds.entry_icon);
            View redDotView = viewHolder.itemView.findViewById(ViewIds.entry_red_dot);
            // Normal entries always load iconUrl and have no built-in fallback icon, unlike the
            // message and search entries.
            imageViewIcon.setImageURI(button.iconUrl);

            // 图片尺寸
            int w = ResourceUtils.dpToPx(button.iconWidth);
            int h = ResourceUtils.dpToPx(button.iconHeight);
            // A missing or zero configured size keeps the layout's own icon size, as checked in
            // applyImageSize.
            applyImageSize(w, h, imageViewIcon);
            // 红点
            bindEntryVisibility(redDotView, button);
            // 入口点击事件
            bindEntryClick(layoutIcon, button);
        }

        public static void applyImageSize(int w, int h, KwaiImageView imageView) {
            if (PatchProxy.isSupport(EntryAdapter.class) && PatchProxy.applyVoidThreeRefs(w, h, imageView, null, EntryAdapter.class, "14")) {
                return;
            }
            // Resizes only when both sides are positive. For example, iconWidth 24 with iconHeight
            // 0 changes nothing.
            if (w > 0 && h > 0) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = h;
                params.width = w;
                imageView.setLayoutParams(params);
            }
        }

        public final void bindEntryClick(FrameLayout layoutIcon, SearchConfig.SearchButton button) {
            if (PatchProxy.applyVoidTwoRefs(layoutIcon, button, this, EntryAdapter.class, "12")) {
                return;
            }
            // Clearing the listener stops a reused view from running a previous entry's click.
            if (TextUtils.isEmpty(button.jumpUrl)) {
                layoutIcon.setOnClickListener(null);
                return;
            }
            layoutIcon.setOnClickListener(v -> onEntryClick(button, v));
        }

        private void onEntryClick(SearchConfig.SearchButton button, View v) {
            // Reminder counts are cleared through a posted state before navigation; the click is
            // then logged with identity and page name.
            clearUnreadEntries(button);
            UrlRouter.openUrl(button.jumpUrl);
            Map<String, Object> extra = new HashMap<>();
            extra.put("identity", EvroZaCacheUtil.getIsStarCacheData(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()));
            extra.put("pageName", pageName);
            StatLogger2.logEventWithMap("SELLER_HOME_PAGE", button.buttonName, extra);
        }

        public final void bindEntryVisibility(View redDot, SearchConfig.SearchButton button) {
            if (PatchProxy.applyVoidTwoRefs(redDot, button, this, EntryAdapter.class, "11")) {
                return;
            }
            // The red dot follows the button's own red point state.
            redDot.setVisibility(button.hasRedPoint() ? View.VISIBLE : View.GONE);
        }

        public final void bindSearchEntry(EntryViewHolder viewHolder, SearchConfig.SearchButton button) {
            if (PatchProxy.applyVoidTwoRefs(viewHolder, button, this, EntryAdapter.class, "9")) {
                return;
            }
            FrameLayout layoutIcon = (FrameLayout) viewHolder.itemView.findViewById(ViewIds.entry_icon_layout);
            KwaiImageView imageViewIcon = (KwaiImageView) viewHolder.itemView.findViewById(ViewIds.entry_icon);

            // With no icon URL, the built-in search icon is shown at the default square size.
            if (TextUtils.isEmpty(button.iconUrl)) {
                imageViewIcon.setImageResource(DrawableIds.ic_search_entry);
                int size = ResourceUtils.getDimensionPixelSize(DimenIds.entry_icon_default_size);
                applyImageSize(size, size, imageViewIcon);
            } else {
                imageViewIcon.setImageURI(button.iconUrl);
                int w = ResourceUtils.dpToPx(button.iconWidth);
                int h = ResourceUtils.dpToPx(button.iconHeight);
                applyImageSize(w, h, imageViewIcon);
            }

            // The listener is always set; jumpUrl is checked when the click happens, not at bind
            // time.
            layoutIcon.setOnClickListener(v -> onSearchClick(button, v));
        }

        public static void onSearchClick(SearchConfig.SearchButton button, View v) {
            // 无跳转链接
            if (TextUtils.isEmpty(button.jumpUrl)) {
                // With no jump link, the handler logs an error and returns without navigating or
                // logging a stat.
                ShopCodebaseLog.errorFormatted(TAG, "bindSearchEntry: 搜索入口跳转，缺少跳转链接");
                return;
            }
            // 打开跳转链接
            UrlRouter.openUrl(button.jumpUrl);
            Map<String, Object> map = new HashMap<>();
            map.put("identity", EvroZaCacheUtil.getIsStarCacheData(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()));
            // Logged under the fixed name SEARCH_BUTTON, without pageName.
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "SEARCH_BUTTON", map);
        }

        public final void observeRedDot(TextView textViewRedDot) {
            if (PatchProxy.applyVoidOneRefs(textViewRedDot, this, EntryAdapter.class, "7")) {
                return;
            }
            // Each call creates a new red dot view model and starts its polling. Its updates are
            // observed on the fragment's view lifecycle, so they stop when the view is destroyed.
            ToCRedDotViewModel vm = new ToCRedDotViewModel(fragment);
            vm.startPolling();
            HomeViewModel viewModel = ((BaseVMFragment) fragment).getFragmentViewModel(HomeViewModel.class);
            LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
            vm.redDot.observe(lifecycleOwner, redDotBean -> bindRedDot(viewModel, textViewRedDot, redDotBean));
        }

        public static void bindRedDot(HomeViewModel parentViewModel, TextView textViewRedDot, RedDotBean redDot) {
            // Whitelisted users count only notify unreads. Example: notify 3 and count 120 give
            // 123, shown as "99+"; if whitelisted, the result is 3, shown as "3".
            int count = redDot.mNotifyUnreadCount + redDot.mCount;
            if (parentViewModel.isInWhiteList()) {
                count = redDot.mNotifyUnreadCount;
            }
            if (count == 0) {
                textViewRedDot.setVisibility(View.INVISIBLE);
            } else {
                textViewRedDot.setVisibility(View.VISIBLE);
                textViewRedDot.setText(count > 99 ? "99+" : "" + count);
            }
            // The count, zero included, is also sent as a global sticky event, so other tabs can
            // show the same number.
            SPB.Event.dispatchGlobalStickyEvent("#MULTITAB_MESSAGE_RED_DOT", String.valueOf(count));
        }

        /**
         * Dismisses both the singleton message bubble and the fragment-scoped controller's bubble.
         */
        public final void openMessageCenter() {
            if (PatchProxy.applyVoid(null, this, EntryAdapter.class, "8")) {
                return;
            }
            // 关闭消息气泡
            MessageBubbleSingleTon.Companion.getInstance().dismissBubble();
            ((BaseVMFragment) fragment).getFragmentViewModel(MessageBubbleController.class).dismissBubble();
        }
        public final void clearUnreadEntries(@NonNull SearchConfig.SearchButton target) {
            if (PatchProxy.applyVoidOneRefs(target, this, EntryAdapter.class, "13")) {
                return;
            }
            HomeViewModel viewModel = ((BaseVMFragment) fragment).getFragmentViewModel(HomeViewModel.class);
            EntryListState state = viewModel.userProfileLiveData.getValue();
            if (state == null) {
                return;
            }
            List<SearchConfig.SearchButton> entries = state.entries;
            if (CollectionUtils2.isEmpty(entries)) {
                return;
            }
            // A new list makes the posted state a distinct object. The buttons are the same
            // objects, so resetReminderNum also affects allEntries.
            ArrayList<SearchConfig.SearchButton> newEntries = new ArrayList<>(entries);
            for (SearchConfig.SearchButton entry : newEntries) {
                // Only named normal entries are matched, by buttonName, so every normal entry that
                // shares the target's name is reset.
                if (entry.type == TYPE_NORMAL && !TextUtils.isEmpty(entry.buttonName)) {
                    if (entry.buttonName.equals(target.buttonName)) {
                        entry.resetReminderNum();
                    }
                }
            }
            EntryListState next = new EntryListState(newEntries, false);
            // Keeps the full list, so a later message entry toggle still has every entry; refresh
            // false avoids new exposure reports.
            next.allEntries = state.allEntries;
            viewModel.userProfileLiveData.postValue(next);
        }
    }
    //endregion
}
