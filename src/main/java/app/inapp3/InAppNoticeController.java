/*
 * Shows in-app notifications in a NoticeViewV2 over the current activity and reports each stage as
 * an InAppEvent on the eventSubject handed to the superclass. show() builds a view only when none
 * is held or the held one belongs to another activity. Otherwise it reuses that view, sets the new
 * notice as its tag and records it in currentNotice. Listener callbacks and the action button read
 * the notification back from the tag, so events name whichever notice is attached when they fire.
 * onPriorityChanged and dismissByBizType compare against currentNotice to decide whether to
 * dismiss.
 */
package app.inapp3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kwai.inapplib.core.InAppManager;
import com.kwai.inapplib.core.NoticeViewV2;
import com.kwai.inapplib.core.utils.ActivityContext;
import com.kwai.inapplib.model.BizTypeConfig;
import com.kwai.inapplib.model.InAppEvent;
import com.kwai.inapplib.model.InAppNotification;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.inappres.LayoutRes;
import app.inappres.ViewIdRes;

import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import app.inapp.InAppLogger;

import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;

public class InAppNoticeController extends InAppNoticeHandler {

    /**
     * Held weakly, so a view whose activity is gone can be collected. show() rebuilds the view
     * when get() is null.
     */
    public WeakReference<NoticeViewV2> noticeView;
    /**
     * Last notice passed to show(). Nothing here clears it, so after a dismissal it still names
     * the old notice until the next show().
     */
    public InAppNotification currentNotice;

    public InAppNoticeController(BehaviorSubject<InAppEvent> eventSubject) {
        super(eventSubject);
    }

    /**
     * Emits CLICK_BTN only when the tag is a notification, but dismisses the view in every case.
     */
    private void onButtonClick(NoticeViewV2 notice, View v) {
        if (notice.getTag() instanceof InAppNotification) {
            InAppNotification inAppNotification = (InAppNotification) notice.getTag();
            InAppLogger.log("INAPP_BTN_CLICK:" + inAppNotification.toString());
            eventSubject.onNext(new InAppEvent(InAppEvent.Event.CLICK_BTN, inAppNotification));
        }
        notice.dismiss();
    }

    @Override
    public void onPriorityChanged(BizTypeConfig.PRIORITY priority) {
        if (PatchProxy.applyVoidOneRefs(priority, this, InAppNoticeController.class, "2")) {
            return;
        }
        if (currentNotice == null) return;
        // Matching is by ordinal position, so the view closes only when the given priority sits at
        // the same position as the current notice's priority type.
        if (priority.ordinal() == currentNotice.getPriorityType().ordinal()) {
            if (noticeView != null && noticeView.get() != null) {
                noticeView.get().dismiss();
            }
        }
    }

    @Override
    public void dismissByBizType(String bizType) {
        if (PatchProxy.applyVoidOneRefs(bizType, this, InAppNoticeController.class, "3")) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so a null bizType matches a current notice
        // whose bizType is also null.
        if (currentNotice != null && TextUtils.equals(bizType, currentNotice.getBizType())) {
            if (noticeView != null && noticeView.get() != null) {
                noticeView.get().dismiss();
            }
        }
    }

