/*
 * Shows a permission guide dialog when the container page becomes selected, but at most once per
 * waiting period stored in ConversationPrefs. E reads the page-select provider, X subscribes to
 * its true selection values, and showGuideDialog decides whether to show the dialog. Showing it
 * moves the next allowed time one day ahead. The onKnownClick handler moves it to three days after
 * the click.
 */
package com.kuaishou.merchant.message.home;

import android.view.View;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogHandle;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.page4.PageSelectable;

import messagebase.ConversationPrefs;
import messagebase.StringIds2;

import com.kwai.library.widget.popup.dialog.DefaultDialogStyle;

import eventlog.EventLogger;

import app.permission.PermissionManager;

import messagelog.Logger2;

import schedulers.Schedulers2;

public class PermissionGuidePresenter extends PresenterV2 {

    public static final String TAG = "ConversationPermissionSettingPresenter";
    /**
     * One day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    public static final long GUIDE_INTERVAL_MILLIS = 24 * 60 * 60 * 1000L;

    // ==================== Injected fields ====================
    public PageSelectable pageSelectProvider;           // cs_container_fragment

    /**
     * Filter predicate; only true selection values reach onPageSelected.
     */
    public static boolean isSelected(Boolean selected) throws Exception {
        return selected;
    }

    private void onPageSelected(Boolean selected) throws Exception {
        showGuideDialog();
    }

    /**
     * Opens the permission settings, passing F(), and then logs the click.
     */
    private void onGotoSettingsClick(DialogHandle dialog, View view) {
        PermissionManager.getInstance().openPermissionSettings(F());
        EventLogger.logClick("GOTO_SET_BOTTON");
    }

    public static void onKnownClick(DialogHandle dialog, View view) {
        // Sets the next allowed time to now plus three days (259,200,000 ms). Because the click
        // comes after the dialog was shown, this overwrites the one-day value written by
        // showGuideDialog.
        ConversationPrefs.setPermissionGuideValidTime(System.currentTimeMillis() + (24 * 60 * 60 * 1000L * 3));
        EventLogger.logClick("HAVE_KNOWN_BOTTON");
    }

    // =========================================================================
    // 生命周期方法
    // =========================================================================

    @Override
    public void E() {
        if (PatchProxy.applyVoid(null, this, PermissionGuidePresenter.class, "1")) {
            return;
        }
        pageSelectProvider = (PageSelectable) K("cs_container_fragment");
    }

    @Override
    public void X() {
        if (PatchProxy.applyVoid(null, this, PermissionGuidePresenter.class, "3")) {
            return;
        }
        super.X();
        // Each true selection value, observed on Schedulers2.MAIN, triggers showGuideDialog again.
        // The dialog's own checks decide whether it actually appears.
        t(pageSelectProvider.observePageSelect()
                .filter(selected -> isSelected(selected))
                .observeOn(Schedulers2.MAIN)
                .subscribe(selected -> onPageSelected(selected)));
    }

    /**
     * 显示权限引导弹窗
     */
    public final void showGuideDialog() {
        if (PatchProxy.applyVoid(null, this, PermissionGuidePresenter.class, "4")) {
            return;
        }
        Logger2.logDebug(TAG, "showGuideDialog");

        // 检查是否需要显示权限引导
        if (!PermissionManager.getInstance().shouldShowPermissionEntrance(F())) {
            Logger2.logDebug(TAG, "showGuideDialog,not need show");
            return;
        }

        // 检查是否在展示时间内
        long validTime = ConversationPrefs.getPermissionGuideValidTime();
        // A stored 0 means no time has been saved yet, so the dialog may show. Otherwise it shows
        // only once the current time reaches validTime. Example: validTime 1,000 and a current
        // time of 999 returns early.
        if (validTime != 0L) {
            long currentTime = System.currentTimeMillis();
            if (currentTime < validTime) {
                Logger2.logDebug(TAG, "showGuideDialog,validTime is false,return");
                return;
            }
        }

        try {
            // The builder gets the guide string ids and the two handlers: b0 receives
            // onGotoSettingsClick and a0 receives onKnownClick.
            DialogHandle.Builder builder = new DialogHandle.Builder(getActivity())
                    .f0(StringIds2.permission_guide_title)
                    .p0(StringIds2.permission_guide_positive)
                    .n0(StringIds2.permission_guide_negative)
                    .b0(
                            (dialog, view) -> onGotoSettingsClick(dialog, view)
                    )
                    .a0(
                            (dialog, view) -> onKnownClick(dialog, view)
                    )
                    .r(true);
            // The next allowed time is written only after this call returns. An exception here
            // skips that update and is only logged.
            DefaultDialogStyle.apply(builder).I(PopupInterface.o);

            // 更新展示时间
            ConversationPrefs.setPermissionGuideValidTime(System.currentTimeMillis() + GUIDE_INTERVAL_MILLIS);
            EventLogger.logGuideShow();
        } catch (Exception e) {
            Logger2.logFailure(TAG, "showGuideDialog" + e.getMessage());
        }
    }

    @Override
    public void s(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, PermissionGuidePresenter.class, "2")) {
            return;
        }
        super.s(view);
    }
}
