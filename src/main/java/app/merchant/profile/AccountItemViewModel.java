/*
 * Backs one row of the account page: setItem stores a PageConfig in itemLiveData, and the click
 * handlers read it back. copyAccountInfo copies the row's label to the clipboard.
 * openAccountSecurity shows a toast or opens an external scheme. onVerifyClick either routes to a
 * verify URL or queries the LoginPlugin for credential data, which showIdentityDialog renders in a
 * dialog. Every instance method except the constructor first lets PatchProxy take over the call
 * and return early.
 */
package app.merchant.profile;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.account.LoginPlugin;
import app.log3.ShopCodebaseLog;
import app.resource.ids.LayoutIds;
import app.resource.ids.StringRes2;
import app.resource2.ResourceUtils;
import app.service2.ServiceRegistry;
import app.storage.CredentialInfo;
import app.userprofile.PageConfig;
import app.util.ClipboardUtil;
import app.util.StatLogger2;
import app.util.UrlRouter;

import com.kuaishou.biz_profile.setting.detail.MediaDetailActivity;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.util.AppUtils2;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;

import popup.DialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

import viewmodel.BaseViewModel;

import style.DefaultPopupStyle;

public class AccountItemViewModel extends BaseViewModel {
    /**
     * Holds the row this view model acts on; setItem must run before copyAccountInfo, which reads
     * the value without a null check.
     */
    public MutableLiveData<PageConfig> itemLiveData;

    public AccountItemViewModel() {
        super();
        itemLiveData = new MutableLiveData<>();
    }

    public void setItem(PageConfig item) {
        if (PatchProxy.applyVoidOneRefs(item, this, AccountItemViewModel.class, "1")) {
            return;
        }
        itemLiveData.setValue(item);
    }

    public void copyAccountInfo() {
        if (PatchProxy.applyVoid((Object)null, this, AccountItemViewModel.class, "2")) {
            return;
        }
        // Copies only when the row has noRetry set and a non-empty label; otherwise nothing
        // happens and no toast is shown.
        if (itemLiveData.getValue().noRetry && !TextUtils.isEmpty(itemLiveData.getValue().label)) {
            ClipboardUtil.copyToClipboard("copy account info", itemLiveData.getValue().label);
            // The COPY event is logged only when the registered LoginPlugin's isExpired() returns
            // true; the success toast follows in either case.
            if (((LoginPlugin)ServiceRegistry.getService(1005742908)).isExpired()) {
                StatLogger2.logEventWithEmptyMap("MERCHANT_SUBACCOUNT_INFORMATION", "COPY");
            }

            ToastUtils.show(ResourceUtils.getString(StringRes2.copySuccess));
        }

    }

    public void openMediaDetail(String mediaId) {
        if (PatchProxy.applyVoidOneRefs(mediaId, this, AccountItemViewModel.class, "3")) {
            return;
        }
        MediaDetailActivity.startActivity(mediaId);
    }

    public void openAccountSecurity(boolean isSub) {
        // The body runs when PatchProxy does not support this class, or when it does not handle
        // the call under key "4".
        if (!PatchProxy.isSupport(AccountItemViewModel.class) || !PatchProxy.applyVoidOneRefs(isSub, this, AccountItemViewModel.class, "4")) {
            // For a sub-account only an unsupported toast is shown; otherwise the package check
            // guards opening the scheme.
            if (isSub) {
                ToastUtils.show(ResourceUtils.getString(StringRes2.subAccountUnsupported));
            }
            else {
                App.Companion companion = App.Companion;
                // If the package named by the concatenated string is not installed, a toast is
                // shown and the method returns before the scheme is opened.
                if (!AppUtils2.isPackageInstalled(companion.requireInstance().getApplication(), "com.smile" + ".gifmaker")) {
                    ToastUtils.show(ResourceUtils.getString(StringRes2.appNotInstalled));
                    return;
                }

                SchemeIntentHelper.openScheme(companion.requireInstance().getApplication(), "example://accountsecurity");
            }
        }
    }

    /**
     * Both button handlers only dismiss the dialog; showIdentityDialog wires them in and turns
     * auto-dismiss off.
     */
    public static void onPositiveClick(DialogPopup dialog, View view) {
        dialog.dismiss();
    }

