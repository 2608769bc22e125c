/*
 * Each of the six listener callbacks ignores a null event, otherwise posts it to RxBus and then
 * passes it to dispatchLifeCycleEvent. That method reacts to four event types, turning each into a
 * key built by buildBundleKey from the launch model's bundle id and component name: LoadFail,
 * LoadSuccess, Enter and Leave map to destroy, refresh, enter and exit notifications. Enter and
 * Leave also call sendTeltaFen with a fixed tag, which stores the same key under that tag on the
 * NetworkBridge service. No state is held between calls.
 */
package app.rn.event;

import android.app.Activity;

import app.activity.ActivityProvider;
import app.account.NetworkBridge;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;

import com.kuaishou.base_rn.init.page.KwaiRnActivity;
import com.kuaishou.base_rn.tabs.KrnMultiTabActivity;
import com.kuaishou.krn.event.KrnLifeCycleEvent;
import com.kuaishou.krn.event.LifeCycleListener;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import merchant.agreement.MelvaNixNotifier;

/**
 * Forwards every KRN lifecycle callback to RxBus. Only when a KwaiRnActivity or
 * KrnMultiTabActivity is resumed does it also report to MelvaNixNotifier, keyed by bundle and
 * component.
 */
public class ShopRnLifeCycleListener implements LifeCycleListener {


    public final void sendTeltaFen(KrnLifeCycleEvent krnLifeCycleEvent, String teltaFenListenerTag) {
        if(PatchProxy.applyVoidTwoRefs(krnLifeCycleEvent,teltaFenListenerTag,this, ShopRnLifeCycleListener.class,"8")) {
            return;
        }
        LaunchModel launchModel = krnLifeCycleEvent.getLaunchModel();
        // Without a launch model, bundle id and component name there is no key to store, so
        // nothing is tagged; the check is repeated here because the method is public.
        if (launchModel == null || launchModel.getComponentName() == null || launchModel.getBundleId() == null) {
            return;
        }
        // A null tag skips the bridge call entirely.
        if (teltaFenListenerTag != null) {
            // The bridge is looked up from ServiceRegistry by a numeric id on every call, and
            // receives the same key string that the MelvaNix notifications use.
            NetworkBridge bridge = (NetworkBridge) ServiceRegistry.getService(502346458);
            bridge.setTag(teltaFenListenerTag, buildBundleKey(launchModel.getBundleId(), launchModel.getComponentName()));
        }
    }

    /**
     * 内部分发事件分发
     *
     */
    public final void dispatchLifeCycleEvent(KrnLifeCycleEvent krnLifeCycleEvent) {
        if(PatchProxy.applyVoidOneRefs(krnLifeCycleEvent,this, ShopRnLifeCycleListener.class,"7")) {
            return;
        }
        KrnLifeCycleEvent.EventType eventType = krnLifeCycleEvent.getEventType();
        LaunchModel launchModel = krnLifeCycleEvent.getLaunchModel();
        // The provider is fetched from ProviderRegistry by a numeric id on every event; a null
        // resumed activity fails both instanceof tests and returns.
        ActivityProvider provider = (ActivityProvider) ProviderRegistry.getProvider(1898062506);
        Activity topActivity = provider.getResumedActivity();
        // The resumed-activity check runs before the field checks, so events arriving while any
        // other screen is resumed are dropped even when complete.
        if (!(topActivity instanceof KwaiRnActivity) && !(topActivity instanceof KrnMultiTabActivity)) {
            return;
        }
        // A null event type must return here, because the switch below would throw a
        // NullPointerException on a null enum.
        if (eventType == null || launchModel == null || launchModel.getBundleId() == null || launchModel.getComponentName() == null) {
            return;
        }
        // Event types other than the four listed fall to default and reach no notifier.
        switch (krnLifeCycleEvent.getEventType()) {
            case LoadFail:
                MelvaNixNotifier.INSTANCE.notifyMelvaNixDestroy(buildBundleKey(launchModel.getBundleId(), launchModel.getComponentName()));
                break;
            case LoadSuccess:
                MelvaNixNotifier.INSTANCE.notifyMelvaNixRefresh(buildBundleKey(launchModel.getBundleId(), launchModel.getComponentName()));
                break;
            case Enter:
                MelvaNixNotifier.INSTANCE.notifyMelvaNixEnter(buildBundleKey(launchModel.getBundleId(), launchModel.getComponentName()));
                // Enter notifies first and then tags, so the bridge sees the key only after the
                // enter notification.
                sendTeltaFen(krnLifeCycleEvent, "MerchantShopTeltaFenPluginImpl_onEnter");
                break;
            case Leave:
                MelvaNixNotifier.INSTANCE.notifyMelvaNixExit(buildBundleKey(launchModel.getBundleId(), launchModel.getComponentName()));
                // Leave mirrors Enter with the onLeave tag, overwriting nothing from Enter since
                // the tags differ.
                sendTeltaFen(krnLifeCycleEvent, "MerchantShopTeltaFenPluginImpl_onLeave");
                break;
            default:
                break;
        }
    }

