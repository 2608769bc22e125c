/*
 * Reacts to failed image loads: when the failure's cause is an HTTP 401 OkHttpException, it asks
 * IMTokenManager for a forced token fetch. Two static flags shared by every instance gate this.
 * sIsRefreshing blocks a second fetch while one is pending. sSuccessfulRefresh blocks any further
 * fetch for as long as it stays true after a success.
 */
package com.velbeno.gifshow.message.kwailink;

import androidx.annotation.NonNull;

import image.ImageInfo;

import com.facebook.drawee.controller.BaseControllerListener;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.message.network.ExceptionHandlingConsumer;
import com.velbeno.image.network.OkHttpException;

public class RefreshTokenListener extends BaseControllerListener<ImageInfo> {
    public static boolean sIsRefreshing = false;

    public static boolean sSuccessfulRefresh = false;

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(id, throwable, this, RefreshTokenListener.class, "1")) {
            return;
        }
        // Only a failure whose direct cause is an OkHttpException is handled; a null throwable or
        // an error wrapped any other way is ignored.
        if ((throwable != null) && (throwable.getCause() instanceof OkHttpException)) {
            OkHttpException ex = (OkHttpException) throwable.getCause();
            if (!sIsRefreshing && !sSuccessfulRefresh && ex.code() == 401) {
                // Set before subscribing so that failures arriving while the fetch is pending skip
                // this branch.
                sIsRefreshing = true;
                IMTokenManager.instance.fetchToken(true)
                        .subscribe(apiResult -> {
                            // Both flags change on success, so later 401s no longer start a fetch.
                            sIsRefreshing = false;
                            sSuccessfulRefresh = true;
                        }, new ExceptionHandlingConsumer() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "1")) {
                                    return;
                                }
                                // Only the pending flag is cleared, so the next 401 may try again;
                                // this override does not call ExceptionHandler the way the base
                                // consumer does.
                                sIsRefreshing = false;
                            }
                        });
            }
        }
    }
}
