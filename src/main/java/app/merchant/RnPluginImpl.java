/*
 * Implements the tab plugin that opens KRN pages as dialogs, bottom sheets or tab views. selectTab
 * picks a host activity and, based on the kind of URL and its query flags, shows a centered
 * floating fragment, a bottom-sheet fragment or a bottom-sheet activity. createTab builds a KRN
 * container view, or an SPB page container when the homepageSPBEnable switch is on. It wraps the
 * result in a holder whose PublishSubject emits TRUE when the page loads or an error when it
 * fails. The holders let the tab host fetch the view, watch that subject and restore saved state.
 */
package app.merchant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.base_rn.init.page.KrnBottomFloatingFragment;
import com.kuaishou.base_rn.init.page.KrnFloatingFragment;
import com.kuaishou.base_rn.init.page.KrnLoadErrorListener;
import com.kuaishou.base_rn.init.page.KwaiRnBottomSheetActivity;
import com.kuaishou.krn.listener.ForwardingKrnRequestListener;
import com.kuaishou.krn.listener.KrnRequestListener;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.krn.page.KrnReactContainerView;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kuaishou.merchant.router.RouterLauncher;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.AppLifecycleHelper;
import app.account.LoginNotifier;
import app.account.SubjectHelper;
import app.account.TabPlugin;
import app.config2.SwitchConfigManagerImpl;
import app.krn2.KrnInitializer;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.plugin2.TimedRecord;
import app.render2.PageContainer;
import app.render2.PageContainerFactory;
import app.render2.PageListener;
import app.render2.PageNotifier;
import app.startup2.ContentInfo;
import app.startup2.LaunchTimeSource;
import app.startup2.LaunchTimes;

import app.uri.UriQueryUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import krn.floating.BottomKrnFloatingFragment;
import krn.floating.CenterKrnFloatingFragment;
import krn.launch.LaunchHelper;
import krn.launch.LaunchModelParser;
import krn.request.RequestCallbackLogger;

public class RnPluginImpl implements TabPlugin {
    public static final int VALUE_TRUE = 1;
    public static final int VALUE_FALSE = 0;
    /**
     * Log tag for the SPB render path.
     */
    public static final String TAG = "RnPluginImpl";

    @Override
    public void refreshTabs() {
        // Runs KrnInitializer.initOnce unless PatchProxy handled the call.
        if (!PatchProxy.applyVoid(null, this, RnPluginImpl.class, "1")) {
            KrnInitializer.initOnce();
        }
    }

