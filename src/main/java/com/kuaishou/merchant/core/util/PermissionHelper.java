/*
 * Runs runtime-permission requests for an Activity as RxJava streams, with an optional in-app
 * explanation dialog before the request and a denied-permission dialog after it. requestPermission
 * and requestPermissionWithRx return an already-granted Permission at once when nothing is
 * missing. Otherwise a dialog step runs on SchedulerHolder.MAIN and pushes Integer codes into an
 * emitter, and each code is flat-mapped into a request step, either requestPermissionInternal or
 * PermissionUtils.request. The dialog step builds a dialog only when the list holds a storage
 * permission; otherwise it emits NO_PERMISSION and completes at once, so the request still
 * follows. After a denial on the RxPermissions path, handlePermissionResult may show a rationale
 * that lists the missing permissions.
 */
package com.kuaishou.merchant.core.util;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import merchant2.ResourceIds;
import merchant2.TimeTextResIds;

import scheduler.SchedulerHolder;

import ui.DialogBuilder;

import dialoglisteners.DefaultDialogListener;

public class PermissionHelper {

    /**
     * Emitted only by onConfirmClick, and only when its onCancel flag is true.
     */
    public static final int CANCELLED = -1;

    /**
     * Emitted when the permission list needs no dialog, and by onCancelClick. The flatMap steps in
     * this class ignore which code arrives.
     */
    public static final int NO_PERMISSION = 0;

    public static boolean hasPermissions(Activity activity, String... permissions) {
        Object applyResult = PatchProxy.applyTwoRefs(activity, permissions, null, PermissionHelper.class, "4");

        if (applyResult != PatchProxyResult.class) {
            return ((Boolean) applyResult).booleanValue();
        }

        // Stops at the first permission PermissionUtils reports as missing; an empty list gives
        // true.
        boolean result = true;
        for (String permission : permissions) {
            if (!PermissionUtils.hasPermission(activity, permission)) {
                result = false;
                break;
            }
        }
        return result;
    }

    public static void requestPermissions(Activity activity, Emitter<Integer> emitter,
                                          int dialogTitle,
                                          int dialogConfirmText,
                                          String[] permissions) {
        if (PatchProxy.isSupport(PermissionHelper.class) && PatchProxy.applyVoid(new Object[]{activity, emitter, Integer.valueOf(dialogTitle), Integer.valueOf(dialogConfirmText), permissions}, null, PermissionHelper.class, "5")) {
            return;
        }
        // Passes onCancel as false, so onConfirmClick never emits CANCELLED on this path.
        requestStoragePermissions(activity, emitter, dialogTitle, dialogConfirmText, permissions, false);
    }

