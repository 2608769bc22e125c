/*
 * An activity (marked deprecated) that asks the session plugin for a session, with itself as the
 * callback, as soon as it is created. When it is relaunched onto an existing task it finishes at
 * once. Otherwise it logs start-time checkpoints and updates a badge for logged-in users. onResult
 * logs a checkpoint on approval and finishes on refusal. finish always adds a custom transition,
 * and onDestroy disposes the held subscription on a background executor.
 */
package com.kuaishou.biz_misc;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kwai.robust.PatchProxy;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import app.account.LoginPlugin;
import app.account.PageViewModel;
import app.account.SessionPlugin;

import app.util.DisposableUtils;
import app.util.StartTimeLogger;

import app.main.AttrIds;
import io.reactivex.disposables.Disposable;

import app.service2.ServiceRegistry;

import executor.BackgroundExecutor;

@Deprecated
public class SplashActivity extends BaseFragmentActivity implements SessionPlugin.ActionCallback{
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, SplashActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        StartTimeLogger.instance.logStartTime("SplashActivity onCreate");
        ((SessionPlugin) ServiceRegistry.get(-790604713)).requestSession(this);
        // This flag is set when an existing task was brought forward instead of a new instance
        // being started; that case finishes without the steps below.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            try {
                finish();
            } catch (Exception e) {
                // A failing finish is logged instead of crashing onCreate.
                ShopErrorLog.logError("SplashActivityOnCreateErro","",e);
            }
            return;
        }

        StartTimeLogger.instance.logStartTime("SplashActivity point1");
        // The badge is updated with 2 and an empty string only when a user is logged in.
        if (((LoginPlugin) ServiceRegistry.get(1005742908)).isLoggedIn()) {
            ((PageViewModel) ServiceRegistry.get(-1296014602)).updateBadge(2, "");

        }
        StartTimeLogger.instance.logStartTime("SplashActivity point2");
        StartTimeLogger.instance.logStartTime("SplashActivity point3");
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, SplashActivity.class, "2")) {
            return;
        }
        super.onResume();
    }

    /**
     * Disposed in onDestroy through DisposableUtils.disposeQuietly.
     */
    public Disposable disposable;

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, SplashActivity.class, "3")) {
            return;
        }
        // Disposal is queued on the background executor before super.onDestroy, so it may finish
        // after the activity is destroyed.
        BackgroundExecutor.execute(this::disposeSubscription);
        super.onDestroy();
    }

    private void disposeSubscription() {
        DisposableUtils.disposeQuietly(disposable);
    }

    @Override
    public boolean shouldCheckUpgrade() {
        // Opts this page out of the upgrade check.
        return false;
    }
    
    /**
     * Invoked when check privacy prompt state finished
     *
     * @param approve true to approve it, false the other way.
     */
    @Override
    public void onResult(boolean approve) {
        if (PatchProxy.isSupport(SplashActivity.class) && PatchProxy.applyVoidOneRefs(approve, this, SplashActivity.class, "4")) {
            return;
        }
        ShopCodebaseLog.debug("SplashActivity", "checkPrivacyPromptState onResult approve = " + approve);
        // A refusal finishes the activity, which also plays the transition set in finish.
        if (approve) {
            StartTimeLogger.instance.logStartTime("SplashActivity onResult");
        } else {
            finish();
        }
    }

    @Override
    public String getPageName() {
        return "splash_page";
    }

    @Override
    public void finish() {
        if (PatchProxy.applyVoid(null, this, SplashActivity.class, "5")) {
            return;
        }
        super.finish();
        // Called after super.finish so the two AttrIds resources become the exit animation.
        overridePendingTransition(AttrIds.attrIdFirst, AttrIds.attrIdSecond);
    }
}
