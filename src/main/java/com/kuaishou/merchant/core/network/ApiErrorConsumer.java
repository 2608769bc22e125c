/*
 * Checks each value passing through a reactive stream and turns any ApiResponse whose result code
 * is not the success code into a thrown exception, which ends the stream with an error. For a
 * non-success response it first logs the request URL. If the environment reports a first run, it
 * always throws KwaiException. Otherwise codes 109, -401, 6001 and 6002 log the account out, mark
 * login as required and throw a plain Exception with the localized login-expired text; any other
 * code throws KwaiException.
 */
package com.kuaishou.merchant.core.network;

import com.kwai.robust.PatchProxy;
import com.velbeno.retrofit.model.KwaiException;

import api.ApiResponse;
import appcontext.AppContext;
import app.plugin3.AccountHost;
import app.plugin3.EnvConfig;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import locator.ServiceLocator;

import logging.Logger;

import registry.ComponentRegistry;

import res.StringIds;

public class ApiErrorConsumer implements Consumer<Object> {


    /**
     * 成功code
     */
    public static int SUCCESS_CODE = 1;
    /**
     * 用于退出登录 Code
     */
    public static final int LOGOUT_CODE_109 = 109;
    public static final int LOGOUT_CODE_401 = -401;
    public static final int LOGOUT_CODE_6001 = 6001;
    public static final int LOGOUT_CODE_6002 = 6002;

    @Override
    public void accept(@NonNull Object t) throws Exception {
        // When PatchProxy reports that it handled the call, the body below is skipped.
        if (PatchProxy.applyVoidOneRefs(t, this, ApiErrorConsumer.class, "1")) {
            return;
        }
        // Values that are not an ApiResponse pass through without any check.
        if (!(t instanceof ApiResponse)) return;

        int resultCode = ((ApiResponse) t).getResultCode();
        if (resultCode != SUCCESS_CODE) {

            // The catch means a missing raw response or request only skips the log line and does
            // not stop the error handling below.
            try {
                Logger.logArgs("KwaiExceptionConsumer", "error url ", ((ApiResponse) t).getRawResponse().request().url());
            } catch (Throwable throwable) { }
            final boolean firstRun = ((EnvConfig) ServiceLocator.get(1656278170)).isFirstRun();
            boolean isOldVersion = firstRun;
            if(isOldVersion) {
                throw new KwaiException((ApiResponse) t);
            } else {
                if (resultCode == LOGOUT_CODE_109 || resultCode == LOGOUT_CODE_401 || resultCode == LOGOUT_CODE_6001 || resultCode == LOGOUT_CODE_6002) {
                    Logger.logArgs("KwaiExceptionConsumer", "error code 109/401/6001/6002 url 退出登录流程", ((ApiResponse) t).getRawResponse().request().url());
                    ((AccountHost) ServiceLocator.get(1005742908)).logout();
                    ((AccountHost) ServiceLocator.get(1005742908)).setLoginRequired(true);
                    // Logout and the login-required flag are set before the throw, so the account
                    // state changes even though the caller only sees the exception.
                    throw new Exception(((AppContext) ComponentRegistry.get(1898062506)).getApplication().getString(StringIds.loginExpired));
                } else
                    throw new KwaiException((ApiResponse) t);
            }
        }
    }
}
