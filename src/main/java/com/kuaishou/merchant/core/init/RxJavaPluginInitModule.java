/*
 * Installs a global RxJava error handler that logs errors RxJava cannot deliver, such as those a
 * source throws after its subscriber has cancelled.
 */
package com.kuaishou.merchant.core.init;

import android.app.Application;

import app.log3.ShopCodebaseLog;

import io.reactivex.plugins.RxJavaPlugins;

public class RxJavaPluginInitModule {
    public static void installRxJavaErrorHandler(Application application) {
        RxJavaPlugins.setErrorHandler(RxJavaPluginInitModule::onRxError);
    }

    private static void onRxError(Throwable throwable) throws Exception {
        ShopCodebaseLog.error("RxJavaPluginInitModule", "RxJava下游已经取消了订阅，但是source仍然抛出异常.", throwable);
    }
}