    @Override
    public void show(InAppNotification notice) throws Exception {
        if (PatchProxy.applyVoidOneRefs(notice, this, InAppNoticeController.class, "1")) {
            return;
        }
        CharSequence title = notice.getTitle();
        CharSequence subtitle = notice.getContent();
        String icon = notice.getmLeftIcon();
        // Without a live, non-finishing activity the notice is dropped silently: no view, no
        // SHOW_NOTICE event, and currentNotice is left unchanged.
        final Activity activity = ActivityContext.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        View legacyView = null;
        // A custom view is built only when the manager has a config with a provider. Otherwise
        // legacyView stays null and the default accessory layout is used.
        if (InAppManager.getInstance().getConfig() != null
                && InAppManager.getInstance().getConfig().getCustomViewProvider() != null) {
            legacyView = InAppManager.getInstance().getConfig().getCustomViewProvider().createView(notice);
        }

        // Rebuild when no view is held, when the weak reference was cleared, or when the held view
        // was inflated for a different activity.
        if (noticeView == null || noticeView.get() == null
                || noticeView.get().getContext() != activity) {
            NoticeViewV2 n = (NoticeViewV2) LayoutInflater.from(activity).inflate(LayoutRes.layout_inapp_notice_view,
                    null);
            // Top padding equal to the status bar height keeps the notice content below the status
            // bar.
            n.findViewById(ViewIdRes.notice_layout).setPadding(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
            // Each callback reads n's tag when it fires, so it reports the notice attached at that
            // time, not the one that caused the view to be built.
            n.setEventListener(new NoticeViewV2.EventListener() {
                @Override
                public void onClick() throws Exception {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    if (n.getTag() instanceof InAppNotification) {
                        InAppNotification inAppNotification = (InAppNotification) n.getTag();
                        InAppLogger.log("INAPP_CLICK:" + inAppNotification.toString());
                        // With no schema the click is only reported, and nothing is launched.
                        if (TextUtils.isEmpty(inAppNotification.getmSchema())) {
                            eventSubject.onNext(new InAppEvent(InAppEvent.Event.CLICK_NOTICE, inAppNotification));
                            return;
                        }
                        Intent appIntent;
                        try {
                            // 先尝试以SCHEME方式打开
                            appIntent = Intent.parseUri(inAppNotification.getmSchema(),
                                    Intent.URI_INTENT_SCHEME | Intent.URI_ANDROID_APP_SCHEME);
                        } catch (URISyntaxException ex) {
                            // An unparsable schema ends the click with no launch and no
                            // CLICK_NOTICE event.
                            return;
                        }
                        // Clearing the component, the selector and the URI-grant flags means the
                        // schema string cannot name an explicit target or pass URI permissions.
                        // The target comes only from the resolution below.
                        appIntent.setComponent(null);
                        appIntent.setSelector(null);
                        appIntent.setFlags(appIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));

                        // 判断该Intent是否为包内的Activity，是则设置完整类名
                        List<ResolveInfo> appList = n.getContext().getPackageManager().queryIntentActivities(
                                appIntent,
                                PackageManager.MATCH_DEFAULT_ONLY);
                        // If a resolved activity lives in this app's package, the intent is pinned
                        // to it by class name. When there are several such matches, the last one
                        // in the list wins.
                        if (appList != null && !appList.isEmpty()) {
                            for (ResolveInfo appInfo : appList) {
                                if (n.getContext().getPackageName().equals(appInfo.activityInfo.packageName)) {
                                    appIntent.setClassName(appInfo.activityInfo.packageName, appInfo.activityInfo.name);
                                }
                            }
                        }
                        // Launched from whichever activity is current at click time, which may
                        // differ from the one that showed the notice.
                        if (appIntent != null && ActivityContext.getInstance().getCurrentActivity() != null) {
                            try {
                                ActivityContext.getInstance().getCurrentActivity().startActivity(appIntent);
                            } catch (ActivityNotFoundException ex) {
                                // A missing handler is only logged, and the click is still
                                // reported below.
                                InAppLogger.log("INAPP_CLICK_NO_ACTIVITY:" + inAppNotification.toString());
                            }
                        }
                        eventSubject.onNext(new InAppEvent(InAppEvent.Event.CLICK_NOTICE, inAppNotification));
                    }
                }

                @Override
                public void onEnter() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                        return;
                    }
                    if (n.getTag() instanceof InAppNotification) {
                        InAppNotification inAppNotification = (InAppNotification) n.getTag();
                        InAppLogger.log("INAPP_ONENTER:" + inAppNotification.toString());
                        eventSubject.onNext(new InAppEvent(InAppEvent.Event.ON_ENTER, inAppNotification));
                    }
                }

                @Override
                public void onExit() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "4")) {
                        return;
                    }
                    if (n.getTag() instanceof InAppNotification) {
                        InAppNotification inAppNotification = (InAppNotification) n.getTag();
                        InAppLogger.log("INAPP_EXIT:" + inAppNotification.toString());
                        eventSubject.onNext(new InAppEvent(InAppEvent.Event.END_NOTICE, inAppNotification));
                    }
                }

                @Override
                public void onScrollToExit() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                        return;
                    }
                    if (n.getTag() instanceof InAppNotification) {
                        InAppNotification inAppNotification = (InAppNotification) n.getTag();
                        InAppLogger.log("INAPP_SCROLLEXIT:" + inAppNotification.toString());
                        eventSubject.onNext(new InAppEvent(InAppEvent.Event.PULLUP_NOTICE, inAppNotification));
                    }
                }

                @Override
                public void onUpdate() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "5")) {
                        return;
                    }
                    if (n.getTag() instanceof InAppNotification) {
                        InAppNotification inAppNotification = (InAppNotification) n.getTag();
                        InAppLogger.log("INAPP_UPDATE:" + inAppNotification.toString());
                        eventSubject.onNext(new InAppEvent(InAppEvent.Event.UPDATE_NOTICE, inAppNotification));
                    }
                }
            });
            // The action button goes through onButtonClick, which reports and then dismisses.
            n.findViewById(ViewIdRes.goto_button).setOnClickListener(v -> onButtonClick(n, v));
            // Only this weak reference outlives the block. n itself stays reachable through the
            // listener and button closures.
            noticeView = new WeakReference<>(n);
        }
        if (legacyView == null) {
            StatusBarUtils.update(ActivityContext.getInstance().getContext());
            noticeView.get().findViewById(ViewIdRes.notice_accessory).setVisibility(View.VISIBLE);
            noticeView.get().findViewById(ViewIdRes.notice_ext_container).setVisibility(View.GONE);
        } else {
            // 清空原有视图
            // 有自定义视图时，隐藏原图标label
            noticeView.get().findViewById(ViewIdRes.notice_accessory).setVisibility(View.GONE);
            ViewGroup container = noticeView.get().findViewById(ViewIdRes.notice_ext_container);
            // The view is reused across notices, so earlier custom views must be removed or they
            // would stack up in the container.
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            container.addView(legacyView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        // A notice already on screen is hidden at once before the new one is shown in the same
        // view.
        if (noticeView.get().isShowing) {
            noticeView.get().hideImmediately();
        }
        // The tag is set before show(), so any callback from now on reads the new notice.
        noticeView.get().setTag(notice);
        // shouldReplace runs here, before currentNotice is updated, so it compares the new notice
        // against the previous one.
        noticeView.get().show(activity, notice.getDuration(), shouldReplace(notice), title,
                subtitle, icon,
                notice.getBtnTxt());
        currentNotice = notice;
        eventSubject.onNext(new InAppEvent(InAppEvent.Event.SHOW_NOTICE, notice));
    }

    /**
     * True when nothing was shown before or the bizType differs. For example, with current "chat",
     * a new "chat" gives false and a new "live" gives true.
     */
    public final boolean shouldReplace(InAppNotification notification) {
        Object o = PatchProxy.applyOneRefs(notification, this, InAppNoticeController.class, "4");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (currentNotice == null) {
            return true;
        }
        return !TextUtils.equals(currentNotice.getBizType(), notification.getBizType());
    }
}