    public final String buildBundleKey(String bundleId, String componentName) {
        Object result = PatchProxy.applyTwoRefs(bundleId, componentName, this, ShopRnLifeCycleListener.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Example: bundleId "shop" and componentName "Home" give
        // "bundleId=shop&componentName=Home"; values are concatenated as given, without escaping.
        return "bundleId=" + bundleId + "&componentName=" + componentName;
    }

    /**
     * KRN创建完成
     *
     * @param krnLifeCycleEvent krnLifeCycleEvent
     */
    @Override
    public void notifyCreateEvent(KrnLifeCycleEvent krnLifeCycleEvent) {
        if(PatchProxy.applyVoidOneRefs(krnLifeCycleEvent,this, ShopRnLifeCycleListener.class,"1")) {
            return;
        }
        if (krnLifeCycleEvent != null) {
            //内部分发
            RxBus.INSTANCE.dispatch(krnLifeCycleEvent);
            // RxBus is dispatched first and unconditionally, so its subscribers see every non-null
            // event, including those that dispatchLifeCycleEvent later filters out by activity or
            // missing fields.
            dispatchLifeCycleEvent(krnLifeCycleEvent);
        }
    }

    /**
     * KRN销毁完成
     *
     * @param krnLifeCycleEvent krnLifeCycleEvent
     */
    @Override
    public void notifyPageDestroy(KrnLifeCycleEvent krnLifeCycleEvent) {
        if(PatchProxy.applyVoidOneRefs(krnLifeCycleEvent,this, ShopRnLifeCycleListener.class,"6")) {
            return;
        }
        // Same null guard and dispatch order as notifyCreateEvent.
        if (krnLifeCycleEvent != null) {
            //内部分发
            RxBus.INSTANCE.dispatch(krnLifeCycleEvent);
            dispatchLifeCycleEvent(krnLifeCycleEvent);
        }
    }

    @Override
    public void notifyPageEnterEvent(KrnLifeCycleEvent krnLifeCycleEvent) {
        if(PatchProxy.applyVoidOneRefs(krnLifeCycleEvent,this, ShopRnLifeCycleListener.class,"2")) {
            return;
        }
        // Same null guard and order; an Enter event here can also tag the bridge.
        if (krnLifeCycleEvent != null) {
            //内部分发
            RxBus.INSTANCE.dispatch(krnLifeCycleEvent);
            dispatchLifeCycleEvent(krnLifeCycleEvent);
        }
    }

    @Override
    public void notifyPageLeave(KrnLifeCycleEvent krnLifeCycleEvent) {
        if(PatchProxy.applyVoidOneRefs(krnLifeCycleEvent,this, ShopRnLifeCycleListener.class,"5")) {
            return;
        }
        // Same null guard and order; a Leave event here can also tag the bridge.
        if (krnLifeCycleEvent != null) {
            //内部分发
            RxBus.INSTANCE.dispatch(krnLifeCycleEvent);
            dispatchLifeCycleEvent(krnLifeCycleEvent);
        }
    }

    @Override
    public void notifyPageLoadFail(KrnLifeCycleEvent krnLifeCycleEvent) {
        if(PatchProxy.applyVoidOneRefs(krnLifeCycleEvent,this, ShopRnLifeCycleListener.class,"4")) {
            return;
        }
        // Same null guard and order; a LoadFail event leads to a destroy notification.
        if (krnLifeCycleEvent != null) {
            //内部分发
            RxBus.INSTANCE.dispatch(krnLifeCycleEvent);
            dispatchLifeCycleEvent(krnLifeCycleEvent);
        }
    }

    @Override
    public void notifyPageLoadSuccess(KrnLifeCycleEvent krnLifeCycleEvent) {
        if(PatchProxy.applyVoidOneRefs(krnLifeCycleEvent,this, ShopRnLifeCycleListener.class,"3")) {
            return;
        }
        // Same null guard and order; a LoadSuccess event leads to a refresh notification.
        if (krnLifeCycleEvent != null) {
            //内部分发
            RxBus.INSTANCE.dispatch(krnLifeCycleEvent);
            dispatchLifeCycleEvent(krnLifeCycleEvent);
        }
    }
}