    @Override
    public void selectTab(String str) {
        // Null or empty URLs do nothing, and so do calls handled by PatchProxy.
        if (!PatchProxy.applyVoidOneRefs(str, this, RnPluginImpl.class, "4") && !TextUtils.isEmpty(str)) {
            Activity activity = SchemeIntentHelper.getTopActivity();
            // With this remote switch on, the last started activity replaces the top activity as
            // host. A missing switch reads as false.
            if (SwitchConfigManagerImpl.getInstance().getBooleanValue("KwaishopSwitchGetTopTargetForOpenRnDialog", false)) {
                activity = App.Companion.getInstance().getLastStartedActivity();
            }
            // A null host, or one that is not a FragmentActivity, ends the call silently, because
            // the fragments are shown through its support FragmentManager.
            if (activity instanceof FragmentActivity) {
                // Dialog URLs are tested first, so a URL that passes both checks opens as a
                // centered dialog. A URL that passes neither does nothing.
                if (SchemeIntentHelper.isDialogUrl(str)) {
                    final CenterKrnFloatingFragment dialogFragment = CenterKrnFloatingFragment.Companion.newInstance(LaunchHelper.buildModel(activity, Uri.parse(str)));
                    // A missing merchantSellerDialogErrorAutoClose reads as 0 and adds no error
                    // listener. With merchantSellerDialogErrorAutoClose=1 in the query, a load
                    // error closes the dialog.
                    if (1 == LaunchHelper.INSTANCE.getIntParam(UriQueryUtils.parseUri(str), "merchantSellerDialogErrorAutoClose", 0)) {
                        dialogFragment.setLoadErrorListener(new KrnLoadErrorListener() {
                            @Override
                            public void onLoadError(@Nullable Throwable th) {
                                if (!PatchProxy.applyVoidOneRefs(th, this, getClass(), "1")) {
                                    // dismissAllowingStateLoss does not throw if the activity has
                                    // already saved its state, which a plain dismiss would.
                                    dialogFragment.dismissAllowingStateLoss();
                                }
                            }
                        });
                    }
                    dialogFragment.showImmediate(((FragmentActivity) activity).getSupportFragmentManager(), null);
                } else if (SchemeIntentHelper.isBottomSheetUrl(str)) {
                    // The query flags are read from this parsed Uri, while the launch models below
                    // are built from a separate Uri.parse of the same string.
                    Uri parseUri = UriQueryUtils.parseUri(str);
                    LaunchHelper launchHelper = LaunchHelper.INSTANCE;
                    // useActivity=1 opens the bottom sheet as its own activity and skips the
                    // fragment path entirely.
                    if (launchHelper.getIntParam(parseUri, "useActivity", 0) == 1) {
                        KwaiRnBottomSheetActivity.start(activity, parseUri);
                        return;
                    }
                    // useBottomSheetV2=1 selects KrnBottomFloatingFragment; any other value, or
                    // none, selects BottomKrnFloatingFragment. Both are held as
                    // KrnFloatingFragment, so the setup below applies to either.
                    final KrnFloatingFragment bottomFragment = (launchHelper.getIntParam(parseUri, "useBottomSheetV2", 0) == 1 ? KrnBottomFloatingFragment.Companion.create(LaunchHelper.buildModel(activity, Uri.parse(str))) : BottomKrnFloatingFragment.Companion.newInstance(LaunchHelper.buildModel(activity, Uri.parse(str))));
                    // The module name comes from RouterLauncher, not from the URL.
                    bottomFragment.setModuleName(RouterLauncher.getModuleName());
                    // Unlike the centered dialog, a failed bottom sheet is only logged, with its
                    // fragment class name as tag. This listener does not dismiss it.
                    bottomFragment.setLoadErrorListener(new KrnLoadErrorListener() {
                        @Override
                        public void onLoadError(@Nullable Throwable th) {
                            if (!PatchProxy.applyVoidOneRefs(th, this, getClass(), "1")) {
                                ShopErrorLog.logError(bottomFragment.getClass().toString(), "BottomSheetLoadError", th);
                            }
                        }
                    });
                    // Uses a plain show here, where the dialog path uses showImmediate.
                    bottomFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                }
            }
        }
    }

