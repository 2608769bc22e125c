/*
 * Loads pages from an Observable source into the shared item list and reports progress through the
 * notifier. startLoad picks a path: for a refresh with prefetch enabled it combines a local first
 * page (createInitialPage wrapped as a cached result) with the remote source in one of three ways
 * set by isCacheEnabled and isEagerLoad; otherwise it subscribes to createPageSource alone.
 * Results end in onResult, which calls the subclass's hasMorePages and appendItems and stores
 * currentPage, and errors end in onLoadError. The volatile loading and invalidated flags gate
 * loadMore and refresh and are reset when a load ends, is cancelled or fails.
 */
package com.kuaishou.merchant.core.mvp.page;

import android.annotation.SuppressLint;

import androidx.annotation.UiThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import errors.ExceptionMerger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.pagelist.BasePageList;

import schedulers.BackgroundExecutor;
import schedulers.SchedulerHolder;

import uithread.MainThreadExecutor;

public abstract class RetrofitPageList<PAGE, MODEL> extends BasePageList<PAGE, MODEL> {

    /**
     * Shared by every instance; the first-page source runs createInitialPage on this scheduler
     * instead of the subscribing thread.
     */
    public static final Scheduler FETCH_SCHEDULER = Schedulers.from(BackgroundExecutor.createNamedExecutor("retrofit-page-list"));

    /**
     * MAIN_SCHEDULER moves results and errors to the main thread before handling; ORIGIN_SCHEDULER
     * handles them on the thread that emitted them.
     */
    @LoadResultSchedulerPolicy
    public int getSchedulerPolicy() {
        return LoadResultSchedulerPolicy.MAIN_SCHEDULER;
    }

    public @interface LoadResultSchedulerPolicy {
        int MAIN_SCHEDULER = 0;
        int ORIGIN_SCHEDULER = 1;
    }

    /**
     * finished is false for every instance because the only constructor sets it so;
     * handleFetchResult therefore disposes on each non-cached result.
     */
    public static class PageResult<PAGE> {
        public final PAGE page;
        public final boolean cached;
        public final boolean finished;

        public PageResult(PAGE page, boolean cached) {
            this.page = page;
            this.cached = cached;
            this.finished = false;
        }
    }

    /**
     * Forms the head of the eager path's concat, so the delayed first-page source starts once this
     * completes; Observable.empty completes at once.
     */
    public Observable<PageResult<PAGE>> emptySource() {
        Object refreshResultObservable = PatchProxy.apply(null, this, RetrofitPageList.class, "6");
        if (refreshResultObservable != PatchProxyResult.class) {
            return (Observable<PageResult<PAGE>>) refreshResultObservable;
        }
        return Observable.empty();
    }

    /**
     * Returning null makes the first-page source emit a cached result with a null page, which
     * onResult does not append.
     */
    public PAGE createInitialPage() {
        // 创建默认的初始PAGE
        return null;
    }
    private PageResult<PAGE> createFetchResult() throws Exception {
        return new PageResult<>(createInitialPage(), true);
    }

    public abstract Observable<PAGE> createPageSource();

    public abstract void appendItems(PAGE page, List<MODEL> allItems);

    public abstract boolean hasMorePages(PAGE page);

    /**
     * Cleared when hasMorePages reports no more or createPageSource returns null; loadMore then
     * starts nothing unless invalidated is set.
     */
    public volatile boolean moreAvailable = true;

    public PAGE currentPage;
    public volatile boolean loading;
    public volatile boolean invalidated;
    public volatile boolean lastCached;
    /**
     * Set true on the prefetch paths and false on the plain path; nothing in this class reads it.
     */
    public boolean usingLocal;

    public Observable<PAGE> pageObservable;
    /**
     * cancelLoading and release dispose this, and on the eager path handleFetchResult disposes it
     * after the first remote result.
     */
    public Disposable disposable;

    public static <T> ObservableSource<PageResult<T>> wrapAsObservable(T page) throws Exception {
        return Observable.just(new PageResult<>(page, false));
    }

    public static <T> PageResult<T> wrapResult(T page) throws Exception {
        return new PageResult<>(page, false);
    }

    @Override
    public MODEL getItem(int pos) {
        if (PatchProxy.isSupport(RetrofitPageList.class)) {
            Object model = PatchProxy.applyOneRefs(pos, this, RetrofitPageList.class, "13");
            if (model != PatchProxyResult.class) {
                return (MODEL) model;
            }
        }
        return items.get(pos);
    }

