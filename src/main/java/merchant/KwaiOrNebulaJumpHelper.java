/*
 * Opens a deep-link scheme in one of two apps, chosen by which package is installed, and reports
 * each outcome as an integer code through an RxJava Observable. jumpWithScheme checks the scheme,
 * picks the target, rewrites the scheme when only the second package is present and launches an
 * Intent. It then subscribes to openAppOrNebula, whose authorize call runs a login and asks the
 * server whether the accounts match, and maps that answer to more codes. No emitter here is ever
 * completed, so subscribers get values but no onComplete.
 */
package merchant;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.util.AppUtils2;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.auth.ILoginListener;
import com.kwai.auth.common.InternalResponse;
import com.kwai.auth.common.KwaiConstants;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.jetbrains.annotations.NotNull;

import api.config.CustomerServiceApi;
import api.config.NetworkUtils2;

import app.activity.ActivityProvider;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import app.registry.ProviderRegistry;

import kwaiauth.KwaiAuth;
import kwaiauth.request.KwaiAuthRequest;

public class KwaiOrNebulaJumpHelper {
    public static final String TAG = "KwaiOrNebulaJumpHelper";

    public static final int SAME_USER_CODE = 100681;
    public static final int DIFF_USER_CODE = 100680;
    public static final int AUTH_ERROR_CODE = 10002;
    public static final int CANCEL_CODE = -1;         // 用户取消授权错误码

    /**
     * Each subscription starts a new authorization for the given platform, so subscribing twice
     * runs the login twice.
     */
    public static Observable<Integer> openAppOrNebula(Activity currentActivity, @KwaiConstants.Platform final String type) {
        // A patch hook result other than the PatchProxyResult.class sentinel replaces the method
        // body; the other methods use the same pattern.
        Object result = PatchProxy.applyTwoRefs(currentActivity, type, null, KwaiOrNebulaJumpHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (Observable<Integer>) result;
        }
        // 授权登录
        return Observable.create(emitter -> KwaiOrNebulaJumpHelper.authorize(type, currentActivity, emitter));
    }

    public static Observable<Integer> jumpWithScheme(String scheme) {
        Object result = PatchProxy.applyOneRefs(scheme, null, KwaiOrNebulaJumpHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (Observable<Integer>) result;
        }

        // Installation is checked once, when jumpWithScheme is called, not when the returned
        // Observable is subscribed.
        boolean isKwaiInstalled = AppUtils2.isPackageInstalled(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication(), "com.smile.gifmaker");
        boolean isNebulaInstalled = AppUtils2.isPackageInstalled(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getApplication(), "com.kuaishou.nebula");

        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NotNull ObservableEmitter<Integer> emitter) throws Exception {
                if (PatchProxy.applyVoidOneRefs(emitter, this, getClass(), "1")) {
                    return;
                }
                // An empty or unsupported scheme emits 12, and the emitter stays open.
                if (TextUtils.isEmpty(scheme)) {
                    emitter.onNext(12);
                    return;
                }

                final String part = SchemeIntentHelper.getUrlScheme(scheme);
                // 仅支持kwai和ksnebula
                if (TextUtils.isEmpty(part) || !("kwai".equals(part) || "ksnebula".equals(part))) {
                    emitter.onNext(12);
                    return;
                }

                ShopCodebaseLog.debug("merchant_scheme", "scheme  = " + part);

                if (!isKwaiInstalled && !isNebulaInstalled) {
                    emitter.onNext(10);
                    return;
                }

                final String platform;
                String jumpScheme = scheme;
                if (!isKwaiInstalled) {
                    jumpScheme = scheme.replaceFirst("kwai", "ksnebula");
                    platform = "nebula_app";
                } else {
                    platform = "kwai_app";
                }
                final Intent intent = SchemeIntentHelper.parseIntent(jumpScheme);
                final boolean finalIsKwaiInstalled = isKwaiInstalled;
                if (intent == null) {
                    ShopErrorLog.logMessage("SchemeIntentHelper", "get intent fail");
                    // The code depends on the chosen package: 22 for the second, 12 for the first.
                    emitter.onNext(!finalIsKwaiInstalled ? 22 : 12);
                    return;
                }

                // A scheme that is not chat or post is launched here, emitting 0 or 1, or 16 or 26
                // if startActivity throws. Either way, execution goes on into the authorization
                // below.
                if (!SchemeIntentHelper.isChatOrPostScheme(jumpScheme)) {
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.Companion.get().getApplication().startActivity(intent);
                        emitter.onNext(isKwaiInstalled ? 0 : 1);
                    } catch (Throwable t) {
                        emitter.onNext(isKwaiInstalled ? 16 : 26);
                    }
                }