    public static void requestStoragePermissions(Activity activity, Emitter<Integer> emitter,
                                                 int dialogTitle,
                                                 int dialogConfirmText,
                                                 String[] permissions,
                                                 boolean onCancel) {
        boolean isRequestStoragePermission = false;
        if (PatchProxy.isSupport(PermissionHelper.class) && PatchProxy.applyVoid(new Object[]{activity, emitter, Integer.valueOf(dialogTitle), Integer.valueOf(dialogConfirmText), permissions, Boolean.valueOf(onCancel)}, null, PermissionHelper.class, "6")) {
            return;
        }
        // Only WRITE_ or READ_EXTERNAL_STORAGE leads to the dialog. For example, {CAMERA} emits
        // NO_PERMISSION and completes with no UI, while {CAMERA, READ_EXTERNAL_STORAGE} goes on to
        // showPermissionDialog.
        for (String permission : permissions) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                isRequestStoragePermission = true;
                break;
            }
        }
        if (!isRequestStoragePermission) {
            emitter.onNext(NO_PERMISSION);
            // Completing here means the dialog's dismiss listener, the other completion path, is
            // never involved.
            emitter.onComplete();

            return;
        }

        showPermissionDialog(activity, emitter, dialogTitle, dialogConfirmText, onCancel);
    }

    public static void requestPermissionsWithDefaults(Activity activity,
                                                      Emitter<Integer> emitter,
                                                      String[] permissions) {
        if (PatchProxy.applyVoidThreeRefs(activity, emitter, permissions, null, PermissionHelper.class, "7")) {
            return;
        }
        requestPermissions(activity, emitter, TimeTextResIds.permissionDialogTitle,
                TimeTextResIds.permissionDialogContent, permissions);
    }

    public static void requestSinglePermission(Activity activity,
                                               String permission,
                                               ObservableEmitter<Integer> emitter)
            throws Exception {
        // Wraps the one permission in a one-element array and uses the default title and content
        // texts.
        requestPermissions(activity, emitter, TimeTextResIds.permissionDialogTitle,
                TimeTextResIds.permissionDialogContent, new String[]{permission});
    }

    public static void requestSinglePermissionWithDefaults(Activity activity,
                                                           String permission,
                                                           ObservableEmitter<Integer> emitter)
            throws Exception {
        // Goes through requestPermissionsWithDefaults, so that method's PatchProxy check also
        // applies.
        requestPermissionsWithDefaults(activity, emitter, new String[]{permission});
    }


    public static void showPermissionDialog(Activity activity,
                                            Emitter<Integer> emitter,
                                            int dialogTitle,
                                            int dialogConfirmText,
                                            boolean onCancel) {
        if (PatchProxy.isSupport(PermissionHelper.class) && PatchProxy.applyVoid(new Object[]{activity, emitter, Integer.valueOf(dialogTitle), Integer.valueOf(dialogConfirmText), Boolean.valueOf(onCancel)}, null, PermissionHelper.class, "8")) {
            return;
        }
        // Completion comes only from onDismiss, so the click handlers emit at most one code each.
        // Because the dialog is cancelable, dismissing it without a click completes the emitter
        // with no code, and a downstream flatMap then never starts the permission request.
        new DialogBuilder(activity)
                .setType(105)
                .setTitleRes(dialogTitle)
                .setContentRes(dialogConfirmText)
                .setConfirmTextRes(TimeTextResIds.permissionDialogConfirmText)
                .setCancelTextRes(TimeTextResIds.permissionDialogCancelText)
                .addPopupListener(new DefaultDialogListener())
                .addPopupListener(new dialoglisteners.DialogThemeListener())
                .onCancel((dialog, iView) -> onConfirmClick(onCancel, emitter, dialog, iView))
                .onConfirm((dialog, iView) -> onCancelClick(emitter, dialog, iView))
                .setCancelable(true)
                .setResourceOption(new PopupInterface.ResourceOption(ResourceIds.popupResource))
                .setOnVisibilityListener(new PopupInterface.OnVisibilityListener() {
                    @Override
                    public void onDismiss(@NonNull PopupController controller, int flag) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(controller, Integer.valueOf(flag), this, getClass(), "1")) {
                            return;
                        }

                        // Every dismissal completes the emitter, whatever its flag.
                        emitter.onComplete();
                    }
                });
    }

    public static void onCancelClick(Emitter<Integer> emitter, DialogPopup dialog, View iView) {
        // Always emits NO_PERMISSION and leaves completion to the dismiss listener.
        emitter.onNext(NO_PERMISSION);
    }

    public static void onConfirmClick(boolean onCancel, Emitter<Integer> emitter, DialogPopup dialog, View iView) {
        // With onCancel false nothing is emitted, and only the completion on dismiss follows.
        if (onCancel) {
            emitter.onNext(CANCELLED);
        }
    }

    public static void showPermissionRationale(Activity activity, String... permissions) {
        if (PatchProxy.applyVoidTwoRefs(activity, permissions, null, PermissionHelper.class, "3")) {
            return;
        }
        // The same permissionDeniedText string is appended once for each missing permission, each
        // followed by a newline. With two missing permissions the result is the text, a newline
        // and the text again, once the trailing newline is removed.
        StringBuilder deniedText = new StringBuilder();
        for (String permission : permissions) {
            if (!PermissionUtils.hasPermission(activity, permission)) {
                deniedText
                        .append(activity.getResources().getString(TimeTextResIds.permissionDeniedText))
                        .append('\n');
            }
        }
        // If nothing is missing, the builder stays empty and an empty string is still passed to
        // showPermissionDeniedDialog.
        if (deniedText.length() != 0) {
            deniedText.deleteCharAt(deniedText.length() - 1);
        }
        PermissionUtils.showPermissionDeniedDialog(activity, deniedText.toString());
    }

    public static Observable<Permission> requestPermissionWithRx(RxPermissions rxPermissions, Activity activity, String permission) {
        Object applyResult = PatchProxy.applyThreeRefs(rxPermissions, activity, permission, null, PermissionHelper.class, "1");

        if (applyResult != PatchProxyResult.class) {
            return (Observable<Permission>) applyResult;
        }

        // A granted permission skips the dialog. Otherwise each code from the dialog step,
        // whatever its value, starts requestPermissionInternal with onCancel true, and a dialog
        // dismissed without a code ends in an empty stream.
        if (hasPermissions(activity, permission)) {
            return Observable.just(new Permission(permission, true));
        }

        return Observable.<Integer>create(e -> requestSinglePermission(activity, permission, e))
                .subscribeOn(SchedulerHolder.MAIN)
                .flatMap(action -> requestPermissionAfterResult(rxPermissions, activity, permission, action));
    }

    public static Observable<Permission> requestPermissionInternal(RxPermissions rxPermissions, Activity activity, String permission, boolean onCancel) {
        if (PatchProxy.isSupport(PermissionHelper.class)) {
            Object applyResult = PatchProxy.applyFourRefs(rxPermissions, activity, permission, Boolean.valueOf(onCancel), null, PermissionHelper.class, "2");

            if (applyResult != PatchProxyResult.class) {
                return (Observable<Permission>) applyResult;
            }
        }

        if (PermissionUtils.hasPermission(activity, permission)) {
            return Observable.just(new Permission(permission, true));
        }
        // The rationale flag is read before the request so that handlePermissionResult can compare
        // it with the value read afterwards.
        final boolean neverAskAgain = PermissionUtils.shouldShowRationale(activity, permission);
        return rxPermissions.o(permission)
                .doOnNext(p -> handlePermissionResult(onCancel, activity, permission, neverAskAgain, p));
    }

    public static void handlePermissionResult(boolean onCancel, Activity activity, String permission, boolean neverAskAgain, Permission p) throws Exception {
        // Granted results and onCancel false do nothing. For a denial, the rationale dialog is
        // shown only when shouldShowRationale was false both before and after the request; if
        // either reading was true, it is skipped.
        if (!onCancel || p.granted) {
            return;
        }

        boolean neverAskAgainResult = PermissionUtils.shouldShowRationale(activity, permission);
        if (!neverAskAgain && !neverAskAgainResult) {
            showPermissionRationale(activity, p.name);
        }
    }

    public static ObservableSource<Permission> requestPermissionAfterResult(RxPermissions rxPermissions, Activity activity, String permission, Integer action) throws Exception {
        // The action code is ignored and onCancel is fixed to true, so a denial may lead to the
        // rationale dialog.
        return requestPermissionInternal(rxPermissions, activity, permission, true);
    }

    public static ObservableSource<Permission> mapToPermissionSource(Activity activity, String permission, Integer action) throws Exception {
        // The action code is ignored, so every code leads to the same PermissionUtils.request
        // call.
        return PermissionUtils.request(activity, permission);
    }


    public static Observable<Permission> requestPermission(Activity activity, String permission) {
        Object applyResult = PatchProxy.applyTwoRefs(activity, permission, null, PermissionHelper.class, "9");

        if (applyResult != PatchProxyResult.class) {
            return (Observable<Permission>) applyResult;
        }
        if (hasPermissions(activity, permission)) {
            return Observable.just(new Permission(permission, true));
        }

        // Follows requestPermissionWithRx, but uses the default-text dialog step and
        // PermissionUtils.request instead of RxPermissions, with no rationale check after a
        // denial.
        return Observable.<Integer>create(e -> requestSinglePermissionWithDefaults(activity, permission, e))
                .subscribeOn(SchedulerHolder.MAIN)
                .flatMap(action -> mapToPermissionSource(activity, permission, action));
    }

}
