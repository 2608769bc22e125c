/*
 * Maps a requested class object to an integer index held in one of three tables: plugins,
 * singletons and impls. The constructor fills the three shared static tables. mapPlugin,
 * mapSingleton and mapImpl each first let PatchProxy answer, and otherwise look the class up in
 * their own table. The returned index is the value that the matching create method of
 * IOCProviderImpl switches on to build a ServiceHolder. Until one instance has been constructed,
 * the tables are empty, so every lookup that PatchProxy does not answer returns null.
 */
package com.kwai.asuka.ioc;

import androidx.annotation.Keep;

import app.capture.CaptureSession;

import com.kuaishou.base_rn.event.IKrnMultiTabNestedScrollView;
import com.kuaishou.biz_account.login.HuiDuManager;
import com.kuaishou.biz_account.login.RouterJumpManager;
import com.kuaishou.biz_home.qr.ScanRouterManager;
import com.kuaishou.merchant.core.pluginInterface.IMerchantRealTimeLogPlugin;
import com.kuaishou.merchant.core.testconfig.KDevProxyHeartBeat;
import com.kuaishou.merchant.message.chat.helper.AudioMsgPlayHelper;
import com.kuaishou.merchant.message.chat.helper.AudioPlayDeviceMonitor;
import com.kuaishou.merchant.message.chat.recommendwords.RecommendWordDataManager;
import com.kuaishou.merchant.message.sdk.core.MessageManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.ILogManager;

import app.ixbetra.StringCallback;

import app.account.SessionPlugin;
import app.account.PageLauncher;
import app.account.HomePlugin;
import app.account.TabPlugin;
import app.account.ConfigPlugin;
import app.account.NetworkPlugin;
import app.account.BindablePlugin;
import app.account.StatusPlugin;
import app.account.AppEventListener;
import app.account.AnalyticsPlugin;
import app.account.FragmentInterceptor;
import app.account.FragmentValidator;
import app.account.FragmentPlugin;
import app.account.MarkerPlugin;
import app.account.PageViewModel;
import app.account.TabContainer;
import app.account.AnalyticsBridge;
import app.account.NavigationPlugin;
import app.account.NetworkBridge;
import app.account.LifecycleBridge;
import app.account.AuthPlugin;
import app.account.NotificationPlugin;
import app.account.DialogVisibilityListener;
import app.account.FragmentScheduler;
import app.account.ActivityBridge;
import app.account.EventRegistry;
import app.account.RouterPlugin;
import app.account.LoadingBridge;
import app.account.MerchantHostPlugin;

import app.util.KeyValueCache;

import chat.ChatParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.di.ClassMapper;

import app.BubbleDisplayListener;

import app.homepage.utils.StateLiveDataHolder;

import service.ServiceBridge;

import im.passthrough.PassThroughManager;

import app.evroza.EvroZaLoader;

/**
 * The androidx Keep annotation stops build-time minification from removing this class and its
 * members.
 */
@Keep
public class IOCMapperImpl implements ClassMapper {

    /**
     * Keys are Class objects, which compare by identity, and values are case labels of
     * IOCProviderImpl.createPlugin. Because the table is static, every instance shares it.
     * ConcurrentHashMap lets lookups run on other threads while the constructor is still putting
     * entries, and it rejects null keys and values.
     */
    public static final Map<Class, Integer> PLUGIN_MAP = new ConcurrentHashMap<>();
    /**
     * Same scheme as PLUGIN_MAP, but the values are case labels of
     * IOCProviderImpl.createSingleton.
     */
    public static final Map<Class, Integer> SINGLETON_MAP = new ConcurrentHashMap<>();
    /**
     * Same scheme as PLUGIN_MAP, but the values are case labels of IOCProviderImpl.createImpl.
     */
    public static final Map<Class, Integer> IMPL_MAP = new ConcurrentHashMap<>();

