/*
 * Turns the integer indices that IOCMapperImpl returns into ServiceHolder objects, with one switch
 * each for impls, plugins and singletons. Each create method first lets PatchProxy answer for the
 * index, and falls through to its switch only when the proxy returns the PatchProxyResult class
 * object. Most cases wrap an implementation class in a SimpleServiceHolder or LazyServiceHolder,
 * and a few return a holder object built directly. Every call constructs a new holder, nothing is
 * cached here, and an index with no case yields null. A static helper reproduces String.hashCode,
 * and both preload hooks are empty.
 */
package com.kwai.asuka.ioc;

import androidx.annotation.Keep;

import com.kuaishou.biz_account.login.HuiDuManager;
import com.kuaishou.biz_account.login.RouterJumpManager;
import com.kuaishou.biz_home.BizHomeServiceImpl;
import com.kuaishou.biz_home.qr.ScanRouterManager;
import com.kuaishou.biz_misc.MainPagePluginImpl;
import com.kuaishou.biz_profile.ProfileServiceImpl;
import com.kuaishou.biz_profile.feedback.FeedbackRedDotImpl;
import com.kuaishou.merchant.core.testconfig.KDevProxyHeartBeat;
import com.kuaishou.merchant.message.chat.helper.AudioMsgPlayHelper;
import com.kuaishou.merchant.message.chat.helper.AudioPlayDeviceMonitor;
import com.kuaishou.merchant.message.chat.recommendwords.RecommendWordDataManager;
import com.kuaishou.merchant.message.sdk.core.MessageManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.sankuai.merchant.spb.krn.MerchantEveWhiteScreenSDKManager;

import app.account.ActivityBridge;
import app.account.LoadingBridge;

import app.util.KeyValueCache;

import app.krn2.KwaiPluginsFactory;

import app.di.ServiceFactory;

import app.ShopRouter;

import holder.LazyServiceHolder;
import app.service.ServiceHolder;
import holder.SimpleServiceHolder;

import app.merchant.SpbEventTracker;

import app.homepage.utils.StateLiveDataHolder;

import idc.MerchantModule;

import app.errorreport.ShopContainerPlugin;

import home.task.dialog.TaskDialogManager;

import im.passthrough.PassThroughManager;

import merchant.webview.MerchantNavigator;

import app.evroza.EvroZaLoaderImpl;
import app.evroza.AppDeviceInfo;

/**
 * The androidx Keep annotation stops build-time minification from removing this class and its
 * members.
 */
@Keep
public class IOCProviderImpl implements ServiceFactory {

