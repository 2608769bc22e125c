/*
 * Checks, requests and logs Android runtime permissions for the album and, after a refusal, points
 * the user to the system settings. buildRequestObservable is the core: it returns early when
 * everything is already granted. Otherwise it records rationale state before asking, logs show
 * events for the location and storage groups, and hands each result to onPermissionResult. That
 * callback logs grant outcomes and stores a permanently-denied flag. When rationale is off both
 * before and after the request, it collects messages for still-missing permissions and offers a
 * dialog whose button opens settings. hasPermissions is the shared check used by the logging,
 * request and message steps.
 */
package com.kwai.moved.components.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.dialog.PopupDialogs;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velbeno.gifshow.album.R;
import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.gifshow.album.util.AlbumLogger;
import com.velbeno.utility.KLogger;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.FrameStore;

import app.config2.SwitchConfigManagerImpl;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import util2.UriUtil;

public class KsAlbumPermissionUtils {

    /**
     * Plain string constants, so they can serve as case labels in getPermissionMessageResId and be
     * passed to hasPermissions.
     */
    public static final String READ_MEDIA_IMAGES_PERMISSION = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO_PERMISSION = "android.permission.READ_MEDIA_VIDEO";
    /**
     * Location and storage groups are checked as a unit by logPermissionShowEvent and
     * logPermissionResult, where a group counts as granted as soon as any one member is granted.
     */
    public static List<String> LOCATION_PERMISSIONS = new ArrayList<String>() {{
        add(Manifest.permission.ACCESS_COARSE_LOCATION);
        add(Manifest.permission.ACCESS_FINE_LOCATION);
    }};
    public static List<String> STORAGE_PERMISSIONS = new ArrayList<String>() {{
        add(Manifest.permission.READ_EXTERNAL_STORAGE);
        add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }};
    /**
     * Action, package and extra key used to target the vendor permission editor screens in
     * openAppPermissionSettings.
     */
    public static final String MIUI_PERMISSION_EDITOR_ACTION = "miui.intent.action.APP_PERM_EDITOR";
    public static final String MIUI_SECURITY_CENTER_PACKAGE = "com.miui.securitycenter";
    public static final String EXTRA_PACKAGE_NAME = "extra_pkgname";
    /**
     * Separator between names in a combined permission result; onPermissionResult splits on it,
     * and PermissionDialogHelper joins with the same text.
     */
    public static final String SEPARATOR = ", ";
    /**
     * Preference key set to true by onPermissionResult when a request is refused and no permission
     * in it still offers rationale.
     */
    public static final String PERMISSION_DENIED_PERMANENTLY_KEY = "album_permission_denied_permanently";
    public static final String FORCE_UPLOAD_LOCATION_INFO_KEY = "isForceUploadLocationInfo";
    public static final String TAG = "KsAlbumPermissionUtils";

    /**
     * Read once when the class loads, defaulting to true; on API 33 and later it decides whether
     * hasStoragePermission requires READ_EXTERNAL_STORAGE or WRITE_EXTERNAL_STORAGE alongside the
     * media permissions.
     */
    public static boolean CHECK_READ_PERMISSION = SwitchConfigManagerImpl.getInstance().getBooleanValue("checkReadPermission", true);

    public static SharedPreferences getPermissionPreferences() {
        // Methods here first ask PatchProxy; any result other than the PatchProxyResult.class
        // marker, or true for the void variants, replaces the rest of the method.
        Object apply = PatchProxy.apply(null, null, KsAlbumPermissionUtils.class, "5");
        if (apply != PatchProxyResult.class) {
            return (SharedPreferences) apply;
        }
        AlbumSdkInner albumSdk = AlbumSdkInner.INSTANCE;
        // Preferences are named after TAG and opened with mode 0 through the album SDK's
        // preference provider.
        return albumSdk.getPreference().getSharePreference(albumSdk.getAppContext(), TAG, 0);
    }