                // Authorization runs on the last created activity. Its code is mapped as follows:
                // different user 13/23, same user launches the Intent, cancel 14/24, -1006 to 11,
                // -1005 to 10, anything else 16/26. The first value of each pair is for the first
                // package.
                openAppOrNebula(App.Companion.get().getLastCreatedActivity(), platform)
                        .subscribe(integer -> {
                    if (integer == DIFF_USER_CODE) {
                        emitter.onNext(finalIsKwaiInstalled ? 13 : 23);
                    } else if (integer == SAME_USER_CODE) {
                        try {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.Companion.get().getApplication().startActivity(intent);
                            emitter.onNext(isKwaiInstalled ? 0 : 1);
                            // 直接跳转
                        } catch (Throwable e) {
                            emitter.onNext(!finalIsKwaiInstalled ? 26 : 16);
                        }
                    } else if (integer == CANCEL_CODE) {
                        emitter.onNext(finalIsKwaiInstalled ? 14 : 24);
                    } else if (integer == -1006) {
                        emitter.onNext(11);
                    } else if (integer == -1005) {
                        emitter.onNext(10);
                    } else {
                        emitter.onNext(!finalIsKwaiInstalled ? 26 : 16);
                    }
                }, e -> {
                    // An authorization error emits no code and only shows a confirmation dialog
                    // for the parsed Intent.
                    SchemeIntentHelper.showIntentConfirmDialog(intent, !finalIsKwaiInstalled);
                });
            }
        }).doOnNext(integer -> logErrorCode(integer));
    }

    /**
     * Success, failure and cancel each push one value, or an error, into the emitter supplied by
     * openAppOrNebula.
     */
    public static void authorize(@KwaiConstants.Platform String platform,
                                  Activity activity, ObservableEmitter<Integer> emitter) throws Exception {
        ILoginListener loginListener = new ILoginListener() {
            @Override
            public void onSuccess(@NonNull @NotNull InternalResponse response) {
                if (PatchProxy.applyVoidOneRefs(response, this, getClass(), "1")) {
                    return;
                }

                // get code
                String authCode = response.getCode();
                // An empty auth code becomes an error, which jumpWithScheme turns into the
                // confirmation dialog.
                if (TextUtils.isEmpty(authCode)) {
                    ShopCodebaseLog.warn(TAG, "get auth code fail!");
                    emitter.onError(new Throwable("get auth code fail!"));
                    return;
                }

                // post code to get openId
                NetworkUtils2.create(CustomerServiceApi.class).getOpenId(authCode)
                        .map(new ResponseConsumer<>())
                        .subscribe(resonse -> {
                            // The server's same-user flag picks SAME_USER_CODE or DIFF_USER_CODE;
                            // a network failure goes to onError instead.
                            boolean isSameUser = resonse.mSameUser;
                            ShopCodebaseLog.debug(TAG, "isSameUser = " + isSameUser);
                            emitter.onNext(isSameUser ? SAME_USER_CODE : DIFF_USER_CODE);
                        }, e -> {
                            ShopCodebaseLog.error(TAG, " openId ", e);
                            emitter.onError(e);
                        });
            }

            @Override
            public void onFailed(String platform, int code, String msg) {
                if (PatchProxy.isSupport(getClass())) {
                    if (PatchProxy.applyVoidThreeRefs(platform, code, msg, this, getClass(), "2")) {
                        return;
                    }
                }

                ShopCodebaseLog.errorFormatted(TAG, "code error is " + code + " and msg is " + msg);
                // The raw failure code is emitted as a value, so a failure code of -1 looks the
                // same as a cancel downstream.
                emitter.onNext(code);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                    return;
                }

                emitter.onNext(CANCEL_CODE);
            }
        };

        // Fixed settings: the literal state "state", response type "code", auth way 1, and a scope
        // holding only the platform.
        KwaiAuthRequest request = new KwaiAuthRequest.Builder()
                .setState("state")
                .setResponseType("code")
                .setAuthWay(1)
                .setScope(new String[]{platform})
                .build();
        KwaiAuth.getInstance().login(activity, request, loginListener);
    }

    public static void logErrorCode(Integer integer) throws Exception {
        // 0 and 1 follow a successful startActivity. Every other code is logged, for example 12
        // for an unsupported scheme.
        if (integer != 0 && integer != 1) {
            ShopErrorLog.logMessage("KwaiOrNebulaJumpHelper", "errorCode = " + integer);
        }
    }
}