    @Override
    public TabPlugin.TabView createTab(FragmentActivity fragmentActivity, String str) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(fragmentActivity, str, this, RnPluginImpl.class, "2");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (TabPlugin.TabView) applyTwoRefs;
        }
        // With homepageSPBEnable on, the SPB container path is used instead. The switch defaults
        // to false.
        if (SwitchConfigManagerImpl.getInstance().getBooleanValue("homepageSPBEnable", false)) {
            return createSpbRenderView(fragmentActivity, str);
        }
        // PublishSubject delivers each TRUE only to observers subscribed at that moment, so a late
        // observer misses earlier values. A late observer still receives an error that has already
        // ended the subject.
        final PublishSubject loadSubject = PublishSubject.create();
        KrnReactContainerView krnReactContainerView = new KrnReactContainerView(fragmentActivity);
        // The URL is parsed into a LaunchModel and passed with the activity to the container
        // before the request listener is attached.
        krnReactContainerView.c(fragmentActivity, LaunchModelParser.parseLaunchModel(str));
        ((ForwardingKrnRequestListener) krnReactContainerView.getKrnDelegate().z().v()).addRequestListener(new KrnRequestListener() {
            // Of this listener's callbacks, only the no-argument JS page success and the bundle
            // load error drive the subject. The rest are handed to RequestCallbackLogger along
            // with this listener.
            @Override
            public void onJSPageStart() {
            }

            @Override
            public void onBundleLoadError(@NonNull Throwable th) {
                if (!PatchProxy.applyVoidOneRefs(th, this, getClass(), "2")) {
                    // onError ends the subject, so any later TRUE from onJSPageSuccess is not
                    // delivered.
                    loadSubject.onError(th);
                }
            }

            @Override
            public void onJSPageSuccess() {
                if (!PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    // Emits TRUE on each no-argument success call. The overload that takes a time
                    // only logs.
                    loadSubject.onNext(Boolean.TRUE);
                }
            }

            @Override
            public void onBundleLoadStart() {
                RequestCallbackLogger.onBundleLoadStart(this);
            }

            @Override
            public void onBundleLoadSuccess() {
                RequestCallbackLogger.onBundleLoadSuccess(this);
            }

            @Override
            public void onContentAppeared(ContentInfo contentInfo) {
                RequestCallbackLogger.onContentAppeared(this, contentInfo);
            }

            @Override
            public void onEngineCompleted(long j, Throwable th) {
                RequestCallbackLogger.onEngineCompleted(this, j, th);
            }

            @Override
            public void onEngineReady(long j) {
                RequestCallbackLogger.onEngineReady(this, j);
            }

            @Override
            public void onEngineStart() {
                RequestCallbackLogger.onEngineStart(this);
            }

            @Override
            public void onEngineStart(long j, long j2) {
                RequestCallbackLogger.onEngineStart(this, j, j2);
            }

            @Override
            public void onJSPageError(long j, Throwable th) {
                RequestCallbackLogger.onJSPageError(this, j, th);
            }

            @Override
            public void onJSPageError(Throwable th) {
                RequestCallbackLogger.onJSPageError(this, th);
            }

            @Override
            public void onJSPageSuccess(long j) {
                RequestCallbackLogger.onJSPageSuccess(this, j);
            }

            @Override
            public void onNativePageSuccess(long j) {
                RequestCallbackLogger.onNativePageSuccess(this, j);
            }

            @Override
            public void onNotifyNsrTime(long j, long j2) {
                RequestCallbackLogger.onNotifyNsrTime(this, j, j2);
            }

            @Override
            public void onOnlyJSPageSuccess(long j) {
                RequestCallbackLogger.onOnlyJSPageSuccess(this, j);
            }

            @Override
            public void onPageCreateCompleted() {
                RequestCallbackLogger.onPageCreateCompleted(this);
            }

            @Override
            public void onPageCreateStart(LaunchModel launchModel, long j, long j2) {
                RequestCallbackLogger.onPageCreateStart(this, launchModel, j, j2);
            }

            @Override
            public void onPageCreated(LaunchModel launchModel) {
                RequestCallbackLogger.onPageCreated(this, launchModel);
            }

            @Override
            public void onPageDestroy() {
                RequestCallbackLogger.onPageDestroy(this);
            }

            @Override
            public void onPagePause() {
                RequestCallbackLogger.onPagePause(this);
            }

            @Override
            public void onPageRenderTime(TimedRecord timedRecord) {
                RequestCallbackLogger.onPageRenderTime(this, timedRecord);
            }

            @Override
            public void onPageResume() {
                RequestCallbackLogger.onPageResume(this);
            }

            @Override
            public void onReportFmp(LaunchTimeSource launchTimeSource, LaunchTimes launchTimes, long j) {
                RequestCallbackLogger.onReportFmp(this, launchTimeSource, launchTimes, j);
            }
        });
        // The holder keeps the same subject this listener feeds, so observers of getSubject see
        // these events.
        return new KrnRenderHolder(krnReactContainerView, loadSubject);
    }

    public final TabPlugin.TabView createSpbRenderView(FragmentActivity fragmentActivity, String str) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(fragmentActivity, str, this, RnPluginImpl.class, "3");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (TabPlugin.TabView) applyTwoRefs;
        }
        final PublishSubject loadSubject = PublishSubject.create();
        // The factory receives an empty option map. It may return null, which is logged below.
        final PageContainer pageContainer = PageContainerFactory.create(fragmentActivity, str, new HashMap<>());
        if (pageContainer != null) {
            // Only onViewAttached and the Throwable form of onFailed touch the subject. The other
            // callbacks, including the String form of onFailed, go to PageNotifier only.
            pageContainer.addListener(new PageListener() {
                @Override
                public void onViewAttached(ViewGroup viewGroup) {
                    if (!PatchProxy.applyVoidOneRefs(viewGroup, this, getClass(), "1")) {
                        ShopCodebaseLog.info(TAG, "spb RnView create success");
                        // Success is signalled once the container's view is attached, not when the
                        // JS page reports success.
                        loadSubject.onNext(Boolean.TRUE);
                    }
                }

                @Override
                public void onFailed(Throwable th) {
                    if (!PatchProxy.applyVoidOneRefs(th, this, getClass(), "2")) {
                        // The container is released before the error is emitted, so observers that
                        // react to the error find it already released.
                        pageContainer.release();
                        loadSubject.onError(th);
                    }
                }

                @Override
                public void onRenderStart() {
                    PageNotifier.notifyRenderStart(this);
                }

                @Override
                public void onRenderEnd() {
                    PageNotifier.notifyRenderEnd(this);
                }

                @Override
                public void onVisibilityChanged(ViewGroup viewGroup, boolean z) {
                    PageNotifier.notifyVisibility(this, viewGroup, z);
                }

                @Override
                public void onFailed(String str) {
                    PageNotifier.notifyFailed(this, str);
                }

                @Override
                public void onJSPageSuccess() {
                    PageNotifier.notifyPageLoaded(this);
                }

                @Override
                public void onPageRenderTime(TimedRecord timedRecord) {
                    PageNotifier.notifyRenderTime(this, timedRecord);
                }

                @Override
                public void onReportFmp(LaunchTimeSource launchTimeSource, LaunchTimes launchTimes, long j) {
                    PageNotifier.notifyFmp(this, launchTimeSource, launchTimes, j);
                }
            });
        } else {
            ShopErrorLog.logMessage(TAG, "RNRender engine parse error");
        }
        // A holder is returned even when the container is null. Its subject then never emits,
        // since no listener was attached.
        return new SpbRenderHolder(pageContainer, loadSubject);
    }

    /**
     * Tab view backed by an SPB PageContainer and the subject that its listener feeds.
     */
    public static class SpbRenderHolder implements TabPlugin.TabView {
        public PageContainer pageContainer;
        public PublishSubject<Boolean> subject;

        public SpbRenderHolder(PageContainer pageContainer2, PublishSubject<Boolean> publishSubject) {
            this.pageContainer = pageContainer2;
            this.subject = publishSubject;
        }

        @Override
        public PublishSubject<Boolean> getSubject() {
            Object apply = PatchProxy.apply(null, this, SpbRenderHolder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (PublishSubject) apply;
            }
            // The subject is obtained through SubjectHelper using this holder, not read from the
            // field here.
            return SubjectHelper.getSubject(this);
        }

        @Override
        @NonNull
        public View getView() {
            Object apply = PatchProxy.apply(null, this, SpbRenderHolder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (View) apply;
            }
            return this.pageContainer.getView();
        }

        @Override
        public void restoreState(Bundle bundle) {
            if (!PatchProxy.applyVoidOneRefs(bundle, this, SpbRenderHolder.class, "2")) {
                PageContainer pageContainer2 = this.pageContainer;
                // Restore is skipped when there is no container or the container has no view yet.
                if (pageContainer2 != null && pageContainer2.getView() != null) {
                    this.pageContainer.restoreState(bundle);
                }
            }
        }
    }

    /**
     * Tab view backed by a KRN container view. Unlike the SPB holder, getSubject and getView read
     * the fields directly and are not routed through PatchProxy.
     */
    public static class KrnRenderHolder implements TabPlugin.TabView {
        public PublishSubject<Boolean> subject;
        public KrnReactContainerView view;

        public KrnRenderHolder(@NonNull KrnReactContainerView krnReactContainerView, PublishSubject<Boolean> publishSubject) {
            this.view = krnReactContainerView;
            this.subject = publishSubject;
        }

        @Override
        public PublishSubject<Boolean> getSubject() {
            return this.subject;
        }

        @Override
        @NonNull
        public View getView() {
            return this.view;
        }

        @Override
        public void restoreState(@NonNull Bundle bundle) {
            if (!PatchProxy.applyVoidOneRefs(bundle, this, KrnRenderHolder.class, "1")) {
                KrnReactContainerView krnReactContainerView = this.view;
                // view is a public field, so it is checked again here even though the constructor
                // takes a non-null view.
                if (krnReactContainerView != null) {
                    krnReactContainerView.V(bundle);
                }
            }
        }
    }

    @Override
    public void onAppCreate(Application application) {
        // Lifecycle and login callbacks from here on keep no plugin state; each passes this plugin
        // to AppLifecycleHelper or LoginNotifier. isEnabled always returns true.
        AppLifecycleHelper.onAppCreate(this, application);
    }

    @Override
    public void attachContext(Context context) {
        AppLifecycleHelper.attachContext(this, context);
    }

    @Override
    public void onTerminate() {
        AppLifecycleHelper.handleTerminate(this);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AppLifecycleHelper.onConfigChanged(this, configuration);
    }

    @Override
    public void onLoginInfoChange(AccountInfo accountInfo) {
        LoginNotifier.notifyLogin(this, accountInfo);
    }

    @Override
    public void onLogout() {
        LoginNotifier.notifyLogout(this);
    }

    @Override
    public void onLowMemory() {
        AppLifecycleHelper.handleLowMemory(this);
    }

    @Override
    public void onTrimMemory(int i) {
        AppLifecycleHelper.handleTrimMemory(this, i);
    }
}
