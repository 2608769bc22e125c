/*
 * Turns incoming customer-service chat messages into in-app notices. onReceiveMessage drops a
 * message and logs a cancel reason when the in-app switch is off or the app is not in the
 * foreground. Otherwise showOrAggregate shows it directly, or hands it to the aggregation notifier
 * when a notice is already up or silence is active. Both notifiers pass their built notifications
 * to dispatchNotification, which enqueues them in InAppManager. handleEvent follows the notice
 * lifecycle through the shared isShown flag and silenceTimer: END flushes pending aggregated
 * messages unless silent, and a pull-up starts a 10-second silence whose end also flushes them.
 */
package cs.notice;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewutil.ViewInflater;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.message.log.MsgStatisticsManager;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.inapplib.model.BizTypeConfig;
import com.kwai.inapplib.model.InAppEvent;
import com.kwai.inapplib.model.InAppNotification;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.StatLogger2;

import utils.ScreenUtils;

import app.config3.LayoutIds;
import app.config3.ResIds;
import app.config3.ViewIds;

import cslog.ErrorLogger;

import inappengine.InAppManager;

import merchant2.MerchantCsPreferences;

import message.conversation.MessageConstants;

import inappcallback.InAppEventHandler;
import inappcallback.InAppFilter;
import inappcallback.InAppRenderer;