    public static void onNegativeClick(DialogPopup dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Branches on the row's code. Code 1 logs an event and opens the sub-account verify URL. Code
     * 2 queries the credential record of the logged-in user and shows it. A null item, or any
     * other code, does nothing.
     */
    public void onVerifyClick() {
        if (PatchProxy.applyVoid((Object)null, this, AccountItemViewModel.class, "5")) {
            return;
        }

        if (itemLiveData.getValue() != null) {
            if (itemLiveData.getValue().code == 1) {
                StatLogger2.logEventWithEmptyMap("SET_RN", "CERIDFICAT_BUTTON");
                UrlRouter.openUrl("exampleshop://subverify");
            }
            if (itemLiveData.getValue().code == 2) {
                LoginPlugin loginPlugin = (LoginPlugin) ServiceRegistry.getService(1005742908);
                // Needs a registered LoginPlugin with a non-empty user ID. A non-numeric ID throws
                // in parseLong, and the catch only logs it.
                if (loginPlugin != null && !TextUtils.isEmpty(loginPlugin.getUserId())) {
                    try {
                        loginPlugin
                                .queryRecord(Long.parseLong(loginPlugin.getUserId()))
                                .subscribe( result -> {
                                            showIdentityDialog(result);
                                        }, throwable -> {
                                            // A failed query is logged at debug level, and no
                                            // dialog appears.
                                            ShopCodebaseLog.debug("ItemAccountInfoViewModel", "query record error");
                                        }
                                );
                    } catch (Exception e) {
                        ShopCodebaseLog.debug("ItemAccountInfoViewModel", "parse Long error");
                    }
                }
            }
        }
    }

    /**
     * Builds a three-line message: name, ID card number and verification time. Each label is
     * always present and is followed by its value when that value is non-null; for example, a null
     * card gives the label and then a bare newline. The time is formatted as yyyy-MM-dd HH:mm:ss
     * in the default time zone.
     */
    public static void showIdentityDialog(CredentialInfo info) throws Exception {
        String msg = "";
        msg = msg + "姓名：";
        if (info.getUserMaskName() != null) {
            msg = msg + info.getUserMaskName() + "\n";
        } else {
            msg = msg + "\n";
        }
        msg = msg + "身份证号：";
        if (info.getUserMaskCard() != null) {
            msg = msg + info.getUserMaskCard() + "\n";
        } else {
            msg = msg + "\n";
        }
        msg = msg + "认证时间：";
        if (info.getVerifyTime() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            msg = msg + sdf.format(new Date(info.getVerifyTime().longValue()));
        } else {
            msg = msg + "";
        }
        // The dialog is hosted by the last activity created in App.
        DialogBuilder dialogBuilder = new DialogBuilder(App.Companion.requireInstance().getLastCreatedActivity());
        // Auto-dismiss is off here, and cancelling by back press or by an outside touch is
        // disabled below, so only the dismiss calls in the two click handlers close it.
        dialogBuilder.setAutoDismiss(false);
        dialogBuilder.setTitleVisible(true);

        // custom title gravity
        dialogBuilder.setTitle("认证详情");
        dialogBuilder.setTitleGravity(Gravity.START);

        // set style
        dialogBuilder.setPopupStyle(new DefaultPopupStyle());
        // positive button
        dialogBuilder.setPositiveText("知道了");

        // content
        dialogBuilder.setContent(msg);
        // Both handlers are static and only dismiss the dialog they are given.
        dialogBuilder.onPositive((dialog, view) -> onPositiveClick(dialog, view));
        dialogBuilder.onNegative((dialog, view) -> onNegativeClick(dialog, view));

        // misc
        dialogBuilder
                .<DialogBuilder>setCancelable(false)
                .<DialogBuilder>setCanceledOnTouchOutside(false)
                .setExcluded(PopupInterface.Excluded.NOT_AGAINST)
                .setPopupType("popup_type_dialog")
                .setViewCreator(new PopupInterface.LayoutViewCreator(LayoutIds.popupDialog));
        dialogBuilder.show(PopupInterface.EMPTY_VISIBILITY_LISTENER);
    }
}