    // Same result as String.hashCode()
    public static int hashCode(String s) {
        // As a static method it passes null in place of an instance. A proxy result other than the
        // PatchProxyResult marker is read as a Number and narrowed to int.
        Object result = PatchProxy.applyOneRefs(s, null, IOCProviderImpl.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // A null s throws NullPointerException here, once PatchProxy has declined.
        int length = s.length();
        int hash = 0;
        for (int i = 0; i < length; i++) {
            // Horner's form of the sum of s[i]*31^(n-1-i), wrapping on int overflow just as
            // String.hashCode does. For "ab" it gives 97*31+98 = 3105.
            hash = hash * 31 + s.charAt(i);
        }
        return hash;
    }

    /**
     * Both preload hooks have empty bodies, so calling them neither loads classes nor builds
     * instances.
     */
    @Override
    public void preloadClass() {
    }

    @Override
    public void preloadInstance() {
    }

    /**
     * Builds holders for IMPL_MAP indices. Only three indices have cases here, and each wraps a
     * class in a SimpleServiceHolder.
     */
    @Override
    public ServiceHolder createImpl(Integer index) {
        // Any proxy value other than the PatchProxyResult class object is cast to ServiceHolder
        // and returned, so the switch runs only when the proxy declines.
        Object result = PatchProxy.applyOneRefs(index, this, IOCProviderImpl.class, "3");
        if (result != PatchProxyResult.class) {
            return (ServiceHolder) result;
        }
        // Switching on an Integer unboxes it. A null index, which mapImpl returns for an
        // unregistered class, therefore throws NullPointerException, so callers must check the
        // lookup result before calling.
        switch (index) {
            // IMPL_MAP gives this index to KopConfigLoader. It is served by
            // app.kop.convert.KopConfigProvider.
            case -963649854:
                return new SimpleServiceHolder<>(app.kop.convert.KopConfigProvider.class);
            // IMPL_MAP gives this index to kop.bundle.PluginProvider. createPlugin has a case with
            // the same number that returns the same kind of holder, so both paths yield a
            // KwaiPluginsFactory holder.
            case -586174288:
                return new SimpleServiceHolder<>(KwaiPluginsFactory.class);
            // IMPL_MAP gives this index to ServiceHubProvider. The class served is
            // kop.adapter.KopConfigProvider, which is a different class from the one at -963649854
            // even though the simple names match.
            case 1521577652:
                return new SimpleServiceHolder<>(kop.adapter.KopConfigProvider.class);
            // Any index without a case gives null, and so does a number taken from another table.
            default:
                return null;
        }
    }

    /**
     * Builds holders for PLUGIN_MAP indices. Every value in PLUGIN_MAP has a case here. The only
     * extra case, -586174288, is not a PLUGIN_MAP value.
     */
    @Override
    public ServiceHolder createPlugin(Integer index) {
        // Same PatchProxy short-circuit as createImpl, but under the tag "2".
        Object result = PatchProxy.applyOneRefs(index, this, IOCProviderImpl.class, "2");
        if (result != PatchProxyResult.class) {
            return (ServiceHolder) result;
        }
        // As in createImpl, a null index throws NullPointerException when the switch unboxes it.
        switch (index) {
            case -2126688511:
                return new SimpleServiceHolder<>(FeedbackRedDotImpl.class);
            // This is one of eight LazyServiceHolder cases in this switch, and every other case
            // uses SimpleServiceHolder. The holder kind is fixed per index, so changing one case
            // alters only that service.
            case -1968118858:
                return new LazyServiceHolder<>(service.ServiceBridge.class);
            case -1887959548:
                return new SimpleServiceHolder<>(merchant.webview.SheetWebViewPlugin.class);
            case -1625556673:
                return new SimpleServiceHolder<>(MainPagePluginImpl.class);
            case -1296014602:
                return new SimpleServiceHolder<>(BizHomeServiceImpl.class);
            case -1258189845:
                return new SimpleServiceHolder<>(app.analytics.AppLifecycleModule.class);
            case -1181079438:
                return new SimpleServiceHolder<>(app.main.MessageBubbleDelegate.class);
            case -1091522927:
                return new SimpleServiceHolder<>(com.kuaishou.base_rn.RnBasePlugin.class);
            case -586174288:
                // PluginProvider, read by Kop through locator.ServiceLocator
                return new SimpleServiceHolder<>(KwaiPluginsFactory.class);
            case -934431353:
                return new SimpleServiceHolder<>(app.merchant.LoadingDialogPlugin.class);
            case -894205354:
                return new SimpleServiceHolder<>(krn.floating.KrnInitModule.class);
            case -790604713:
                return new SimpleServiceHolder<>(app.privacy.PrivacyAgreementDelegate.class);
            case -719633113:
                return new SimpleServiceHolder<>(app.merchant.PageEventPlugin.class);
            case -700424443:
                return new SimpleServiceHolder<>(EvroZaLoaderImpl.class);
            case -688237970:
                return new SimpleServiceHolder<>(fendatra.FendaTraPlugin.class);
            case -114938073:
                return new SimpleServiceHolder<>(scroll.SpbScrollPlugin.class);
            case -19178834:
                return new LazyServiceHolder<>(app.face.FaceSupportChecker.class);
            // PLUGIN_MAP registers PageLauncher under this index, and it is served by
            // CameraPluginImpl.
            case 6648764:
                return new SimpleServiceHolder<>(app.camera2.CameraPluginImpl.class);
            case 118654688:
                // MerchantRealTimeLogPlugin
                return new SimpleServiceHolder<>(realtimelog.RealTimeLogPluginImpl.class);
            case 316833690:
                // RouterPlugin
                return new SimpleServiceHolder<>(ShopRouter.class);
            case 317494678:
                // MerchantHostPlugin
                return new SimpleServiceHolder<>(app.message.plugin.MessagePluginImpl.class);
            case 413791123:
                // TabPlugin
                return new SimpleServiceHolder<>(app.merchant.RnPluginImpl.class);
            case 502346458:
                // NetworkBridge
                return new SimpleServiceHolder<>(app.analytics.AnalyticsReporter.class);
            case 565341180:
                // NavigationPlugin
                return new LazyServiceHolder<>(app.account.NavigationPluginImpl.class);
            case 662215904:
                // NetworkPlugin
                return new SimpleServiceHolder<>(MerchantModule.class);
            case 730576237:
                return new LazyServiceHolder<>(app.capture.CaptureSession.class);
            case 817290680:
                // HomePlugin
                return new SimpleServiceHolder<>(ProfileServiceImpl.class);
            case 848329332:
                // FragmentScheduler
                return new SimpleServiceHolder<>(com.sankuai.merchant.spb.SpbServiceImpl.class);
            case 920658259:
                return new LazyServiceHolder<>(app.account.LoadingBridgeImpl.class);
            // PLUGIN_MAP registers app.account.LoginPlugin under this index, and it is served by
            // AccountPlugin.
            case 1005742908:
                return new SimpleServiceHolder<>(com.kuaishou.biz_account.AccountPlugin.class);
            case 1236900750:
                // TabContainer
                return new SimpleServiceHolder<>(ShopContainerPlugin.class);
            // PLUGIN_MAP registers MarkerPlugin under this index, and it is served by
            // AppLifecycleListener.
            case 1284619009:
                return new SimpleServiceHolder<>(app.lifecycle3.AppLifecycleListener.class);
            case 1399279644:
                return new LazyServiceHolder<>(app.face.FaceVerifier.class);
            case 1511925644:
                // AnalyticsPlugin
                return new SimpleServiceHolder<>(SpbEventTracker.class);
            case 1561179559:
                return new LazyServiceHolder<>(app.account.ActivityBridgeImpl.class);
            case 1595568168:
                // NotificationPlugin
                return new SimpleServiceHolder<>(MerchantNavigator.class);
            case 1656278170:
                // ConfigPlugin
                return new LazyServiceHolder<>(app.account.ConfigPluginImpl.class);
            case 1902418636:
                return new SimpleServiceHolder<>(app.merchant.FragmentTrackPlugin.class);

            // Only numbers that match no case get here, and the break leads to the null return
            // below.
            default:
                break;
        }
        return null;
    }

    /**
     * Builds holders for SINGLETON_MAP indices. Nothing here stores the holder, so any
     * one-instance behaviour depends on how callers and the holders treat it.
     */
    @Override
    public ServiceHolder createSingleton(Integer index) {
        // Same PatchProxy short-circuit as createImpl, but under the tag "4".
        Object result = PatchProxy.applyOneRefs(index, this, IOCProviderImpl.class, "4");
        if (result != PatchProxyResult.class) {
            return (ServiceHolder) result;
        }
        // Five cases, 1261527171, 1785634953, 2076142867, 2099502800 and 2107862642, return an
        // object built directly. Those objects must themselves be ServiceHolder types, as the
        // return type requires. Every other case wraps a class in a SimpleServiceHolder. As in the
        // other methods, a null index throws NullPointerException when unboxed.
        switch (index) {
            case -1946329958:
                return new SimpleServiceHolder<>(im.customerservice.EmptySchemeHolder.class);
            case -1890032988:
                return new SimpleServiceHolder<>(unread.UnreadCountHolder.class);
            case -1887566429:
                return new SimpleServiceHolder<>(PassThroughManager.class);
            case -1749022687:
                return new SimpleServiceHolder<>(com.kuaishou.merchant.message.remind.MsgRemindManager.class);
            case -1562091320:
                return new SimpleServiceHolder<>(solvenex.SolveNexBizManager.class);
            case -1513562766:
                // SINGLETON_MAP registers com.velbeno.gifshow.log.utils.LogConfig under this index,
                // and this case serves it with ExceptionLogHandler.
                return new SimpleServiceHolder<>(app.logging2.ExceptionLogHandler.class);
            case -1231151491:
                return new SimpleServiceHolder<>(AudioPlayDeviceMonitor.class);
            // SINGLETON_MAP registers im.conversation.ConversationManager under this index. The
            // holder wraps ImConversationManager from a different package.
            case -1138163629:
                return new SimpleServiceHolder<>(com.velbeno.gifshow.message.conversation.ImConversationManager.class);
            case -1072080303:
                return new SimpleServiceHolder<>(im.passthrough.ServerTimeSync.class);
            case -1062268846:
                return new SimpleServiceHolder<>(pluginservice.PluginService.class);
            case -1030474814:
                return new SimpleServiceHolder<>(app.config9.KvStorage.class);
            case -878156784:
                // DataBindingInflater
                return new SimpleServiceHolder<>(app.inflater.DataBindingInflater.class);
            case -646861830:
                return new SimpleServiceHolder<>(com.kuaishou.merchant.message.util.MessageUnreadHelper.class);
            case -616680197:
                return new SimpleServiceHolder<>(StateLiveDataHolder.class);
            case -488116280:
                return new SimpleServiceHolder<>(chat.ChatParams.class);
            case -459026006:
                // ConfigSource
                return new SimpleServiceHolder<>(config.ConfigSource.class);
            case -395487385:
                return new SimpleServiceHolder<>(com.kuaishou.merchant.core.notify.VelsaDexHelper.class);
            case 102370248:
                return new SimpleServiceHolder<>(MessageManager.class);
            case 289636875:
                return new SimpleServiceHolder<>(cs.notice.CsInAppNoticeManager.class);
            case 326835744:
                return new SimpleServiceHolder<>(bririrel.BririRelService.class);
            case 491574160:
                // KeyValueCache
                return new SimpleServiceHolder<>(KeyValueCache.class);
            case 500889941:
                return new SimpleServiceHolder<>(KDevProxyHeartBeat.class);
            case 601699359:
                // LinkStatusManager
                return new SimpleServiceHolder<>(im.message.LinkStatusManager.class);
            case 658399280:
                return new SimpleServiceHolder<>(RouterJumpManager.class);
            case 765396841:
                return new SimpleServiceHolder<>(ScanRouterManager.class);
            case 1066384349:
                // SINGLETON_MAP registers solnetec.SolneTecChecker under 1066384349, and
                // this case serves it with MerchantEveWhiteScreenSDKManager.
                return new SimpleServiceHolder<>(MerchantEveWhiteScreenSDKManager.class);
            case 1110442913:
                return new SimpleServiceHolder<>(app.homepage.utils.DrawTimeManager.class);
            // SINGLETON_MAP registers ILogManager under this index. The provider object is built
            // here directly rather than wrapped in SimpleServiceHolder.
            case 1261527171:
                return new app.logging2.LogManagerProvider();
            case 1280696336:
                return new SimpleServiceHolder<>(AudioMsgPlayHelper.class);
            case 1300837335:
                return new SimpleServiceHolder<>(TaskDialogManager.class);
            // SINGLETON_MAP registers app.info.AppInfo under this index. The holder wraps
            // AppDeviceInfo.
            case 1385996685:
                return new SimpleServiceHolder<>(AppDeviceInfo.class);
            case 1611550822:
                return new SimpleServiceHolder<>(HuiDuManager.class);
            case 1692545300:
                // MerchantMessageService
                return new SimpleServiceHolder<>(merchantmessage.MerchantMessageService.class);
            case 1693057022:
                return new SimpleServiceHolder<>(com.kuaishou.merchant.message.chat.ChatMediaSender.class);
            // SINGLETON_MAP registers MessageApi under this index, and a new MessageApiFactory is
            // returned as its holder.
            case 1785634953:
                return new merchant.message.api.MessageApiFactory();
            case 1796217792:
                // MediaCacheHelper
                return new SimpleServiceHolder<>(app.media.cache.MediaCacheHelper.class);
            // SINGLETON_MAP registers app.activity.ActivityProvider under this index. The holder
            // wraps AppContextProvider.
            case 1898062506:
                return new SimpleServiceHolder<>(app.analytics.AppContextProvider.class);
            case 1947713573:
                return new SimpleServiceHolder<>(app.uri2.UriRouter.class);
            case 2014478407:
                return new SimpleServiceHolder<>(app.merchant.db.MerchantDbManager.class);
            case 2073335969:
                return new SimpleServiceHolder<>(RecommendWordDataManager.class);
            case 2076142867:
                // CaptureReportApi
                return new app.capture.ReportApiProvider();
            // SINGLETON_MAP registers push.PushPlugin under this index, and a new PushPluginImpl
            // is returned as the holder itself.
            case 2099502800:
                return new push.PushPluginImpl();
            case 2107862642:
                // UserNameApi
                return new username.UserNameApiImpl();
            // Any other index gives null, the same as the default branches of createImpl and
            // createPlugin.
            default:
                return null;
        }
    }
}
