/*
 * Shows in-app notifications in one NoticeView that is kept while the current activity stays the
 * same, and reports their life cycle on the shared event subject. show fills the view with either
 * a factory-made custom view or the built-in title layout, tags it with the model, shows it and
 * records the model as current; the view's listener turns enter, exit, scroll-away and click
 * callbacks into events for the tagged model. Clicks with a schema start an intent, preferring an
 * activity of this app, and the priority and biz-type hooks act only on the current notification.
 */
package app.inapp3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.display.StatusBarUtils;
import app.inapp.InAppLogger;
import app.inapp.resource.LayoutIdRes;
import app.inapp.resource.ViewIdRes;
import app.resource2.ResourceUtils;

import com.kwai.inapplib.core.InAppManager;
import com.kwai.inapplib.core.NoticeView;
import com.kwai.inapplib.core.utils.ActivityContext;
import com.kwai.inapplib.model.BizTypeConfig;
import com.kwai.inapplib.model.InAppEvent;
import com.kwai.inapplib.model.InAppNotification;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;

public class NoticeViewHandler extends InAppNoticeHandler {
    /**
     * The model most recently passed to showNotice; only show assigns it, and the priority,
     * biz-type and isNewNotification checks compare against it.
     */
    public InAppNotification currentNotification;
    /**
     * Weak, so the reused NoticeView and the activity it was inflated with can be collected; show
     * re-inflates whenever get() returns null.
     */
    public WeakReference<NoticeView> noticeViewRef;

    public NoticeViewHandler(BehaviorSubject<InAppEvent> eventSubject) {
        super(eventSubject);
    }

    @Override
    public void onPriorityChanged(BizTypeConfig.PRIORITY priority) {
        // A true result means PatchProxy handled the call, so the handler's own logic is skipped.
        if (PatchProxy.applyVoidOneRefs(priority, this, NoticeViewHandler.class, "2")) {
            return;
        }
        // Acts only when a notification is current, its priority has the same ordinal as the given
        // one and the view is still alive; priority must be non-null once a notification is
        // current.
        if (this.currentNotification != null && priority.ordinal() == this.currentNotification.getPriorityType().ordinal() && this.noticeViewRef != null && this.noticeViewRef.get() != null) {
            this.noticeViewRef.get().cancelHide();
        }
    }

    @Override
    public void dismissByBizType(String bizType) {
        if (PatchProxy.applyVoidOneRefs(bizType, this, NoticeViewHandler.class, "3")) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so a null bizType matches a current
        // notification with no biz type; a match calls cancelHide on the live view, as a priority
        // match does.
        if (this.currentNotification != null && TextUtils.equals(bizType, this.currentNotification.getBizType()) && this.noticeViewRef != null && this.noticeViewRef.get() != null) {
            this.noticeViewRef.get().cancelHide();
        }
    }

