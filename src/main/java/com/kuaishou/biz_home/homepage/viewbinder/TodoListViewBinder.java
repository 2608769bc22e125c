package com.kuaishou.biz_home.homepage.viewbinder;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.TodoListAdapter;
import com.kuaishou.biz_home.homepage.model.bean.TodoListDataBean;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.TodoListViewModel;
import com.kwai.robust.PatchProxy;

import app.uiutil.CollectionUtils2;
import common.ScreenUtils;

import app.homepage.utils.TodoRedDotHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import resid.DrawableIds;
import resid.LayoutIds;
import resid.ViewIds;

import app.resource2.ResourceUtils;

import university.BaseCardView;

import app.util.StatLogger2;

public class TodoListViewBinder extends BaseCardView<TodoListViewModel, TodoListDataBean> implements LifecycleObserver {

    public TodoListViewBinder(Fragment fragment, HomeViewModel homeViewModel, Class<TodoListViewModel> todoListViewModelClass) {
        super(fragment, homeViewModel, todoListViewModelClass);
        if (this.fragment != null) {
            this.fragment.getLifecycle().addObserver(this);
        }
    }

    private void onExpandToggle(ValueAnimator closeAnimator, ValueAnimator openAnimator, List<TodoListDataBean.Data> content, ImageView icon, View view) {
        // The cached flag is true while the grid is open, so a tap runs the opposite animation
        // from the current state.
        if (TodoRedDotHelper.getCachedFlag()) {
            closeAnimator.start();
        } else {
            openAnimator.start();
            // 我的工作台打开的时候，上报"订单卡片"事件
            reportOrderCards(content);
        }
        // The flag is flipped before the icon is chosen, so the icon already matches the new
        // state.
        TodoRedDotHelper.setCachedFlag(!TodoRedDotHelper.getCachedFlag());

        icon.setImageDrawable(ResourceUtils.getDrawable(TodoRedDotHelper.getCachedFlag() ? DrawableIds.ic_collapse : DrawableIds.ic_expand));
    }

