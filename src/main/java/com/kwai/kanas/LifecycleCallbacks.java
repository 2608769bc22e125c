/*
 * Tracks which activity page is current and feeds page-show events, session ids and app-usage
 * durations into the logger. Activity callbacks keep a map of one PageTracker per activity hash
 * code. Created adds the tracker, started and resumed switch currentPage to it, paused closes the
 * page, and destroyed moves the tracker to a side map. Page-show events are queued while pageReady
 * is false and replayed into the current page on the next flush. Process lifecycle events drive
 * foreground/background handling: session renewal, warm launch events, a periodic usage report and
 * a heartbeat, all on RxJava intervals. An optional debug overlay is added and refreshed on the
 * main thread.
 */
package com.kwai.kanas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.kuaishou.client.log.packages.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.debug.DebugView;
import com.kwai.kanas.interfaces.OnAddLaunchEventListener;
import com.kwai.kanas.interfaces.PageListener;
import com.kwai.kanas.page.PageRecord;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.evmero.report.PageRecordConsumer;
import app.evmero.report.ResourceIds;

import app.evmero.EvmeroConfig;
import app.evmero.PageTag;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import report.ReportEventCache;

import utils.ConnectivityUtil;
import utils.JsonUtil;
import utils.StringUtils2;

import tracker.PageTracker;

/**
 * Activity生命周期回调相关实现 Page Show/Page Hide/Page Transition
 */