    /**
     * Called from onPermissionResult with flags computed before the request, so a grant outcome is
     * only logged for a group whose show event was logged earlier.
     */
    public static void logPermissionGranted2(Activity activity, boolean locationPermissionShow, boolean newStoragePermissionShow) {
        if (PatchProxy.isSupport(KsAlbumPermissionUtils.class)) {
            if (PatchProxy.applyVoidThreeRefs(activity, locationPermissionShow, newStoragePermissionShow, null, KsAlbumPermissionUtils.class, "8")) {
                return;
            }
        }
        KLogger.info(TAG, "logPermissionGranted(), locationPermissionShow=" + locationPermissionShow + ", storagePermissionShow=" + newStoragePermissionShow);
        if (locationPermissionShow) {
            logPermissionResult(activity, LOCATION_PERMISSIONS, 30851);
        }
        if (newStoragePermissionShow) {
            logPermissionResult(activity, STORAGE_PERMISSIONS, 30996);
        }
    }

    /**
     * Logs a show event and returns true only when the request includes at least one member of
     * checkPermissionList and no member is granted yet. Example: requesting CAMERA and
     * ACCESS_FINE_LOCATION with neither location permission granted logs elementAction and returns
     * true; with coarse location already granted it returns false. Null lists return false.
     */
    public static boolean logPermissionShowEvent(Context context, List<String> permissionRequest, List<String> checkPermissionList, int elementAction) {
        if (PatchProxy.isSupport(KsAlbumPermissionUtils.class)) {
            Object apply = PatchProxy.applyFourRefs(context, permissionRequest, checkPermissionList, elementAction, null, KsAlbumPermissionUtils.class, "6");
            if (apply != PatchProxyResult.class) {
                return (Boolean) apply;
            }
        }
        if (permissionRequest == null || checkPermissionList == null) {
            return false;
        }
        boolean shouldShowStoragePermission = false;
        boolean permissionHasSelected = false;
        // The loop keeps going after a match; only whether any match occurred matters.
        for (String permission : permissionRequest) {
            if (checkPermissionList.contains(permission)) {
                shouldShowStoragePermission = true;
            }
        }
        if (!shouldShowStoragePermission) {
            return false;
        }
        // One granted member is enough to skip logging, so the scan stops there.
        for (String permission2 : checkPermissionList) {
            if (hasPermissions(context, permission2)) {
                permissionHasSelected = true;
                break;
            }
        }
        if (permissionHasSelected) {
            return false;
        }
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = elementAction;
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.type = 4;
        showEvent.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(showEvent);
        return true;
    }