    private void bindTodoList(TodoListDataBean todoListData) {
        if (getView() == null) {
            return;
        }
        // Null or empty data leaves the card's earlier content and click handler in place.
        if (todoListData == null || todoListData.mProps == null || CollectionUtils2.isEmpty(todoListData.mProps.mData)) {
            return;
        }
        // Caps the grid at 8 entries, which means two full rows of four.
        List<TodoListDataBean.Data> contentList = todoListData.mProps.mData.size() > 8 ? todoListData.mProps.mData.subList(0, 8) : todoListData.mProps.mData;
        int size = contentList.size();
        RecyclerView rv = getView().findViewById(ViewIds.todo_recycler_view);
        // Never asks for more than 4 columns, and uses fewer when there are fewer entries, so 3
        // entries fill a single 3-column row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, Math.min(4, size));
        rv.setAdapter(new TodoListAdapter(contentList));
        rv.setLayoutManager(layoutManager);
        final ImageView expandBtn = getView().findViewById(ViewIds.todo_expand_button);
        expandBtn.setVisibility(size > 4 ? View.VISIBLE : View.GONE); // 超过一行时显示展开收起按钮
        // The flag is seeded from pending to-dos only the first time; after that the user's own
        // toggle is kept across rebinds.
        if (!TodoRedDotHelper.getCachedFlagSet()) {
            TodoRedDotHelper.setCachedFlag(TodoRedDotHelper.hasPendingTodo(contentList));
        }
        final int closeHeight = ScreenUtils.dp2px(context, 81F);
        // 展开高度随行数变化
        final int openHeight = ScreenUtils.dp2px(context, ((size - 1) / 4 + 1) * 65 + 16);
        final ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
        expandBtn.setImageDrawable(ResourceUtils.getDrawable(TodoRedDotHelper.getCachedFlag() ? DrawableIds.ic_collapse : DrawableIds.ic_expand));
        // The height is applied at once with no animation, so a rebind shows the saved state
        // directly.
        layoutParams.height = TodoRedDotHelper.getCachedFlag() ? openHeight : closeHeight;
        rv.setLayoutParams(layoutParams);
        ValueAnimator openAnimator = ValueAnimator.ofInt(closeHeight, openHeight);
        ValueAnimator closeAnimator = ValueAnimator.ofInt(openHeight, closeHeight);

        // Both animators share one listener that writes each frame's height into the same
        // LayoutParams object.
        ValueAnimator.AnimatorUpdateListener updateListener = animation -> updateListHeight(layoutParams, rv, animation);

        openAnimator.addUpdateListener(updateListener);
        closeAnimator.addUpdateListener(updateListener);
        // The click handler captures this bind's contentList and animators and replaces any
        // handler set by an earlier bind.
        expandBtn.setOnClickListener(view -> onExpandToggle(closeAnimator, openAnimator, contentList, expandBtn, view));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void OnDestroy() {
        if (PatchProxy.applyVoid(null, this, TodoListViewBinder.class, "2")) {
            return;
        }
        if (fragment != null) {
            fragment.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public boolean usesBottomMargin() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.todo_list_card;
    }

    @Override
    public void bindData(TodoListDataBean data) {
        if (PatchProxy.applyVoidOneRefs(data, this, TodoListViewBinder.class, "6")) {
            return;
        }
        getModel().getTodoRepo().publish(data);
    }

    /**
     * 上报"订单卡片"展开后显示的待办事项
     *
     * @param subDataList 待办事项列表
     */
    public final void reportOrderCards(List<TodoListDataBean.Data> subDataList) {
        if (PatchProxy.applyVoidOneRefs(subDataList, this, TodoListViewBinder.class, "5")) {
            return;
        }
        if (!TodoRedDotHelper.todoEnabled) return;
        if (subDataList.size() <= TodoRedDotHelper.todoThreshold) return;
        TodoRedDotHelper.todoEnabled = false;
        // Only entries at or past the threshold are reported; with a threshold of 4 and 7 entries,
        // indexes 4, 5 and 6 are sent. The list passed in is already capped at 8.
        for (int i = TodoRedDotHelper.todoThreshold; i < subDataList.size(); i++) {
            TodoListDataBean.Data temp = subDataList.get(i);
            if (temp != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("name", temp.mName);
                params.put("num", temp.mValue);
                // open_state ： 0：收起；1：展开
                // 点开后再上报，default open_state=1
                params.put("open_state", 1);
                StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "ORDER_CARD", params);
            }
        }
    }

    public static void updateListHeight(ViewGroup.LayoutParams layoutParams, RecyclerView targetView, ValueAnimator animator) {
        // The animators are built with ofInt, so the animated value is an Integer; calling
        // setLayoutParams again is what makes the new height take effect.
        layoutParams.height = (Integer) animator.getAnimatedValue();
        targetView.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, TodoListViewBinder.class, "8")) {
            return;
        }
        observeTodoData();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, TodoListViewBinder.class, "7")) {
            return;
        }
        super.onDetach();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        if (PatchProxy.applyVoid(null, this, TodoListViewBinder.class, "1")) {
            return;
        }
        // The flag is cleared before refreshing, so each raised flag gives one refresh.
        if (TodoRedDotHelper.todoPending) {
            TodoRedDotHelper.todoPending = false;
            refreshTodoData();
        }
    }

    public final void observeTodoData() {
        if (PatchProxy.applyVoid(null, this, TodoListViewBinder.class, "4")) {
            return;
        }
        // Skips a second observer when onAttach runs again.
        if (getModel().todoData.hasObservers()) {
            return;
        }
        getModel().todoData.observe(fragment.getViewLifecycleOwner(), this::bindTodoList);
    }

    public final void refreshTodoData() {
        if (PatchProxy.applyVoid(null, this, TodoListViewBinder.class, "3")) {
            return;
        }
        if (fragment != null && getModel() != null && getModel().todoData != null) {
            getViewModel().refreshSingleComponent(Objects.requireNonNull(getModel().todoData.getValue()));
        }
    }
}