    /**
     * Every construction puts the same key and value pairs again, so building more than one
     * instance leaves the tables unchanged. Each value must be unique within its table and must
     * equal a case label in the matching create method. For example, EvroZaLoader maps to
     * -700424443, and createPlugin turns that index into a holder for EvroZaLoaderImpl. A value
     * with no matching case gives a null holder.
     */
    public IOCMapperImpl() {
        // Each registered type is served by whatever createPlugin builds for its index, and that
        // class need not share the type's name. For example, BindablePlugin maps to -2126688511,
        // and createPlugin returns a holder for FeedbackRedDotImpl.
        PLUGIN_MAP.put(EvroZaLoader.class, -700424443);
        PLUGIN_MAP.put(BubbleDisplayListener.class, -1181079438);
        PLUGIN_MAP.put(app.account.LoginPlugin.class, 1005742908);
        PLUGIN_MAP.put(PageLauncher.class, 6648764);
        PLUGIN_MAP.put(ConfigPlugin.class, 1656278170);
        PLUGIN_MAP.put(BindablePlugin.class, -2126688511);
        PLUGIN_MAP.put(AppEventListener.class, -1887959548);
        PLUGIN_MAP.put(FragmentInterceptor.class, -114938073);
        PLUGIN_MAP.put(FragmentValidator.class, -894205354);
        PLUGIN_MAP.put(PageViewModel.class, -1296014602);
        PLUGIN_MAP.put(AnalyticsBridge.class, -719633113);
        PLUGIN_MAP.put(NavigationPlugin.class, 565341180);
        PLUGIN_MAP.put(AuthPlugin.class, -1625556673);
        PLUGIN_MAP.put(DialogVisibilityListener.class, -934431353);
        PLUGIN_MAP.put(IMerchantRealTimeLogPlugin.class, 118654688);
        PLUGIN_MAP.put(EventRegistry.class, -1091522927);
        PLUGIN_MAP.put(RouterPlugin.class, 316833690);
        PLUGIN_MAP.put(LoadingBridge.class, 920658259);
        PLUGIN_MAP.put(MerchantHostPlugin.class, 317494678);
        PLUGIN_MAP.put(SessionPlugin.class, -790604713);
        PLUGIN_MAP.put(HomePlugin.class, 817290680);
        PLUGIN_MAP.put(TabPlugin.class, 413791123);
        PLUGIN_MAP.put(NetworkPlugin.class, 662215904);
        PLUGIN_MAP.put(StatusPlugin.class, -688237970);
        PLUGIN_MAP.put(AnalyticsPlugin.class, 1511925644);
        PLUGIN_MAP.put(FragmentPlugin.class, 1902418636);
        PLUGIN_MAP.put(MarkerPlugin.class, 1284619009);
        PLUGIN_MAP.put(TabContainer.class, 1236900750);
        PLUGIN_MAP.put(NetworkBridge.class, 502346458);
        PLUGIN_MAP.put(LifecycleBridge.class, -1258189845);
        PLUGIN_MAP.put(NotificationPlugin.class, 1595568168);
        PLUGIN_MAP.put(FragmentScheduler.class, 848329332);
        PLUGIN_MAP.put(ActivityBridge.class, 1561179559);
        // CaptureSession, ServiceBridge and the two face classes map to createPlugin cases that
        // wrap the very class they are registered under, each in a LazyServiceHolder rather than a
        // SimpleServiceHolder.
        PLUGIN_MAP.put(CaptureSession.class, 730576237);
        PLUGIN_MAP.put(ServiceBridge.class, -1968118858);
        PLUGIN_MAP.put(app.face.FaceVerifier.class, 1399279644);
        PLUGIN_MAP.put(app.face.FaceSupportChecker.class, -19178834);

        // Impl registrations resolve through createImpl. KopConfigLoader's -963649854, for
        // example, yields a SimpleServiceHolder of app.kop.convert.KopConfigProvider.
        IMPL_MAP.put(StringCallback.class, 420550879);
        IMPL_MAP.put(kop.bundle.PluginProvider.class, -586174288);
        IMPL_MAP.put(bundle.loader2.KopConfigSource.class, -1792303989);
        IMPL_MAP.put(app.kit.service.ServiceHubProvider.class, 1521577652);
        IMPL_MAP.put(status.ToggleState.class, -1083079096);
        IMPL_MAP.put(loader.KopConfigLoader.class, -963649854);
        IMPL_MAP.put(app.kxb3.KxbSettings.class, -55466758);

        // Singleton registrations resolve through createSingleton. Many of its cases wrap the
        // registered class itself in a SimpleServiceHolder. Some cases, such as ILogManager's
        // 1261527171, return a directly built provider object instead.
        SINGLETON_MAP.put(IKrnMultiTabNestedScrollView.class, 1027933327);
        SINGLETON_MAP.put(HuiDuManager.class, 1611550822);
        SINGLETON_MAP.put(RouterJumpManager.class, 658399280);
        SINGLETON_MAP.put(app.homepage.utils.DrawTimeManager.class, 1110442913);
        SINGLETON_MAP.put(StateLiveDataHolder.class, -616680197);
        SINGLETON_MAP.put(home.task.dialog.TaskDialogManager.class, 1300837335);
        SINGLETON_MAP.put(ScanRouterManager.class, 765396841);
        SINGLETON_MAP.put(bririrel.BririRelService.class, 326835744);
        SINGLETON_MAP.put(unread.UnreadCountHolder.class, -1890032988);
        SINGLETON_MAP.put(app.info.AppInfo.class, 1385996685);
        SINGLETON_MAP.put(app.config9.KvStorage.class, -1030474814);
        SINGLETON_MAP.put(ChatParams.class, -488116280);
        SINGLETON_MAP.put(com.kuaishou.merchant.core.notify.VelsaDexHelper.class, -395487385);
        SINGLETON_MAP.put(app.inflater.DataBindingInflater.class, -878156784);
        SINGLETON_MAP.put(app.activity.ActivityProvider.class, 1898062506);
        SINGLETON_MAP.put(app.capture.CaptureReportApi.class, 2076142867);
        SINGLETON_MAP.put(KDevProxyHeartBeat.class, 500889941);
        SINGLETON_MAP.put(KeyValueCache.class, 491574160);
        SINGLETON_MAP.put(com.kuaishou.merchant.message.chat.ChatMediaSender.class, 1693057022);
        SINGLETON_MAP.put(AudioMsgPlayHelper.class, 1280696336);
        SINGLETON_MAP.put(AudioPlayDeviceMonitor.class, -1231151491);
        SINGLETON_MAP.put(pluginservice.PluginService.class, -1062268846);
        SINGLETON_MAP.put(RecommendWordDataManager.class, 2073335969);
        SINGLETON_MAP.put(app.media.cache.MediaCacheHelper.class, 1796217792);
        SINGLETON_MAP.put(config.ConfigSource.class, -459026006);
        SINGLETON_MAP.put(im.customerservice.EmptySchemeHolder.class, -1946329958);
        SINGLETON_MAP.put(merchant.message.api.MessageApi.class, 1785634953);
        SINGLETON_MAP.put(merchantmessage.MerchantMessageService.class, 1692545300);
        SINGLETON_MAP.put(com.kuaishou.merchant.message.remind.MsgRemindManager.class, -1749022687);
        SINGLETON_MAP.put(cs.notice.CsInAppNoticeManager.class, 289636875);
        SINGLETON_MAP.put(app.uri2.UriRouter.class, 1947713573);
        SINGLETON_MAP.put(im.message.LinkStatusManager.class, 601699359);
        SINGLETON_MAP.put(MessageManager.class, 102370248);
        SINGLETON_MAP.put(solvenex.SolveNexBizManager.class, -1562091320);
        SINGLETON_MAP.put(com.kuaishou.merchant.message.util.MessageUnreadHelper.class, -646861830);
        SINGLETON_MAP.put(push.PushPlugin.class, 2099502800);
        SINGLETON_MAP.put(app.gate.Gate.class, -930908567);
        SINGLETON_MAP.put(solnetec.SolneTecChecker.class, 1066384349);
        SINGLETON_MAP.put(app.galvito.GalviTo.class, 189796357);
        SINGLETON_MAP.put(app.album.permission.AlbumPermissionControl.class, 1727441796);
        SINGLETON_MAP.put(ILogManager.class, 1261527171);
        SINGLETON_MAP.put(com.velbeno.gifshow.log.utils.LogConfig.class, -1513562766);
        SINGLETON_MAP.put(im.conversation.ConversationManager.class, -1138163629);
        SINGLETON_MAP.put(app.merchant.db.MerchantDbManager.class, 2014478407);
        SINGLETON_MAP.put(api.UserNameApi.class, 2107862642);
        SINGLETON_MAP.put(PassThroughManager.class, -1887566429);
        SINGLETON_MAP.put(im.passthrough.ServerTimeSync.class, -1072080303);
        SINGLETON_MAP.put(theme.ThemeConfig.class, 443836362);
    }

