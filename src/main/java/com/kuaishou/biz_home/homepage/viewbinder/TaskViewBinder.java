/*
 * Shows the home page task card: a swipeable pager with one page per task, a header for the chosen
 * task, and a sliding indicator when there are several tasks. bindData only publishes data into
 * the model's task repo; drawing happens when the model's taskData LiveData emits to
 * onTaskDataChanged, which leads to showTasks and then bindTaskItems. The binder re-requests the
 * card through syncTaskData on every fragment ON_RESUME and on every CountdownOverEvent from
 * RxBus. The chosen page index lives in SelectionStateHolder, so it outlasts a rebuild of the
 * pager.
 */
package com.kuaishou.biz_home.homepage.viewbinder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import app.home.adapter.BannerPagerAdapter;
import com.kuaishou.biz_home.homepage.event.CountdownOverEvent;
import com.kuaishou.biz_home.homepage.model.bean.task.TaskDataBean;
import com.kuaishou.biz_home.homepage.model.bean.task.v1.TaskInfoV1Bean;
import com.kuaishou.biz_home.homepage.view.taskv1.TaskHeadLayoutV1;
import com.kuaishou.biz_home.homepage.view.taskv1.TaskVPItemView;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.TaskViewModel;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kwai.robust.PatchProxy;
import com.velbeno.widget.selector.view.SelectShapeFrameLayout;
import com.velbeno.widget.selector.view.SelectShapeView;

import app.uiutil.CollectionUtils2;

import app.homepage.utils.MerchantCultivateReporter;
import app.homepage.utils.SelectionStateHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.log3.ShopErrorLog;

import resid.LayoutIds;
import resid.ViewIds;

import app.resource2.ResourceUtils;

import university.BaseCardView;

import app.util.DisposableUtils;

public class TaskViewBinder extends BaseCardView<TaskViewModel, TaskDataBean> implements LifecycleObserver {

    public static final String TAG = "TaskViewBinder";
    /**
     * RxBus subscription opened in the constructor; it is tied to the binder rather than the view,
     * and is disposed in OnDestroy.
     */
    public Disposable mTimerDisposable;

    public TaskViewBinder(Fragment fragment, HomeViewModel homeViewModel, Class<TaskViewModel> taskViewModelClass) {
        super(fragment, homeViewModel, taskViewModelClass);
        if (this.fragment != null) {
            // Registering here is what makes onResume and OnDestroy below fire; with a null
            // fragment neither of them ever runs.
            this.fragment.getLifecycle().addObserver(this);
        }
        mTimerDisposable = RxBus.INSTANCE.observe(CountdownOverEvent.class)
                .subscribe(this::onCountdownOver);
    }

    private void onTaskDataChanged(TaskDataBean bean) {
        // An emission that arrives while the card has no view is dropped instead of drawn.
        if (getView() == null) {
            return;
        }
        showTasks(bean);
    }

    private void onCountdownOver(CountdownOverEvent event) throws Exception {
        syncTaskData();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.task_card;
    }

    @Override
    public void bindData(TaskDataBean data) {
        // When PatchProxy returns true the call counts as handled and the method's own body is
        // skipped; every method guarded this way follows that rule.
        if (PatchProxy.applyVoidOneRefs(data, this, TaskViewBinder.class, "7")) {
            return;
        }
        // Nothing is drawn here; only the taskData observer set in observeTaskData draws the card.
        getModel().getTaskRepo().publish(data);
    }