    /**
     * Reports through AlbumLogger whether any permission in the list is granted, so a group with
     * one of two members granted reports true. A null list logs nothing.
     */
    public static void logPermissionResult(Context activity, List<String> permissions, int action) {
        if (PatchProxy.isSupport(KsAlbumPermissionUtils.class)) {
            if (PatchProxy.applyVoidThreeRefs(activity, permissions, action, null, KsAlbumPermissionUtils.class, "7")) {
                return;
            }
        }
        if (permissions == null) {
            return;
        }
        boolean hasPermission = false;
        Iterator<String> it = permissions.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String permission = it.next();
            if (hasPermissions(activity, permission)) {
                hasPermission = true;
                break;
            }
        }
        AlbumLogger.logPermission(action, hasPermission);
    }

    /**
     * Wraps the activity in a new RxPermissions on each call and passes the rationale-dialog flag
     * as true.
     */
    public static Observable<Permission> requestPermissions(@NonNull FragmentActivity activity, String... permissions) {
        Object apply = PatchProxy.applyTwoRefs(activity, permissions, null, KsAlbumPermissionUtils.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Observable) apply;
        }
        return requestPermissionsWithRxPermissions(new RxPermissions(activity), activity, permissions);
    }

    public static Observable<Permission> requestPermissionsWithRxPermissions(@NonNull RxPermissions rxPermissions, Activity activity, String... permissions) {
        Object apply = PatchProxy.applyThreeRefs(rxPermissions, activity, permissions, null, KsAlbumPermissionUtils.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Observable) apply;
        }
        return buildRequestObservable(rxPermissions, activity, true, permissions);
    }

    public static Observable<Permission> buildRequestObservable(@NonNull final RxPermissions rxPermissions, final Activity activity, final boolean oldShowRequestAgainViaDialog, final String... permissions) {
        if (PatchProxy.isSupport(KsAlbumPermissionUtils.class)) {
            Object apply = PatchProxy.applyFourRefs(rxPermissions, activity, oldShowRequestAgainViaDialog, permissions, null, KsAlbumPermissionUtils.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Observable) apply;
            }
        }
        // Already granted, including an empty permissions array for which hasPermissions returns
        // true: rationale capture and show logging are skipped, the request composes through
        // rxPermissions.d, and onPermissionResult is not called on this path.
        if (hasPermissions(activity, permissions)) {
            return Observable.just(new Object()).compose(rxPermissions.d(permissions));
        }
        // Rationale is captured before the request and AND-ed across all permissions, so it stays
        // true only if every permission currently offers rationale; onPermissionResult compares it
        // with the state after the request.
        boolean oldTempShowRationale = true;
        for (String permission : permissions) {
            oldTempShowRationale = oldTempShowRationale && shouldShowRationale(activity, permission);
            KLogger.info(TAG, "Permission requestPermission: " + permission + " oldTempShowRationale: " + oldTempShowRationale);
        }
        final boolean finalOldShouldShowRationale = oldTempShowRationale;
        // Both show flags must be computed before the request while the permissions are still
        // ungranted; afterwards logPermissionShowEvent would see them granted and return false.
        final boolean locationPermissionShowed = logPermissionShowEvent(activity, Arrays.asList(permissions), LOCATION_PERMISSIONS, 30850);
        final boolean newStoragePermissionShowed = logPermissionShowEvent(activity, Arrays.asList(permissions), STORAGE_PERMISSIONS, 30995);
        // Each result emitted by rxPermissions.p runs onPermissionResult as a side effect and then
        // passes downstream unchanged.
        return rxPermissions.p(permissions).doOnNext(permissionResult -> {
            onPermissionResult(activity, locationPermissionShowed, newStoragePermissionShowed, oldShowRequestAgainViaDialog, finalOldShouldShowRationale, permissionResult);
        });
    }

    /**
     * oldShowRequestAgainViaDialog is only used in the log line here.
     */
    public static void onPermissionResult(Activity activity, boolean locationPermissionShowed, boolean newStoragePermissionShowed, boolean oldShowRequestAgainViaDialog, boolean oldShouldShowRationale, Permission permissionResult) throws Exception {
        logPermissionGranted2(activity, locationPermissionShowed, newStoragePermissionShowed);
        KLogger.info(TAG, "Permission requestPermission accept " + permissionResult.granted + " name: " + permissionResult.name + " shouldShowRequestPermissionRationale: " + permissionResult.shouldShowRequestPermissionRationale + " showNeverAskHint: " + oldShowRequestAgainViaDialog);
        // A result may cover several permissions joined by SEPARATOR, so the name is split back
        // into single names; a single name yields a one-element array.
        String[] denyPermissions = permissionResult.name.split(SEPARATOR);
        boolean newShouldShowRationale = false;
        // Unlike the pre-request AND, this is an OR: any permission still offering rationale makes
        // it true.
        for (String permission : denyPermissions) {
            newShouldShowRationale = newShouldShowRationale || shouldShowRationale(activity, permission);
        }
        // A refusal where no permission offers rationale any more is recorded as permanent in the
        // preferences.
        if (!permissionResult.granted && !newShouldShowRationale) {
            getPermissionPreferences().edit().putBoolean(PERMISSION_DENIED_PERMANENTLY_KEY, true).apply();
        }
        KLogger.info(TAG, "Permission requestPermission oldShouldShowRationale: " + oldShouldShowRationale + " currentShouldShowRationale: " + newShouldShowRationale);
        // The dialog path runs only when rationale was off before and is off after. Trace: on a
        // first request old is false; if the user denies once, new becomes true and no dialog
        // appears. A permission already denied for good gives old false and new false, so the
        // dialog is shown. A grant can also reach here, but showDeniedPermissionMessages then
        // finds nothing missing and shows nothing.
        if (!oldShouldShowRationale && !newShouldShowRationale) {
            showDeniedPermissionMessages(activity, denyPermissions);
        }
    }

    /**
     * Maps a permission name to its explanation string. Any unlisted permission gives -1, which
     * makes the getString call in showDeniedPermissionMessages throw, so that permission is
     * skipped.
     */
    public static int getPermissionMessageResId(String permission) {
        Object apply = PatchProxy.applyOneRefs(permission, null, KsAlbumPermissionUtils.class, "18");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        switch (permission) {
            case Manifest.permission.CAMERA:
                return R.string.ksalbum_request_camera_permission_message;
            case Manifest.permission.RECORD_AUDIO:
                return R.string.ksalbum_request_record_audio_permission_message;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return R.string.ksalbum_request_location_permission_message;
            case Manifest.permission.READ_PHONE_STATE:
                return R.string.ksalbum_request_read_phone_state_permission;
            case Manifest.permission.READ_CONTACTS:
                return R.string.ksalbum_request_read_contacts_permission_message;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case READ_MEDIA_IMAGES_PERMISSION:
            case READ_MEDIA_VIDEO_PERMISSION:
                return R.string.ksalbum_request_external_storage_permission;
            default:
                return -1;
        }
    }

    /**
     * API 33 and later require both media permissions plus READ_EXTERNAL_STORAGE or
     * WRITE_EXTERNAL_STORAGE, depending on CHECK_READ_PERMISSION; earlier versions check only
     * WRITE_EXTERNAL_STORAGE. Example: on API 33 with images and video granted and
     * CHECK_READ_PERMISSION true, the result depends only on READ_EXTERNAL_STORAGE.
     */
    public static boolean hasStoragePermission(Context context) {
        Object apply = PatchProxy.applyOneRefs(context, null, KsAlbumPermissionUtils.class, "16");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        if (context == null) {
            KLogger.info(TAG, "context null, has no permission for different version");
            return false;
        } else if (Build.VERSION.SDK_INT > 32) {
            boolean readImagePermission = hasPermissions(context, READ_MEDIA_IMAGES_PERMISSION);
            boolean readVideo = hasPermissions(context, READ_MEDIA_VIDEO_PERMISSION);
            boolean writePermission = hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            boolean readExternalStoragePermission = hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE");
            KLogger.info(TAG, "permission for version > 32: readImage: " + readImagePermission + " readVideo: " + readVideo + " write: " + writePermission + " read: " + readExternalStoragePermission + " checkRead: " + CHECK_READ_PERMISSION);
            if (CHECK_READ_PERMISSION) {
                return readImagePermission && readVideo && readExternalStoragePermission;
            }
            return readImagePermission && readVideo && writePermission;
        } else {
            KLogger.info(TAG, "is has permission for version <= 32: " + hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE"));
            return hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * True only if the context is non-null, no name is null or empty, and each permission returns
     * the granted code 0 from PermissionChecker. An empty array passes both loops and returns
     * true.
     */
    public static boolean hasPermissions(Context activity, String... permissions) {
        Object apply = PatchProxy.applyTwoRefs(activity, permissions, null, KsAlbumPermissionUtils.class, "17");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        if (activity == null) {
            KLogger.info(TAG, "context null, has no permission");
            return false;
        }
        for (String per : permissions) {
            if (TextUtils.isEmpty(per)) {
                KLogger.info(TAG, "Permission requestPermission is empty");
                return false;
            }
        }
        boolean hasPermission = true;
        // The AND stops calling checkSelfPermission after the first denial, but the loop continues
        // so every name is still logged.
        for (String p : permissions) {
            hasPermission = hasPermission && PermissionChecker.checkSelfPermission(activity, p) == 0;
            KLogger.info(TAG, "p: " + p + ", hasPermission: " + hasPermission);
        }
        KLogger.info(TAG, "final hasPermission: " + hasPermission);
        return hasPermission;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        Object apply = PatchProxy.applyTwoRefs(activity, permission, null, KsAlbumPermissionUtils.class, "15");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        // Builds below API 23 have no runtime rationale, so they report false.
        return Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void showDeniedPermissionMessages(Activity activity, String... permissions) {
        if (PatchProxy.applyVoidTwoRefs(activity, permissions, (Object) null, KsAlbumPermissionUtils.class, "10")) {
            return;
        }
        // The set collapses shared texts: READ_EXTERNAL_STORAGE and READ_MEDIA_IMAGES map to one
        // message, which then appears once.
        Set<String> messageSet = new HashSet<>();
        for (String permission : permissions) {
            if (!hasPermissions(activity, permission)) {
                try {
                    messageSet.add(activity.getResources().getString(getPermissionMessageResId(permission)));
                } catch (Exception e) {
                    // permissions without a known message are skipped
                }
            }
        }
        // Messages are joined one per line in HashSet order. If none were found the string is
        // empty and showPermissionDialog returns without showing anything.
        showPermissionDialog(activity, String.join("\n", messageSet));
    }

    public static void showPermissionDialog(final Activity activity, final String messageContent) {
        if (PatchProxy.applyVoidTwoRefs(activity, messageContent, (Object) null, KsAlbumPermissionUtils.class, "11")) {
            return;
        }
        if (TextUtils.isEmpty(messageContent)) {
            return;
        }
        // setFirstButtonListener routes to onSettingsDialogClick, which opens settings; no other
        // button listener is set here.
        PopupDialogs.showDialog(new DialogPopup.DialogBuilder(activity).setMessage(messageContent).setPositiveTextRes(R.string.ksalbum_ok).setNegativeTextRes(R.string.ksalbum_cancel).setFirstButtonListener((dialog, v) -> {
            onSettingsDialogClick(activity, dialog, v);
        }));
    }

    public static void onSettingsDialogClick(final Activity activity, DialogPopup dialog, View v) {
        openSettings(activity);
    }

    /**
     * Builds where FrameStore.isMiui is true go to the vendor permission editor, and others go to
     * the standard app details screen. An exception from starting the activity, such as a missing
     * target, is printed and ignored.
     */
    public static void openSettings(final Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, (Object) null, KsAlbumPermissionUtils.class, "12")) {
            return;
        }
        try {
            if (FrameStore.isMiui()) {
                openAppPermissionSettings(activity);
            } else {
                openAppDetailsSettings(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAppDetailsSettings(final Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, (Object) null, KsAlbumPermissionUtils.class, "13")) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI tells the details screen which app to show.
        intent.setData(UriUtil.createUri("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void openAppPermissionSettings(final Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, (Object) null, KsAlbumPermissionUtils.class, "14")) {
            return;
        }
        // Checked again here, so a direct call on any other build falls through to
        // openAppDetailsSettings.
        if (FrameStore.isMiui()) {
            Intent intent = new Intent();
            intent.setFlags(268435456);
            String rom = FrameStore.getMiuiVersionName();
            // The editor activity class depends on the version name: V6/V7 and V8/V9 each get
            // their own component, and any other version uses the standard details screen with a
            // package URI.
            if ("V6".equals(rom) || "V7".equals(rom)) {
                intent.setAction(MIUI_PERMISSION_EDITOR_ACTION);
                intent.setClassName(MIUI_SECURITY_CENTER_PACKAGE, "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra(EXTRA_PACKAGE_NAME, activity.getPackageName());
            } else if ("V8".equals(rom) || "V9".equals(rom)) {
                intent.setAction(MIUI_PERMISSION_EDITOR_ACTION);
                intent.setClassName(MIUI_SECURITY_CENTER_PACKAGE, "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra(EXTRA_PACKAGE_NAME, activity.getPackageName());
            } else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(UriUtil.createUri("package", activity.getPackageName(), null));
            }
            activity.startActivity(intent);
            return;
        }
        openAppDetailsSettings(activity);
    }
}
