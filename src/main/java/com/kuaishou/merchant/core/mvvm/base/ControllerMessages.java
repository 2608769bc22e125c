/*
 * Builds controller messages and carries them out on a FragmentActivity: finish it, open a URL
 * through UrlRouter, or set the login service's auto-login flag. observeMessages subscribes to the
 * controller-message LiveData of every BaseViewModel among a binding map's values and sends each
 * emitted message to handleMessage. The create methods store their parameters under the same key
 * constants that handleMessage reads back.
 */
package com.kuaishou.merchant.core.mvvm.base;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.UrlRouter;

import viewmodel.BaseViewModel;

import app.service2.ServiceRegistry;

import app.account.LoginPlugin;

public class ControllerMessages {

    /**
     * Key for the URL in ROUTER messages.
     */
    public static final String ROUTER_PARAMS_KEY = "router_params";
    /**
     * Key for the Boolean that LOGIN messages pass to setAutoLogin.
     */
    public static final String CLEAR_STACK_KEY = "clearStack";

    public static void observeMessages(FragmentActivity activity, LifecycleOwner owner, SparseArray<Object> bindingMap) {
        if( PatchProxy.applyVoidThreeRefs(activity, owner, bindingMap, null, ControllerMessages.class, "5"))
        { return; }
        // Any null argument makes the call a no-op.
        if (activity == null || owner == null || bindingMap == null) return;
        // Values that are not BaseViewModel instances are skipped.
        for (int i = 0, size = bindingMap.size(); i < size; i++) {
            Object v = bindingMap.valueAt(i);
            if (v instanceof BaseViewModel) {
                BaseViewModel vm = (BaseViewModel) v;
                // Drops observers this owner added earlier, so calling this again does not deliver
                // each message twice.
                if (vm.getControllerMessage().hasObservers()) {
                    vm.getControllerMessage().removeObservers(owner);
                }
                // Clears the last message first, since LiveData would replay it to the new
                // observer, for example finishing a recreated activity again; the null that is
                // delivered instead is ignored by handleMessage.
                vm.getControllerMessage().setValue(null);
                vm.getControllerMessage().observe(owner, message -> {
                    // Observation follows owner's lifecycle: messages arrive only while it is at
                    // least started, and the observer is removed when it is destroyed.
                    handleMessage(activity, message);
                });
            }
        }
    }

    public static BaseControllerMessage createFinishMessage() {
        Object result = PatchProxy.apply(null, null, ControllerMessages.class, "1");
        if (result != PatchProxyResult.class)
        { return (BaseControllerMessage) result; }
        return new BaseControllerMessage(BaseControllerMessage.ControllerAction.FINISH);
    }

    public static BaseControllerMessage createRouterMessage(String url) {
        Object result = PatchProxy.applyOneRefs(url, null, ControllerMessages.class, "2");
        if (result != PatchProxyResult.class)
        { return (BaseControllerMessage) result; }
        BaseControllerMessage message = new BaseControllerMessage(BaseControllerMessage.ControllerAction.ROUTER);
        return message.putParam(ROUTER_PARAMS_KEY, url);
    }

    /**
     * Builds a LOGIN message whose CLEAR_STACK_KEY value handleMessage passes on to setAutoLogin.
     */
    public static BaseControllerMessage createClearStackMessage(boolean clearStack) {
        if (PatchProxy.isSupport(ControllerMessages.class)) {
            Object result = PatchProxy.applyOneRefs(clearStack, null, ControllerMessages.class, "4");
            if (result != PatchProxyResult.class)
            { return (BaseControllerMessage) result; }
        }
        BaseControllerMessage message = new BaseControllerMessage(BaseControllerMessage.ControllerAction.LOGIN);
        return message.putParam(CLEAR_STACK_KEY, clearStack);
    }

    public static void handleMessage(FragmentActivity activity, BaseControllerMessage message) {
        // Null is what observeMessages seeds each LiveData with, so it is skipped.
        if (message == null) return;
        // Action codes other than the three constants fall through with no effect.
        switch (message.action) {
            case BaseControllerMessage.ControllerAction.FINISH:
                activity.finish();
                break;
            case BaseControllerMessage.ControllerAction.ROUTER:
                Object url = message.params.get(ROUTER_PARAMS_KEY);
                // A missing or non-String URL does nothing.
                if (url instanceof String) {
                    UrlRouter.openUrl((String) url);
                }
                break;
            case BaseControllerMessage.ControllerAction.LOGIN:
                Object clearStack = message.params.get(CLEAR_STACK_KEY);
                // createClearStackMessage(true) stores Boolean TRUE and leads to
                // setAutoLogin(true); the login service is looked up from ServiceRegistry by a
                // fixed id.
                if (clearStack instanceof Boolean) {
                    ((LoginPlugin) ServiceRegistry.getService(1005742908)).setAutoLogin((Boolean) clearStack);
                } else {
                    // 未携带clearStack参数时默认传false
                    ((LoginPlugin) ServiceRegistry.getService(1005742908)).setAutoLogin(false);
                }
                break;
        }
    }
}