    @Override
    public void show(InAppNotification model) throws Exception {
        View view;
        if (PatchProxy.applyVoidOneRefs(model, this, NoticeViewHandler.class, "1")) {
            return;
        }
        final CharSequence title = model.getTitle();
        final CharSequence message = model.getContent();
        String leftIcon = model.getmLeftIcon();
        Activity currentActivity = ActivityContext.getInstance().getCurrentActivity();
        // With no current activity, or one that is finishing, show returns without showing
        // anything, recording the model or sending an event.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            // A custom view is built only when the manager config and its factory both exist; a
            // null view, from either cause, selects the built-in title layout below.
            if (InAppManager.getInstance().getConfig() != null && InAppManager.getInstance().getConfig().getCustomViewFactory() != null) {
                view = InAppManager.getInstance().getConfig().getCustomViewFactory().createView(model);
            } else {
                view = null;
            }
            // The existing view is reused only while it is alive and was created for the current
            // activity; otherwise a new one is inflated without a parent and given the listener.
            if (this.noticeViewRef == null || this.noticeViewRef.get() == null || this.noticeViewRef.get().getContext() != currentActivity) {
                NoticeView noticeView = (NoticeView) LayoutInflater.from(currentActivity).inflate(LayoutIdRes.notice_view, (ViewGroup) null);
                // Every callback reads the model from the view's tag, so after a later show reuses
                // this view it reports the newer model; a missing or non-notification tag makes
                // the callback do nothing.
                noticeView.setEventListener(new NoticeView.EventListener() {
                    @Override
                    public void onEnter() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                            return;
                        }
                        if (noticeView.getTag() instanceof InAppNotification) {
                            InAppNotification notification = (InAppNotification) noticeView.getTag();
                            InAppLogger.log("INAPP_ONENTER:" + notification.toString());
                            NoticeViewHandler.this.eventSubject.onNext(new InAppEvent(InAppEvent.Event.ON_ENTER, notification));
                        }
                    }

                    @Override
                    public void onExit() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "4")) {
                            return;
                        }
                        if (noticeView.getTag() instanceof InAppNotification) {
                            InAppNotification notification = (InAppNotification) noticeView.getTag();
                            InAppLogger.log("INAPP_EXIT:" + notification.toString());
                            NoticeViewHandler.this.eventSubject.onNext(new InAppEvent(InAppEvent.Event.END_NOTICE, notification));
                        }
                    }

                    @Override
                    public void onClick() throws Exception {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        if (noticeView.getTag() instanceof InAppNotification) {
                            InAppNotification notification = (InAppNotification) noticeView.getTag();
                            InAppLogger.log("INAPP_CLICK:" + notification.toString());
                            // Without a schema a click only sends CLICK_NOTICE and launches
                            // nothing.
                            if (TextUtils.isEmpty(notification.getmSchema())) {
                                NoticeViewHandler.this.eventSubject.onNext(new InAppEvent(InAppEvent.Event.CLICK_NOTICE, notification));
                                return;
                            }
                            Intent intent;
                            try {
                                intent = Intent.parseUri(notification.getmSchema(), 3);
                            } catch (URISyntaxException e) {
                                // A schema that is not a valid URI ends the click silently: no
                                // activity starts and no CLICK_NOTICE is sent.
                                return;
                            }
                            // Drops any explicit component and selector and clears the four
                            // URI-permission grant flags the parsed URI may carry, so the launch
                            // is resolved from the intent's remaining fields and grants no URI
                            // access.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                            List<ResolveInfo> info = noticeView.getContext().getPackageManager().queryIntentActivities(intent, 65536);
                            // Route the intent to a matching activity of this app when there is one.
                            if (info != null && !info.isEmpty()) {
                                // When several matching activities belong to this package, each
                                // overwrites the class name, so the last in query order is used;
                                // with none, the intent stays implicit.
                                for (ResolveInfo resolveInfo : info) {
                                    if (noticeView.getContext().getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                                        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                                    }
                                }
                            }
                            // The current activity is read again at click time and may differ from
                            // the one the notice was shown in; if it is null nothing starts.
                            if (intent != null && ActivityContext.getInstance().getCurrentActivity() != null) {
                                try {
                                    ActivityContext.getInstance().getCurrentActivity().startActivity(intent);
                                } catch (ActivityNotFoundException ex) {
                                    // An unresolved intent is only logged, and the click event
                                    // below is still sent.
                                    InAppLogger.log("INAPP_CLICK_NO_ACTIVITY:" + notification.toString());
                                }
                            }
                            NoticeViewHandler.this.eventSubject.onNext(new InAppEvent(InAppEvent.Event.CLICK_NOTICE, notification));
                        }
                    }

                    @Override
                    public void onScrollToExit() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                            return;
                        }
                        if (noticeView.getTag() instanceof InAppNotification) {
                            InAppNotification notification = (InAppNotification) noticeView.getTag();
                            InAppLogger.log("INAPP_SCROLLEXIT:" + notification.toString());
                            NoticeViewHandler.this.eventSubject.onNext(new InAppEvent(InAppEvent.Event.PULLUP_NOTICE, notification));
                        }
                    }
                });
                this.noticeViewRef = new WeakReference<>(noticeView);
            }
            // With no custom view the title layout is padded at the top by the status bar height
            // plus 15dp and by 24dp at the bottom; the two branches switch the visibility of the
            // title layout and the custom container in opposite ways.
            if (view == null) {
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(ActivityContext.getInstance().getContext());
                RelativeLayout titleRl = (RelativeLayout) this.noticeViewRef.get().findViewById(ViewIdRes.title_layout);
                titleRl.setPadding(0, statusBarHeight + ResourceUtils.dip2px(15.0f), 0, ResourceUtils.dip2px(24.0f));
                titleRl.setVisibility(0);
                this.noticeViewRef.get().findViewById(ViewIdRes.custom_container).setVisibility(8);
            } else {
                this.noticeViewRef.get().findViewById(ViewIdRes.title_layout).setVisibility(8);
                ViewGroup customContainer = (ViewGroup) this.noticeViewRef.get().findViewById(ViewIdRes.custom_container);
                // The view is reused across shows, so the previous custom view is removed before
                // the new one is added.
                customContainer.removeAllViews();
                customContainer.setVisibility(0);
                customContainer.addView(view, new RelativeLayout.LayoutParams(-1, -2));
            }
            // The tag is set before showNotice so callbacks fired while showing already see this
            // model.
            this.noticeViewRef.get().setTag(model);
            // isNewNotification runs before currentNotification is replaced on the next line, so
            // it compares against the previously shown model; swapping the lines would always give
            // false.
            this.noticeViewRef.get().showNotice(currentActivity, model.getDuration(), isNewNotification(model), title, message, leftIcon);
            this.currentNotification = model;
            this.eventSubject.onNext(new InAppEvent(InAppEvent.Event.SHOW_NOTICE, model));
        }
    }

    /**
     * True when nothing was shown before or the biz types differ; for example a previous biz type
     * "a" gives false for "a" and true for "b", and two null biz types count as the same.
     */
    public final boolean isNewNotification(InAppNotification model) {
        Object applyOneRefs = PatchProxy.applyOneRefs(model, this, NoticeViewHandler.class, "4");
        return applyOneRefs != PatchProxyResult.class ? ((Boolean) applyOneRefs).booleanValue() : this.currentNotification == null || !TextUtils.equals(this.currentNotification.getBizType(), model.getBizType());
    }
}