    /**
     * Looks a class up in IMPL_MAP. The returned index is the value that
     * IOCProviderImpl.createImpl switches on.
     */
    @Override
    public Integer mapImpl(Class clazz) {
        // PatchProxy is asked first with the class, this instance and the tag "2". Any result
        // other than the PatchProxyResult class object itself is cast to Integer and returned, and
        // the table is never read.
        Object result = PatchProxy.applyOneRefs(clazz, this, IOCMapperImpl.class, "2");
        if (result != PatchProxyResult.class) {
            return (Integer) result;
        }
        // Returns null for a class that is not registered. A null clazz makes
        // ConcurrentHashMap.get throw NullPointerException.
        return IMPL_MAP.get(clazz);
    }

    /**
     * Looks a class up in PLUGIN_MAP, to pass on to IOCProviderImpl.createPlugin.
     */
    @Override
    public Integer mapPlugin(Class clazz) {
        // Same short-circuit as mapImpl, but under the tag "3". Each method of this class passes a
        // different tag.
        Object result = PatchProxy.applyOneRefs(clazz, this, IOCMapperImpl.class, "3");
        if (result != PatchProxyResult.class) {
            return (Integer) result;
        }
        // Returns null for an unregistered class. A null clazz throws NullPointerException, as in
        // mapImpl.
        return PLUGIN_MAP.get(clazz);
    }

    /**
     * Looks a class up in SINGLETON_MAP, to pass on to IOCProviderImpl.createSingleton.
     */
    @Override
    public Integer mapSingleton(Class clazz) {
        // Same short-circuit as mapImpl, but under the tag "1".
        Object result = PatchProxy.applyOneRefs(clazz, this, IOCMapperImpl.class, "1");
        if (result != PatchProxyResult.class) {
            return (Integer) result;
        }
        // Returns null for an unregistered class. A null clazz throws NullPointerException.
        return SINGLETON_MAP.get(clazz);
    }
}