    public final void observeTaskData() {
        if (PatchProxy.applyVoid(null, this, TaskViewBinder.class, "1")) {
            return;
        }
        // onAttach may run more than once, so an existing observer blocks a second one that would
        // draw each emission twice.
        if (getModel().taskData.hasObservers()) {
            return;
        }
        // Observing with the view lifecycle owner stops delivery once the fragment's view is
        // destroyed.
        getModel().taskData.observe(fragment.getViewLifecycleOwner(), this::onTaskDataChanged);
    }

    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, TaskViewBinder.class, "9")) {
            return;
        }
        observeTaskData();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, TaskViewBinder.class, "8")) {
            return;
        }
        super.onDetach();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        if (PatchProxy.applyVoid(null, this, TaskViewBinder.class, "2")) {
            return;
        }
        syncTaskData();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void OnDestroy() {
        if (PatchProxy.applyVoid(null, this, TaskViewBinder.class, "3")) {
            return;
        }
        if (fragment != null) {
            fragment.getLifecycle().removeObserver(this);
        }
        // Ends the CountdownOverEvent subscription along with the lifecycle registration, so a
        // destroyed binder no longer refreshes.
        DisposableUtils.disposeQuietly(mTimerDisposable);
    }

    /**
     * 刷新任务卡片
     */
    public final void syncTaskData() {
        if (PatchProxy.applyVoid(null, this, TaskViewBinder.class, "4")) {
            return;
        }
        // Re-requests the card, passing the value taskData currently holds, which may be null
        // before the first emission.
        if (fragment != null && getModel() != null && getModel().taskData != null) {
            getViewModel().refreshSingleComponent(getModel().taskData.getValue());
        }
    }

    /**
     * 展示任务卡片
     *
     * @param task 任务
     */
    public final void showTasks(TaskDataBean task) {
        if (PatchProxy.applyVoidOneRefs(task, this, TaskViewBinder.class, "5")) {
            return;
        }
        // Null data, null props or an empty data list is logged and skipped, which leaves the card
        // as it was.
        if (task == null || task.mProps == null || CollectionUtils2.isEmpty(task.mProps.mData)) {
            ShopErrorLog.logMessage(TAG, "task props is empty!");
            return;
        }
        if (task.mProps.mData.get(0) == null) {
            return;
        }

        bindTaskItems(task);
    }

    public final void bindTaskItems(TaskDataBean task) {
        if (PatchProxy.applyVoidOneRefs(task, this, TaskViewBinder.class, "6")) {
            return;
        }
        if (task.mProps == null || CollectionUtils2.isEmpty(task.mProps.mData)) {
            ShopErrorLog.logMessage(TAG, "task props is empty!");
            return;
        }
        // Only the first data entry is read; its mTaskInfoV1List supplies the pages.
        if (task.mProps.mData.get(0) == null || CollectionUtils2.isEmpty(task.mProps.mData.get(0).mTaskInfoV1List)) {
            ShopErrorLog.logMessage(TAG, "task taskInfoV1 is empty!");
            return;
        }

        final List<TaskInfoV1Bean> taskList = task.mProps.mData.get(0).mTaskInfoV1List;
        // A non-negative stored index means the user already swiped, and it wins over the data's
        // default page.
        int selectIndex = SelectionStateHolder.getSelectedIndex();
        final ViewPager viewPager = getView().findViewById(ViewIds.task_view_pager);

        ArrayList<View> viewList = new ArrayList<>();
        for (int i = 0; i < taskList.size(); i++) {
            TaskInfoV1Bean taskInfoV1 = taskList.get(i);
            TaskVPItemView vpItemView = new TaskVPItemView(context);
            vpItemView.bindData(taskInfoV1);
            viewList.add(vpItemView);

            // Only the first mDefaultShow task is taken, because selectIndex stops being negative
            // once it is set. Example: no stored index (-1) and three tasks with the default at
            // index 1 gives 1.
            if (taskInfoV1 != null && taskInfoV1.mDefaultShow && selectIndex < 0) {
                selectIndex = i;
            }
        }

        // Clamps a stale stored index, for example 5 against a list of 3, and a list with no
        // default, back to page 0.
        if (selectIndex < 0 || selectIndex >= viewList.size()) {
            // 默认展示第一个
            selectIndex = 0;
        }

        //顶部任务内容
        final TaskHeadLayoutV1 taskHeadLayout = getView().findViewById(ViewIds.task_head_layout);
        taskHeadLayout.bindData(taskList.get(selectIndex));


        // Drops the listener from an earlier bind so listeners do not pile up across rebinds; it
        // must run before a new listener is added.
        viewPager.clearOnPageChangeListeners();
        BannerPagerAdapter adapter = new BannerPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
        // Jumps straight to the chosen page with no scroll animation.
        viewPager.setCurrentItem(selectIndex, false);

        SelectShapeFrameLayout select = getView().findViewById(ViewIds.indicator_container);
        // The indicator is hidden for a single task, and no listener is added for it.
        if (viewList.size() > 1) {
            select.setVisibility(View.VISIBLE);
            final SelectShapeView indicator = getView().findViewById(ViewIds.indicator_view);
            final int itemWidth = ResourceUtils.dpToPx(18f);
            // The container is one 18dp slot per task, for example 54dp for 3 tasks, and the
            // indicator fills exactly one slot.
            select.getLayoutParams().width = itemWidth * viewList.size();
            indicator.getLayoutParams().width = itemWidth;
            indicator.setTranslationX(selectIndex * itemWidth);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (PatchProxy.isSupport(getClass())
                            && PatchProxy.applyVoidThreeRefs(position, positionOffset, positionOffsetPixels, this, getClass(), "1")) {
                        return;
                    }
                    // position equals the current item while the drag moves toward the next page.
                    // Example: itemWidth 54px, current 1, offset 0.5 gives 54 × 1.5 = 81px.
                    if (position == viewPager.getCurrentItem()) {
                        indicator.setTranslationX(itemWidth * (viewPager.getCurrentItem() + positionOffset));
                    } else {
                        // While dragging back, position is current - 1, so this works out to
                        // itemWidth × (position + offset). Example: current 2, offset 0.25 gives
                        // 54 × 1.25 = 67.5px.
                        indicator.setTranslationX(itemWidth * (viewPager.getCurrentItem() - (1 - positionOffset)));
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (PatchProxy.isSupport(getClass())
                            && PatchProxy.applyVoidOneRefs(position, this, getClass(), "2")) {
                        return;
                    }
                    // Guards against indexes outside the task list captured at bind time.
                    if (position < 0 || position >= taskList.size()) {
                        return;
                    }
                    // Saving the index lets the next bindTaskItems reopen this page instead of the
                    // default.
                    SelectionStateHolder.setSelectedIndex(position);
                    taskHeadLayout.bindData(taskList.get(position));
                    MerchantCultivateReporter.reportTaskEntrances(taskList.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            select.setVisibility(View.GONE);
        }
    }
}
