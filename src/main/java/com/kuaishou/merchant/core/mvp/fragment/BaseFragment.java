package com.kuaishou.merchant.core.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.core.mvp.recycler.LifecycleEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.page4.PageSelectStore;
import app.page4.PageSelectable;
import app.page4.PageVisibility;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the app's fragments: publishes its lifecycle events, whether its page is the selected
 * one (set by a pager through {@link #setPageSelect}) and whether it is visible (resumed and not
 * hidden).
 */
public class BaseFragment extends Fragment implements PageSelectable, PageVisibility {

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private final PageSelectStore pageSelectStore = new PageSelectStore();
    private final BehaviorSubject<Boolean> visibleSubject = BehaviorSubject.createDefault(false);

    /** Ends a stream at the lifecycle event that matches the one it was subscribed in. */
    @NonNull
    public <T> com.trello.rxlifecycle3.LifecycleTransformer<T> bindToLifecycle() {
        return com.trello.rxlifecycle3.android.RxLifecycleAndroid.bindFragment(lifecycle());
    }

    /** Clears the page's cache of looked-up views; pages that keep such a cache override it. */
    public void _$_clearFindViewByIdCache() {
    }

    /** The page name this page reports to the logs under; none by default. */
    public String getLogPageName() {
        return "";
    }

    /** Whether this page's views are reported to the page log; pages opt in. */
    public boolean isPageReportEnabled() {
        return false;
    }

    /** Lifecycle events from the latest one on. */
    @NonNull
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    public void setPageSelect(boolean selected) {
        pageSelectStore.setPageSelect(selected);
    }

    @Override
    public boolean isPageSelect() {
        return pageSelectStore.isPageSelect();
    }

    @Override
    public Observable<Boolean> observePageSelectChanged() {
        return pageSelectStore.observePageSelectChanged();
    }

    @Override
    public Observable<Boolean> observePageSelect() {
        return pageSelectStore.observePageSelect();
    }

    /** The page's lifecycle events: a {@link LifecycleEvent#PAGE_SELECT} each time it becomes the selected one. */
    public Observable<LifecycleEvent> observeLifecycleEvents() {
        return observePageSelect().filter(selected -> selected)
                .map(selected -> new LifecycleEvent(LifecycleEvent.PAGE_SELECT));
    }

    @Override
    public Observable<Boolean> observeVisibleChanged() {
        return visibleSubject.hide().distinctUntilChanged().skip(1);
    }

    @Override
    public Observable<Boolean> observeVisible() {
        return visibleSubject.hide().distinctUntilChanged();
    }

    private void updateVisible() {
        visibleSubject.onNext(isResumed() && !isHidden());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        updateVisible();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        visibleSubject.onNext(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