import csnotifier.AggregationNotifier;
import csnotifier.DirectNotifier;
import csnotifier.NoticeCallbacks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsInAppNoticeManager extends notice.InAppNoticeManager {

    public static final String TAG = "CSInAppNoticeManager";
    public static final Long TIMEOUT_MS = 15 * 1000L;
    /**
     * Set on SHOW_NOTICE and cleared on END_NOTICE; volatile so the event handler's write is seen
     * by whichever thread runs showOrAggregate.
     */
    public volatile boolean isShown;
    public SilenceTimer silenceTimer;
    public DirectNotifier directNotifier;
    public AggregationNotifier aggregationNotifier;


    /**
     * Measures a 10-second quiet window. isSilent2 compares wall-clock time, and a delayed
     * main-looper message tells the listener when the window ends.
     */
    public static class SilenceTimer {
        public static final Long SILENCE_DURATION_MS = 10 * 1000L;
        public static final int MSG_SILENCE_END = 1;
        public long lastSilenceTime = 0;
        public SilenceListener listener;
        /**
         * Bound to the main looper, so listener.onFinish always runs on the main thread.
         */
        public Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // When PatchProxy reports it handled the call, the body is skipped. The same guard
                // opens many methods below, and the non-void ones return the value it supplies.
                if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
                    return;
                }
                super.handleMessage(msg);
                // Other message codes are ignored, and a null listener makes the end of silence a
                // no-op.
                if (msg.what == MSG_SILENCE_END && listener != null) {
                    ErrorLogger.log(TAG, "silence state finished");
                    listener.onFinish();
                }
            }
        };

        public SilenceTimer(SilenceListener listener) {
            this.listener = listener;
        }

        public boolean isSilent2() {
            Object apply = PatchProxy.apply(null, this, SilenceTimer.class, "1");
            if (apply != PatchProxyResult.class) {
                return (Boolean) apply;
            }
            // Before any silence has started, lastSilenceTime is 0, so the difference is huge and
            // this is false. Started at t=1000 and checked at t=9000 gives 8000 < 10000, which is
            // silent. abs keeps a clock moved back by less than 10 s counting as silent.
            return Math.abs(System.currentTimeMillis() - lastSilenceTime) < SILENCE_DURATION_MS;
        }

        public void startSilence() {
            if (PatchProxy.applyVoid(null, this, SilenceTimer.class, "2")) {
                return;
            }
            lastSilenceTime = System.currentTimeMillis() ;
            // Dropping the pending end message restarts the window instead of ending it early.
            // Pull-ups at 0 s and 6 s give a single end at 16 s.
            handler.removeMessages(MSG_SILENCE_END);
            handler.sendEmptyMessageDelayed(MSG_SILENCE_END, SILENCE_DURATION_MS);
        }

        public interface SilenceListener {
            void onFinish();
        }

    }

    public CsInAppNoticeManager() {
        init();
        // The message plugin hands these out for the "cs" in-app notices.
        putBizTypeConfig("cs", buildBizTypeConfig("cs"));
        // Each render and filter call builds a new renderer or filter through the overridable
        // create methods.
        setInAppRenderer(notification -> createViewFactory().createView(notification));
        setInAppFilter(notification -> createNoticeFilter().accept(notification));
    }

    /**
     * Called from the constructor before the "cs" config is registered, so both notifiers and the
     * timer exist before any message arrives.
     */
    public final void init() {
        if (PatchProxy.applyVoid(null, this, CsInAppNoticeManager.class, "1")) {
            return;
        }
        // Routes every notification from both notifiers to the same InAppManager queue.
        NoticeSink noticeSink = notification -> {
            dispatchNotification(notification);
        };

        NoticeCallbacks.SummaryBuilder summaryBuilder = (title, msg) -> {
            return buildSummary(title, msg);
        };
        // 直接推和聚合通知模块
        directNotifier = new DirectNotifier(noticeSink, summaryBuilder);
        aggregationNotifier = new AggregationNotifier(noticeSink, summaryBuilder);

        // 管理聚合和静默状态
        silenceTimer = new SilenceTimer(() -> {
            flushAggregation();
        });
    }

    private void flushAggregation() {
        aggregationNotifier.flushPending();
    }


    /**
     * The switch is checked before foreground state, so a disabled switch is logged as switch_off
     * even when the app is in the background.
     */
    public void onReceiveMessage(@NonNull KwaiMsg msg, List<String> atList) {
        if (PatchProxy.applyVoidTwoRefs(msg, atList, this, CsInAppNoticeManager.class, "3")) {
            return;
        }
        ErrorLogger.log(TAG, "onReceiveMessage,type:" + msg.getMsgType() + "｜summary：" + msg.getSummary());
        if (!MerchantCsPreferences.isInAppNoticeEnabled()) {
            MsgStatisticsManager.logWithReason("IN_APP_MSG_CANCEL", "switch_off", msg);
            return;
        }
        if (!isForeground()) {
            MsgStatisticsManager.logWithReason("IN_APP_MSG_CANCEL", "background" , msg);
            return;
        }
        showOrAggregate(msg);
    }

    public boolean isForeground() {
        Object apply = PatchProxy.apply(null, this, CsInAppNoticeManager.class, "8");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        // Boolean.FALSE.equals counts a null App.isInBackground as not foreground, so nothing
        // shows until the flag is explicitly false.
        return Boolean.FALSE.equals(App.isInBackground);
    }

    /**
     * Uses the same gates as onReceiveMessage, then goes to the direct notifier without checking
     * isShown or silence.
     */
    public void showUnReplyMessage(@NonNull KwaiMsg msg, int timeOutType) {
        if (PatchProxy.isSupport(CsInAppNoticeManager.class) && PatchProxy.applyVoidTwoRefs(msg, timeOutType, this, CsInAppNoticeManager.class, "4")) {
            return;
        }

        ErrorLogger.log(TAG, "showUnReplyMessage, time：" + timeOutType);
        if (!MerchantCsPreferences.isInAppNoticeEnabled()) {
            MsgStatisticsManager.logWithReason("IN_APP_MSG_CANCEL", "switch_off", msg);
            return;
        }
        if (!isForeground()) {
            MsgStatisticsManager.logWithReason("IN_APP_MSG_CANCEL", "background", msg);
            return;
        }

        if (!isForeground()) {
            MsgStatisticsManager.logWithReason("IN_APP_MSG_CANCEL" , "background", msg);
            return;
        }

        sendUnReply(msg, timeOutType);

    }

    public final void showOrAggregate(KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, CsInAppNoticeManager.class, "6")) {
            return;
        }

        // Example: the first message with nothing showing goes direct. A second message that
        // arrives while that notice is up (isShown true) takes the else branch.
        if (!isShown && !silenceTimer.isSilent2()) {
            ErrorLogger.log(TAG, "do direct show");
            directNotifier.show(App.Companion.getInstance().getApplication(), msg);
        } else {
            ErrorLogger.log(TAG, "aggregation,mIsShown:" + isShown + "|isSilent()" + silenceTimer.isSilent2());
            // The message is queued as pending and also passed to the aggregation notifier's show
            // in the same step.
            aggregationNotifier.addPending(msg);
            aggregationNotifier.show(App.Companion.getInstance().getApplication(), msg);
        }
    }

    public final void sendUnReply(KwaiMsg msg, int timeOutType) {
        if (PatchProxy.isSupport(CsInAppNoticeManager.class) && PatchProxy.applyVoidTwoRefs(msg, timeOutType, this, CsInAppNoticeManager.class, "7")) {
            return;
        }

        // Unreplied notices never aggregate; they always take the direct path.
        directNotifier.showUnReply(msg, timeOutType);
    }


    public static boolean acceptNotification(InAppNotification notification) {
        // The filter built from this accepts every notification.
        return true;
    }

    public static void dispatchNotification(InAppNotification notification) {
        InAppManager.getInstance().enqueue(notification);
    }


    public static String buildSummary(String title, KwaiMsg msg) {
        int msgType = msg.getMsgType();
        String text;
        // Known types use the message's own summary, and any other type gets a fixed resource
        // string. Title "Shop" with a known summary "hi" gives "Shop:hi".
        if (MessageConstants.KNOWN_CODES.contains(msgType)) {
            text = msg.getSummary();
        } else {
            text = App.Companion.getInstance().getApplication().getResources().getString(ResIds.csim_unsupported_msg_summary);
        }
        return title + ":" + text;
    }



    //////////////////////////////////// 初始化自定义 InApp 组件 /////////////////////////

    public InAppRenderer createViewFactory() {
        Object apply = PatchProxy.apply(null, this, CsInAppNoticeManager.class, "10");
        if (apply != PatchProxyResult.class) {
            return (InAppRenderer) apply;
        }
        return notification -> buildNoticeView(notification);
    }

    public InAppFilter createNoticeFilter() {
        Object apply = PatchProxy.apply(null, this, CsInAppNoticeManager.class, "11");
        if (apply != PatchProxyResult.class) {
            return (InAppFilter) apply;
        }
        return notification -> acceptNotification(notification);
    }

    public BizTypeConfig buildBizTypeConfig(String bizType) {
        Object applyOneRefs = PatchProxy.applyOneRefs(bizType, this, CsInAppNoticeManager.class, "12");
        if (applyOneRefs != PatchProxyResult.class) {
            return (BizTypeConfig) applyOneRefs;
        }
        final BizTypeConfig config = new BizTypeConfig();
        // Registered under "cs" by the constructor.
        config.mBizType = bizType;
        config.timeSpace = 1;
        config.duration = 2300;
        return config;
    }

    public InAppEventHandler createEventHandler() {
        Object apply = PatchProxy.apply(null, this, CsInAppNoticeManager.class, "13");
        if (apply != PatchProxyResult.class) {
            return (InAppEventHandler) apply;
        }
        // The returned handler feeds notice lifecycle events into handleEvent.
        return this::handleEvent;
    }

    private void handleEvent(InAppEvent event) {
        switch (event.event) {
            case IN_QUEUE:
                ErrorLogger.log(TAG, "msg in queue");
                break;

            case OUT_QUEUE:
                ErrorLogger.log(TAG, "msg out queue");
                break;

            case SHOW_NOTICE:
                ErrorLogger.log(TAG, "show notice");
                // A notice is now on screen, so showOrAggregate aggregates new messages until
                // END_NOTICE.
                isShown = true;
                Map<String, Object> showParams = buildStatsParams();
                StatLogger2.logEventWithParams("APP_GENERAL", "CUSTOMER_SERVICE_LETTER", showParams);
                MsgStatisticsManager.logNotification("IN_APP_MSG_SHOW", event.notification, (String) showParams.get("page_code"));
                break;

            case CLICK_NOTICE:
                ErrorLogger.log(TAG, "click notice");
                Map<String, Object> clickParams = buildStatsParams();
                StatLogger2.logEventWithMap("APP_GENERAL", "CUSTOMER_SERVICE_LETTER", clickParams);
                MsgStatisticsManager.logNotification("IN_APP_MSG_CLICK", event.notification, (String) clickParams.get("page_code"));
                break;

            case PULLUP_NOTICE:
                ErrorLogger.log(TAG, "pullup notice");
                // A user pull-up starts or restarts the 10-second silence; messages arriving
                // during it are aggregated.
                silenceTimer.startSilence();
                Map<String, Object> closeParams = buildStatsParams();
                StatLogger2.logEventWithMap("APP_GENERAL", "CUSTOMER_SERVICE_LETTER_CLOSE", closeParams);
                MsgStatisticsManager.logNotification("IN_APP_MSG_MANUAL_CLOSE", event.notification, (String) closeParams.get("page_code"));
                break;

            case END_NOTICE:
                ErrorLogger.log(TAG, "end notice");
                isShown = false;
                // While silent, pending messages wait for the silence timer's onFinish, which
                // calls flushPending.
                if (!silenceTimer.isSilent2()) {
                    aggregationNotifier.flushPending();
                }
                break;

            default:
                break;
        }
    }


    @SuppressWarnings("unchecked")
    public final Map<String, Object> buildStatsParams() {
        Object apply = PatchProxy.apply(null, this, CsInAppNoticeManager.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Map<String, Object>) apply;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_code", currentPageCode());
        return params;
    }

    public final String currentPageCode() {
        Object apply = PatchProxy.apply(null, this, CsInAppNoticeManager.class, "9");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Returns an empty string when no activity is recorded. BaseFragmentActivity supplies its
        // activity or fragment page name, and any other activity gives its simple class name.
        Activity activity = App.Companion.getInstance().getLastStartedActivity();
        if (activity == null) {
            return "";
        }
        if (activity instanceof BaseFragmentActivity) {
            return ((BaseFragmentActivity) activity).getActivityOrFragmentPageName();
        }
        return activity.getClass().getSimpleName();
    }

    public static View buildNoticeView(InAppNotification notification) {
        Application app = App.Companion.getInstance().getApplication();
        // Inflated with the application context, so the view does not depend on the activity
        // currently shown.
        View view = ViewInflater.inflate(app, LayoutIds.merchant_inapp_csim_layout);

        KEmojiTextView title = (KEmojiTextView) view.findViewById(ViewIds.im_tv_title);
        title.setText(notification.getContent());

        android.view.View topView = view.findViewById(ViewIds.im_tv_top);
        if (topView != null && topView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
            // Puts the card below the status bar: the status bar height plus 9dp converted to
            // pixels.
            topParams.topMargin = ScreenUtils.getStatusBarHeight(app) + ScreenUtils.dip2px(app, 9.0f);
            topView.setLayoutParams(topParams);
        }

        Map<String, String> extraInfo = notification.getExtraInfo();
        // The subtitle is set only when extra info carries "timestamp"; otherwise the layout's own
        // text stays.
        if (extraInfo != null && extraInfo.containsKey("timestamp")) {
            TextView subTitle = (TextView) view.findViewById(ViewIds.im_tv_subtitle);
            subTitle.setText(extraInfo.get("timestamp"));
        }

        return view;
    }

    /**
     * Receives finished notifications from the notifiers; init points it at dispatchNotification.
     */
    public interface NoticeSink {
        void onNotification(InAppNotification notification);
    }
}