    @Override
    public void updateItemAt(int position, MODEL pageItem) {
        if (PatchProxy.isSupport(RetrofitPageList.class) && PatchProxy.applyVoidTwoRefs(position, pageItem, this, RetrofitPageList.class, "14")) {
            return;
        }
        // Out-of-range positions are ignored, so the remove and add below always replace an
        // existing element instead of shifting or growing the list.
        if (position < 0 || getCount() <= position) {
            return;
        }

        getPendingItems().remove(position);
        getPendingItems().add(position, pageItem);
    }

    @Override
    public PAGE getPage() {
        return currentPage;
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public void invalidate() {
        invalidated = true;
    }

    @SuppressLint("RxJavaEmptyErrorConsumer")
    @Override
    public void loadMore() {
        // A running load blocks a second one; after the last page a load still starts if
        // invalidate was called.
        if (PatchProxy.applyVoid(null, this, RetrofitPageList.class, "1") || loading) {
            return;
        }
        if (moreAvailable || invalidated) {
            startLoad();
        }
    }

    @Override
    public List<MODEL> getPendingItems() {
        return items;
    }

    public final void startLoad() {
        if (PatchProxy.applyVoid(null, this, RetrofitPageList.class, "2")) {
            return;
        }
        loading = true;
        // Prefetch applies only to a refresh, that is before the first page or after invalidate.
        if (isRefreshNeeded() && isPrefetchEnabled()) {
            usingLocal = true;
            notifier.dispatchStartLoading(isRefreshNeeded(), true);
            if (isCacheEnabled()) {
                if (isEagerLoad()) {
                    // Eager path: the remote result races a local first page delayed two seconds.
                    // The first non-cached result disposes everything in handleFetchResult, so a
                    // network answer within two seconds means the local page is never emitted;
                    // errors from both sides are held until the end.
                    disposable = Observable.mergeDelayError(
                            Observable.concat(emptySource(), createDelayedSource()),
                            createResultSource()
                    )
                            .compose(createTransformer(true))
                            .doOnSubscribe(it -> onFetchSubscribe(it))
                            .subscribe(result -> handleFetchResult(result), throwable -> handleFetchError(throwable));
                } else {
                    // concatArrayEager subscribes to both sources at once but emits the local
                    // result before the remote one, so onResult sees the cached page and then the
                    // network page.
                    disposable = Observable.concatArrayEager(
                            createFirstPageSource(),
                            createResultSource()
                    )
                            .compose(createTransformer(false))
                            .doOnSubscribe(it -> onEagerSubscribe(it))
                            .subscribe(this::onResult, this::onLoadError);
                }

            } else {
                // Without cache only one result is used: the local page if createInitialPage
                // returned non-null, otherwise the remote page; firstOrError fails with
                // NoSuchElementException if neither yields one.
                disposable = Observable.concat(
                        createFirstPageSource(),
                        createResultSource()
                )
                        .filter(it -> hasPageData(it))
                        .firstOrError()
                        .compose(createSingleTransformer())
                        .doOnSubscribe(it -> onSingleSubscribe(it))
                        .subscribe(this::onResult, this::onLoadError);
            }
            return;
        }
        // Plain path, also taken by every loadMore once a page is stored and not invalidated.
        pageObservable = createPageSource();
        // A null source means nothing more to load: the list is marked finished and the flags
        // reset without any notifier call.
        if (pageObservable == null) {
            moreAvailable = false;
            loading = false;
            invalidated = false;
            return;
        }

        usingLocal = false;
        notifier.dispatchStartLoading(isRefreshNeeded(), false);
        // Each emitted page is wrapped as non-cached and handed to onResultPosted or
        // onNetworkError, which apply the scheduler policy.
        disposable = pageObservable
                .map(RetrofitPageList::wrapResult)
                .doOnSubscribe(it -> onLoadSubscribe(it))
                .subscribe(p -> onResultPosted(p), throwable -> onNetworkError(throwable));
    }

    private void onLoadSubscribe(Disposable it) throws Exception {
        onLoadStart();
    }

    private void onSingleSubscribe(Disposable it) throws Exception {
        onLoadStart();
    }

    private void onEagerSubscribe(Disposable it) throws Exception {
        onLoadStart();
    }

    public void onStop() {
    }

    public void onErrorHook(Throwable throwable) {
    }

    public void onReset() {

    }

    public void onPageChanged(boolean usingCache) {

    }

    private void onFetchSubscribe(Disposable it) throws Exception {
        onLoadStart();
    }

    public void onLoadStart() {
    }

    public boolean isEagerLoad() {
        return false;
    }

    public boolean isValidPage(PAGE page) {
        return true;
    }

    public boolean isCacheEnabled() {
        return false;
    }

    public boolean isPrefetchEnabled() {
        return false;
    }

    public static boolean hasPageData(PageResult<?> it) throws Exception {
        return it.page != null;
    }

    /**
     * mergeDelayError reports several failures as a CompositeException; its parts are passed with
     * an IOException to ExceptionMerger.merge before reaching onLoadError.
     */
    private void handleFetchError(Throwable throwable) throws Exception {
        onLoadError(throwable instanceof CompositeException ?
                ExceptionMerger.merge(((CompositeException) throwable).getExceptions(), new IOException("Network error")) :
                throwable);
    }

    /**
     * A remote result ends the eager subscription, which also keeps the delayed local page from
     * arriving afterwards and overwriting it.
     */
    private void handleFetchResult(PageResult<PAGE> result) throws Exception {
        if (!result.cached && !result.finished) {
            disposable.dispose();
        }
        onResult(result);
    }

    public final boolean isInvalidated() {
        return invalidated;
    }

    @Override
    public void refresh() {
        if (PatchProxy.applyVoid(null, this, RetrofitPageList.class, "8")) {
            return;
        }
        // A refresh already running is left alone; a running loadMore is cancelled so the new load
        // runs as a refresh.
        if (loading && invalidated) {
            return;
        } else if (loading) {
            cancelLoading();
        }
        invalidate();
        startLoad();
    }

    private void onNetworkError(Throwable throwable) throws Exception {
        // ORIGIN_SCHEDULER handles the error on the emitting thread; MAIN_SCHEDULER reposts it to
        // the UI thread first.
        if (getSchedulerPolicy() == LoadResultSchedulerPolicy.ORIGIN_SCHEDULER) {
            onLoadError(throwable);
        } else if (getSchedulerPolicy() == LoadResultSchedulerPolicy.MAIN_SCHEDULER) {
            MainThreadExecutor.runOnUiThread(() -> notifyError(throwable));
        }
    }

    private void notifyError(Throwable err) {
        onLoadError(err);
    }

    /**
     * The delayError flag of observeOn follows isCacheResult, so on the eager path an error waits
     * until results already queued are delivered.
     */
    private ObservableSource<PageResult<PAGE>> observeOnPolicy(boolean isCacheResult, Observable<PageResult<PAGE>> ob) {
        if (getSchedulerPolicy() == LoadResultSchedulerPolicy.MAIN_SCHEDULER) {
            return ob.observeOn(SchedulerHolder.mainThread, isCacheResult);
        }
        return ob;
    }

    private SingleSource<PageResult<PAGE>> singleOnPolicy(Single<PageResult<PAGE>> ob) {
        if (getSchedulerPolicy() == LoadResultSchedulerPolicy.MAIN_SCHEDULER) {
            return ob.observeOn(SchedulerHolder.mainThread);
        }
        return ob;
    }

    private void onResultPosted(PageResult<PAGE> pageResult) throws Exception {
        if (getSchedulerPolicy() == LoadResultSchedulerPolicy.ORIGIN_SCHEDULER) {
            onResult(pageResult);
        } else if (getSchedulerPolicy() == LoadResultSchedulerPolicy.MAIN_SCHEDULER) {
            MainThreadExecutor.runOnUiThread(() -> onResultEager(pageResult));
        }
    }

    private void onResultEager(PageResult<PAGE> pageResult) {
        onResult(pageResult);
    }

    private void notifyLoadFailed(boolean isRefresh, Throwable throwable) {
        notifier.dispatchError(isRefresh, throwable);
    }

    private void notifyLoadSucceeded(final boolean isRefresh, PageResult<PAGE> pageResultWrapper) {
        notifier.dispatchFinishLoading(isRefresh, pageResultWrapper.cached);
    }

    /**
     * Only loading is reset; invalidated keeps its value, so the next startLoad still counts as a
     * refresh if the cancelled one was.
     */
    public void cancelLoading() {
        if (PatchProxy.applyVoid(null, this, RetrofitPageList.class, "3")) {
            return;
        }
        if (disposable == null || disposable.isDisposed()) {
            return;
        }

        disposable.dispose();
        ///if the request is cancelled, we should set loading to false.
        //, so that the list can be reloaded in the future
        loading = false;
    }

    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, RetrofitPageList.class, "9")) {
            return;
        }
        // Acts only when the plain path set pageObservable and a subscription exists; the prefetch
        // paths never assign pageObservable.
        if (pageObservable == null || disposable == null) {
            return;
        }
        pageObservable.unsubscribeOn(SchedulerHolder.mainThread);
        disposable.dispose();

        //if the request is cancelled, we should set loading to false.
        //so that the list can be reloaded in the future
        loading = false;
    }

    public void onLoadError(Throwable throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, RetrofitPageList.class, "12")) {
            return;
        }
        // isRefresh is captured before invalidated is cleared below, so the posted notification
        // reports whether the failed load was a refresh.
        final boolean isRefresh = isRefreshNeeded();
        onErrorHook(throwable);
        loading = false;
        invalidated = false;
        pageObservable = null;
        MainThreadExecutor.postOnUiThread(() -> notifyLoadFailed(isRefresh, throwable));
    }

    @UiThread
    public void onResult(PageResult<PAGE> pageResultWrapper) {
        if (PatchProxy.applyVoidOneRefs(pageResultWrapper, this, RetrofitPageList.class, "11")) {
            return;
        }
        boolean usingCache = pageResultWrapper.cached;
        final boolean isRefresh = isRefreshNeeded();
        // a cached result keeps the load running until the remote result arrives
        boolean awaitingRemote = usingCache && (isCacheEnabled() || pageResultWrapper.page == null);
        if (pageResultWrapper.page != null) {
            // An invalid page is neither appended nor stored, yet onPageChanged and the finish
            // notification still run.
            if (isValidPage(pageResultWrapper.page)) {
                moreAvailable = hasMorePages(pageResultWrapper.page);
                // appendItems mutates the shared items list and reads isRefreshNeeded, so it must
                // run before currentPage is set and invalidated is cleared.
                appendItems(pageResultWrapper.page, items);
                lastCached = pageResultWrapper.cached;
                currentPage = pageResultWrapper.page;
            }
            this.onPageChanged(pageResultWrapper.cached);
            // isRefresh was captured at entry because storing currentPage above would otherwise
            // turn isRefreshNeeded false before the post runs.
            MainThreadExecutor.postOnUiThread(() -> notifyLoadSucceeded(isRefresh, pageResultWrapper));
        }
        if (!awaitingRemote) {
            loading = false;
            invalidated = false;
            pageObservable = null;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean b) {
        this.loading = b;
    }

    /**
     * Drives the prefetch choice in startLoad, the list clearing in subclasses and the refresh
     * flag passed to the notifier.
     */
    public boolean isRefreshNeeded() {
        return currentPage == null || invalidated;
    }

    public final Observable<PageResult<PAGE>> createResultSource() {
        Object resultObservable = PatchProxy.apply(null, this, RetrofitPageList.class, "4");
        if (resultObservable != PatchProxyResult.class) {
            return (Observable<PageResult<PAGE>>) resultObservable;
        }
        // Marking each remote page as non-cached is what lets handleFetchResult and onResult tell
        // it from the local first page.
        return createPageSource().flatMap(RetrofitPageList::wrapAsObservable);
    }

    public Observable<PageResult<PAGE>> createFirstPageSource() {
        Object firstPageObservable = PatchProxy.apply(null, this, RetrofitPageList.class, "7");
        if (firstPageObservable != PatchProxyResult.class) {
            return (Observable<PageResult<PAGE>>) firstPageObservable;
        }
        // An exception from createInitialPage becomes an error on this source through
        // fromCallable.
        return Observable.fromCallable(() -> createFetchResult()).subscribeOn(FETCH_SCHEDULER);
    }

    public Observable<PageResult<PAGE>> createDelayedSource() {
        Object resultObservable = PatchProxy.apply(null, this, RetrofitPageList.class, "5");
        if (resultObservable != PatchProxyResult.class) {
            return (Observable<PageResult<PAGE>>) resultObservable;
        }
        // The two-second delay gives the remote source a head start on the eager path.
        return createFirstPageSource().delay(2L, TimeUnit.SECONDS);
    }

    public final ObservableTransformer<PageResult<PAGE>, PageResult<PAGE>> createTransformer(final boolean isCacheResult) {
        if (PatchProxy.isSupport(RetrofitPageList.class)) {
            Object responseObservableTransformer = PatchProxy.applyOneRefs(isCacheResult, this, RetrofitPageList.class, "15");
            if (responseObservableTransformer != PatchProxyResult.class) {
                return (ObservableTransformer<PageResult<PAGE>, PageResult<PAGE>>) responseObservableTransformer;
            }
        }
        // Only the eager path passes true, so only there are errors delayed behind queued results.
        return obs -> RetrofitPageList.this.observeOnPolicy(isCacheResult, obs);
    }

    public final SingleTransformer<PageResult<PAGE>, PageResult<PAGE>> createSingleTransformer() {
        Object responseSingleTransformer = PatchProxy.apply(null, this, RetrofitPageList.class, "16");
        if (responseSingleTransformer != PatchProxyResult.class) {
            return (SingleTransformer<PageResult<PAGE>, PageResult<PAGE>>) responseSingleTransformer;
        }
        return single -> RetrofitPageList.this.singleOnPolicy(single);

    }
}