@SuppressLint("RestrictedApi")
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks, GenericLifecycleObserver {
    /**
     * Initial delay of the heartbeat interval; later ticks use the configured flush interval.
     */
    public static final int TIMER_INTERVAL_MS = 5000;

    /**
     * Created lazily by getMainHandler on the main looper; read it through that method rather than
     * directly.
     */
    public Handler mainHandler;

    /**
     * Trackers of live activities keyed by Activity.hashCode(); started, resumed and paused expect
     * an entry added earlier by onActivityCreated.
     */
    public SparseArray<PageTracker> pageMap = new SparseArray<>();
    /**
     * Trackers of destroyed activities, kept so getPageRecord can still resolve a PageTag that
     * points at a closed page.
     */
    public LinkedHashMap<Integer, PageTracker> destroyedPages = new LinkedHashMap<>(20);
    public PageTracker currentPage;
    public PageRecordConsumer evmeroContext;
    /**
     * Hash of the activity seen last by created, started or resumed.
     */
    public int currentActivityHash = 0;
    public String sessionId;
    public boolean sessionResetEnabled = true;
    /**
     * Stays -1 until the first background transition; onAppForeground treats a negative value as
     * never backgrounded.
     */
    public long backgroundStartTime = -1; // 进入后台的时间
    public long foregroundStartTime = -1; // 进入前台的时间
    /**
     * Start of the span covered by the next usage report; set on foreground and advanced by each
     * periodic tick.
     */
    public long lastReportTime = -1; // 上一次打点的时间
    public Disposable reportDisposable = null;
    public boolean inForeground = false;
    public Disposable heartbeatDisposable = null;
    /**
     * False between a pause and the next flush; while false, enqueuePageShowEvent parks events in
     * pendingEvents.
     */
    public boolean pageReady = false;
    public Queue<PageListener> pendingEvents = new LinkedBlockingQueue<>();
    /**
     * Action type of the page being left, passed to the next page's onResume.
     */
    public Integer lastActionType = null;
    /**
     * Weak so the tracker does not keep a finished activity alive.
     */
    public WeakReference<Activity> activityRef;
    public SharedPreferences preferences;

    /**
     * startNewSession runs first, so a session id exists before any callback arrives.
     */
    public LifecycleCallbacks(PageRecordConsumer evmeroContext) {
        startNewSession();
        this.evmeroContext = evmeroContext;
        preferences = Azeroth.get().getContext().getSharedPreferences("EvmeroSharedPreference", Context.MODE_PRIVATE);
    }

    /**
     * Runs on the main handler; it returns quietly when the activity is gone, finishing, or has no
     * overlay with the debug view id.
     */
    private void refreshDebugView() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing()) return;
        View decorView = activity.getWindow().getDecorView();
        if (decorView == null) return;
        DebugView debugView = decorView.findViewById(ResourceIds.viewIdFirst);
        if (debugView != null) {
            debugView.refresh();
        }
    }

    /**
     * Each heartbeat tick only asks the logger to flush its database asynchronously; the tick
     * value is ignored.
     */
    public static void onHeartbeat(Long aLong) {
        EvmeroLogger.getInstance().flushDatabaseAsync();
    }

    /**
     * Runs on an io thread from startPeriodicReport; synchronized on this, like the background
     * block in onAppBackground, so a tick and the final background report never both consume
     * lastReportTime and the pending duration.
     */
    private synchronized void reportPeriodicEvent(Long aLong) {
        // A tick that was already under way when the app went to the background is skipped.
        if (lastReportTime <= backgroundStartTime) return;
        // Example: lastReportTime 10000, now 70000, pending 2000 gives a stay of 62000 ms, and
        // lastReportTime moves to 70000 for the next tick.
        long currentTime = SystemClock.elapsedRealtime();
        long stayDurationInMs = currentTime - lastReportTime;
        stayDurationInMs += ReportEventCache.getInstance().getPendingDuration();
        lastReportTime = currentTime;
        ClientLog.ReportEvent reportEvent = EvmeroLogger.getInstance().buildAppUsageEvent(stayDurationInMs, currentPage.getRecord());
        ReportEventCache.getInstance().cacheEvent(stayDurationInMs, reportEvent);
    }

    /**
     * The view's id is set after it is added so refreshDebugView can later find the overlay by
     * that id.
     */
    public static void addDebugView(Activity activity) {
        // 添加DebugView页面
        if (activity == null || activity.isFinishing()) return;
        View decorView = activity.getWindow().getDecorView();
        if (decorView == null) return;
        DebugView debugView = new DebugView(activity);
        ViewGroup viewGroup = (ViewGroup) decorView;
        viewGroup.addView(debugView);
        debugView.setId(ResourceIds.viewIdFirst);
        debugView.bringToFront();
    }

    @Nullable
    public PageRecord getCurrentPageRecord() {
        // A non-sentinel PatchProxy result replaces the method's own logic; the same guard opens
        // the other hooked methods.
        Object result = PatchProxy.apply(null, this, LifecycleCallbacks.class, "6");
        if (result != PatchProxyResult.class) {
            return (PageRecord) result;
        }
        return currentPage != null ? currentPage.getRecord() : null;
    }

    /**
     * 根据pageTag获取pageRecord
     */
    public PageRecord getPageRecord(PageTag pageTag) {
        Object result = PatchProxy.applyOneRefs(pageTag, this, LifecycleCallbacks.class, "7");
        if (result != PatchProxyResult.class) {
            return (PageRecord) result;
        }
        // A null tag falls back to the current page's record.
        if (pageTag == null) {
            if (Azeroth.get().isDebugMode()) {
                // 只在debug日志下进行提醒
                new IllegalArgumentException();
            }
            return getCurrentPageRecord();
        } else {
            // Live trackers are searched first, then destroyed ones; if neither holds the tag, the
            // current page's record is returned instead.
            PageTracker pageTracker = pageMap.get(pageTag.getActivityHash());
            if (pageTracker == null) {
                pageTracker = destroyedPages.get(pageTag.getActivityHash());
            }
            PageRecord record = null;
            if (pageTracker != null) {
                record = pageTracker.findRecord(pageTag);
            }
            if (record != null) {
                return record;
            } else {
                if (Azeroth.get().isDebugMode()) {
                    // 只在debug日志下进行提醒
                    new IllegalArgumentException("找不到pageTag对应的Page， pageTag: " + JsonUtil.gson.toJson(pageTag));
                }
                return getCurrentPageRecord();
            }
        }
    }

    public final void scheduleDebugView(final Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "17")) {
            return;
        }
        // Only an explicit FALSE disables the overlay; a null debug flag still lets it be
        // scheduled.
        if (Boolean.FALSE.equals(EvmeroLogger.getInstance().getConfig().getDebugEnabled())) {
            return;
        }
        getMainHandler().post(() -> addDebugView(activity));
    }

    public void enqueuePageShowEvent(PageListener pageEvent) {
        if (PatchProxy.applyVoidOneRefs(pageEvent, this, LifecycleCallbacks.class, "15")) {
            return;
        }
        if (pageEvent != null && Azeroth.get().isDebugMode() && EvmeroLogger.getInstance().getConfig().isProtoEnabled() && StringUtils2.isEmpty(pageEvent.getEventId())) {
            // 只在debug日志下进行提醒
            new IllegalArgumentException("since logsdk 2.8.5, eventId is must be set in PageShowEvent!!" + " pageName: " + pageEvent.getPageName());
        }
        // Before the page is ready, events wait in the queue and are replayed in arrival order by
        // flushPendingEvents.
        if (!pageReady) {
            pendingEvents.add(pageEvent);
        } else {
            currentPage.onPageShow(pageEvent);
            scheduleDebugViewRefresh();
        }
    }

    public void setSessionResetEnabled(boolean enabled) {
        sessionResetEnabled = enabled;
    }

    public int getCurrentActivityHash() {
        return currentActivityHash;
    }

    public final void updateCurrentActivity(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "20")) {
            return;
        }
        Activity current = activityRef == null ? null : activityRef.get();
        // The reference is replaced only when it was cleared or points at another activity.
        if (current == null || current != activity) {
            activityRef = new WeakReference<Activity>(activity);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (PatchProxy.applyVoidTwoRefs(activity, bundle, this, LifecycleCallbacks.class, "1")) {
            return;
        }
        updateCurrentActivity(activity);

        // An empty pageMap means no other live activity, so this creation counts as an app launch.
        final boolean isFirstActivity = pageMap.size() == 0;
        if (isFirstActivity && EvmeroLogger.getInstance().getConfig().isCommonParamsEnabled() && ConnectivityUtil.isConnected(activity)) {
            ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
            // A positive app start time marks a cold launch (mode 1); otherwise the launch is
            // logged as warm (mode 2).
            if (EvmeroLogger.getInstance().consumeAppStartTime() > 0) {
                launchEvent.cold = true;
                launchEvent.mode = 1;
                EvmeroLogger.getInstance().logLaunchEvent(launchEvent);
            } else {
                launchEvent.cold = false;
                launchEvent.mode = 2;
                EvmeroLogger.getInstance().logLaunchEvent(launchEvent);
            }
            OnAddLaunchEventListener launchEventListener = EvmeroLogger.getInstance().getConfig().getLaunchEventListener();
            if (launchEventListener != null) {
                launchEventListener.onAddLaunchEvent(launchEvent.cold, activity, bundle);
            }
        }

        // With an existing page, queued events go to that page before currentPage switches. With
        // none, the page becomes ready and anything queued earlier is dropped.
        if (this.currentPage != null) {
            this.flushPendingEvents();
        } else {
            pageReady = true;
            pendingEvents.clear();
        }

        currentActivityHash = activity.hashCode();

        PageTracker pageTracker = pageMap.get(currentActivityHash);
        if (pageTracker == null) {
            // 从activity创建pageTracker，在resume时pageMap中就已经有这个pageTracker了
            PageRecord pageRecord = this.currentPage == null || pageMap.get(this.currentPage.activityHash) == null ? null : currentPage.getRecord();
            pageTracker = new PageTracker(activity, pageRecord, evmeroContext);
            pageMap.append(currentActivityHash, pageTracker);
        } else {
            if (this.currentPage != null) {
                // A tracker already present for this hash means this is a return to a known page,
                // so the leaving page's action type is kept for onResume.
                lastActionType = this.currentPage.getRecord().getActionType();
            }
        }
        currentPage = pageMap.get(currentActivityHash);

        this.scheduleDebugView(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "2")) {
            return;
        }
        updateCurrentActivity(activity);

        currentActivityHash = activity.hashCode();

        PageTracker pageTracker = pageMap.get(currentActivityHash);
        // currentPage is switched only when the started activity differs, and the old page's
        // action type is kept first.
        if (currentPage != pageTracker) {
            lastActionType = currentPage.getRecord().getActionType();
            currentPage = pageTracker;
        }

        this.flushPendingEvents();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "3")) {
            return;
        }
        updateCurrentActivity(activity);

        currentActivityHash = activity.hashCode();

        PageTracker pageTracker = pageMap.get(currentActivityHash);
        if (currentPage != pageTracker) {
            lastActionType = currentPage.getRecord().getActionType();
            currentPage = pageTracker;
        }

        this.flushPendingEvents();

        // onResume receives the action type of the page that was left, or the value still held
        // from an earlier switch.
        pageMap.get(activity.hashCode()).onResume(lastActionType);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "4")) {
            return;
        }
        // The exit action is passed only when the activity is finishing; a page that is merely
        // covered gets null.
        Integer exitAction = activity.isFinishing() ? currentPage.getRecord().getActionType() : null;
        pageMap.get(activity.hashCode()).onPause(exitAction);
        // Events arriving after the pause are queued until the next start or resume flushes them.
        pageReady = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleCallbacks.class, "5")) {
            return;
        }
        int activityHash = activity.hashCode();
        // The tracker moves to destroyedPages before removal so lookups by PageTag still succeed.
        destroyedPages.put(activityHash, pageMap.get(activityHash));
        pageMap.remove(activityHash);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (PatchProxy.applyVoidTwoRefs(source, event, this, LifecycleCallbacks.class, "9")) {
            return;
        }
        // Only start and stop of the observed lifecycle matter; they mark the app entering
        // foreground and background.
        switch (event) {
            case ON_START:
                onAppForeground();
                break;

            case ON_STOP:
                onAppBackground();
                break;
            default:
                break;
        }
    }

    /**
     * 用于重置page状态
     */
    public void resetPageState() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "8")) {
            return;
        }
        currentPage.reset();
    }

    public void startPeriodicReport() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "12")) {
            return;
        }
        // Periodic reporting needs compression enabled, a connection, a positive max retain time
        // and a lastReportTime already set by onAppForeground.
        if (EvmeroLogger.getInstance().getConfig().isCompressEnabled() && ConnectivityUtil.isConnected(Azeroth.get().getContext())) {
            if (EvmeroLogger.getInstance().getConfig().getMaxRetainTime() <= 0) {
                return;
            }
            if (lastReportTime < 0) {
                return;
            }
            // Any earlier interval is disposed first so only one reporting loop runs.
            if (reportDisposable != null && !reportDisposable.isDisposed()) {
                reportDisposable.dispose();
            }
            // Ticks come every maxRetainTime ms, the first after one full period; errors are
            // swallowed by the empty consumer.
            reportDisposable = Observable.interval(EvmeroLogger.getInstance().getConfig().getMaxRetainTime(), TimeUnit.MILLISECONDS)
                    .doOnNext(this::reportPeriodicEvent)
                    .subscribeOn(Schedulers.io())
                    .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        }
    }


    public void stopHeartbeat() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "13")) {
            return;
        }
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
        }
    }

    public void startHeartbeat() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "14")) {
            return;
        }
        EvmeroConfig config = EvmeroLogger.getInstance().getConfig();
        if (config.isAppAutoTrack() && ConnectivityUtil.isConnected(Azeroth.get().getContext())) {
            stopHeartbeat();
            // First flush after 5000 ms, then every configured flush interval; stopHeartbeat
            // before this keeps a single subscription.
            heartbeatDisposable = Observable.interval(TIMER_INTERVAL_MS, config.getFlushIntervalMs(), TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(LifecycleCallbacks::onHeartbeat, Functions.emptyConsumer());
        }
    }

    public boolean isInForeground() {
        return inForeground;
    }

    public final void onAppForeground() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "10")) {
            return;
        }
        // App由后台切换到前台

        long now = SystemClock.elapsedRealtime();
        foregroundStartTime = now;
        lastReportTime = foregroundStartTime;
        inForeground = true;

        // 距离上一次进入后台的时长，若为0表示是第一次进入前台
        long backgroundDuration = backgroundStartTime < 0 ? 0 : now - backgroundStartTime;

        boolean isNewSession = false;
        if (sessionResetEnabled) {
            EvmeroConfig config = EvmeroLogger.getInstance().getConfig();
            // A new session starts only when the background stay exceeds the configured retry
            // interval, and foregroundStartTime is taken again afterwards.
            if (backgroundDuration > config.getRetryIntervalMs()) {
                // 开启了自动开启新session功能且长时间待在后台，自动开启新的session
                startNewSession();
                isNewSession = true;
                foregroundStartTime = SystemClock.elapsedRealtime();
            }
        }

        // A warm launch (mode 2) is logged when the background stay exceeds the configured max
        // batch size value and a connection is available.
        if (EvmeroLogger.getInstance().getConfig().isCommonParamsEnabled() && (backgroundDuration > EvmeroLogger.getInstance().getConfig().getMaxBatchSize()) && ConnectivityUtil.isConnected(Azeroth.get().getContext())) {
            ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
            launchEvent.cold = false;
            launchEvent.mode = 2;
            EvmeroLogger.getInstance().logLaunchEvent(launchEvent);
            OnAddLaunchEventListener launchEventListener = EvmeroLogger.getInstance().getConfig().getLaunchEventListener();
            if (launchEventListener != null) {
                launchEventListener.onAddLaunchEvent(launchEvent.cold, activityRef == null ? null : activityRef.get(), null);
            }
        }

        EvmeroLogger.getInstance().scheduleHeartBeatDelayed(isNewSession);

        // 开始定期打点
        this.startPeriodicReport();
        this.startHeartbeat();
    }

    public final void onAppBackground() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "11")) {
            return;
        }
        // App由前台切换到后台

        backgroundStartTime = SystemClock.elapsedRealtime();

        if (EvmeroLogger.getInstance().getConfig().isCompressEnabled() && ConnectivityUtil.isConnected(Azeroth.get().getContext())) {
            synchronized (this) {
                if (reportDisposable != null && !reportDisposable.isDisposed()) {
                    reportDisposable.dispose();
                }
                // Example: lastReportTime 50000, background at 80000, pending 3000 gives a final
                // report of 33000 ms; the cache is then cleared so the next foreground starts from
                // zero.
                long stayDurationInMs = backgroundStartTime - lastReportTime;
                stayDurationInMs += ReportEventCache.getInstance().getPendingDuration();
                EvmeroLogger.getInstance().reportAppUsage(stayDurationInMs, currentPage.getRecord());
                ReportEventCache.getInstance().clear();
            }
        }

        // The periodic report is already disposed above; the heartbeat is paused and stopped
        // below.
        inForeground = false;

        EvmeroLogger.getInstance().pauseHeartBeat();
        this.stopHeartbeat();
    }

    public final void flushPendingEvents() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "16")) {
            return;
        }
        // Ready is set before draining, so events enqueued from here on go straight to the current
        // page.
        pageReady = true;
        while (pendingEvents.size() > 0) {
            // Queued events are delivered in arrival order to whichever page is current now.
            currentPage.onPageShow(pendingEvents.remove());
        }
        scheduleDebugViewRefresh();
    }

    public final void scheduleDebugViewRefresh() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "18")) {
            return;
        }
        // Same rule as scheduleDebugView: a null flag counts as enabled.
        if (Boolean.FALSE.equals(EvmeroLogger.getInstance().getConfig().getDebugEnabled())) {
            return;
        }
        getMainHandler().post(this::refreshDebugView);
    }

    public final Handler getMainHandler() {
        Object result = PatchProxy.apply(null, this, LifecycleCallbacks.class, "19");
        if (result != PatchProxyResult.class) {
            return (Handler) result;
        }
        // Created on first use only, bound to the main looper so posted work runs on the UI
        // thread.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public final void startNewSession() {
        if (PatchProxy.applyVoid(null, this, LifecycleCallbacks.class, "21")) {
            return;
        }
        // Each session gets a fresh random UUID.
        sessionId = UUID.randomUUID().toString();
        // 新session开始时清空上一次缓存的referrerId
        EvmeroLogger.getInstance().setReferrerId("");
    }
}
