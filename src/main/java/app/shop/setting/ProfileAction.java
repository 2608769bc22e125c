/*
 * View model for a shop settings page. loadProfile fetches the user profile on an IO thread and,
 * back on the main thread, builds five arrow rows and publishes them through accountItems; each
 * row opens a page through openUrl. The static methods handle logout. confirmLogout logs an event,
 * subscribes to the login service's observeUnreadCount, and passes each emitted value to
 * showLogoutDialog, which shows a one-option or two-option dialog. The dialog's choices call the
 * login and auth services. loadProfile, confirmLogout, getAccountInfoUrl, requestProfile and
 * openUrl first consult PatchProxy, which can replace the result and skip the body.
 */
package app.shop.setting;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.resource.ids.ColorResIds;

import com.kuaishou.biz_profile.setting.item.rightArrow.ItemRightArrowBean;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.LoginPlugin;
import app.account.AuthPlugin;

import app.util.StatLogger2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import app.base.BaseViewModel;

import app.service2.ServiceRegistry;

import app.dialog.DialogBuilder;
import app.dialog.DialogItemBuilder;

public class ProfileAction extends BaseViewModel {
    /**
     * Replaced as a whole by buildItems each time a profile arrives.
     */
    public MutableLiveData<ArrayList<ItemRightArrowBean>> accountItems;

    public ProfileAction() {
        super();
        this.accountItems = new MutableLiveData<>();
    }

    /**
     * Runs on the main thread through loadProfile's subscription, which is why setValue can be
     * called directly at the end.
     */
    private void buildItems(KSMUserProfileInfo profile) throws Exception {
        ArrayList list = new ArrayList();
        ItemRightArrowBean itemRightArrowBean = new ItemRightArrowBean(
                "\u8d26\u53f7\u4fe1\u606f",
                false,
                () -> {
                    this.openAccountInfo();
                },
                false,
                profile.mProfileInfo.mAccountVerifyStatus == 1);
        list.add(itemRightArrowBean);
        ItemRightArrowBean itemRightArrowBean2 = new ItemRightArrowBean(
                "\u901a\u77e5\u8bbe\u7f6e",
                () -> {
                    this.openNotificationSettings();
                });
        list.add(itemRightArrowBean2);
        ItemRightArrowBean itemRightArrowBean3 = new ItemRightArrowBean(
                "\u4e2a\u4eba\u4fe1\u606f\u6536\u96c6\u6e05\u5355",
                () -> {
                    this.openPrivacyList();
                });
        list.add(itemRightArrowBean3);
        ItemRightArrowBean itemRightArrowBean4 = new ItemRightArrowBean(
                "\u7b2c\u4e09\u65b9\u6570\u636e\u5408\u4f5c\u6e05\u5355",
                () -> {
                    this.openThirdPartyList();
                });
        list.add(itemRightArrowBean4);
        ItemRightArrowBean itemRightArrowBean5 = new ItemRightArrowBean(
                "\u5173\u4e8e",
                () -> {
                    this.openAbout();
                });
        list.add(itemRightArrowBean5);
        this.accountItems.setValue(list);
    }

    public static void confirmLogout() {
        // When applyVoid returns true, the patch has already handled the call and the body is
        // skipped.
        if (PatchProxy.applyVoid(null, null, ProfileAction.class, "5")) {
            return;
        }

        StatLogger2.logEventWithEmptyMap("SHOP_SETTING_PAGE", "SHOP_ACCOUNT_EXIT");
        ((LoginPlugin) ServiceRegistry.getService(1005742908)).observeUnreadCount()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ProfileAction::showLogoutDialog);
    }

    /**
     * Source for requestProfile: it looks up the current user id from the login service and emits
     * that user's profile. It runs on the IO scheduler that requestProfile subscribes on.
     */
    public static void emitUserId(ObservableEmitter emitter) throws Exception {
        emitter.onNext(((LoginPlugin) ServiceRegistry.getService(1005742908))
                .getUserProfile(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()));
    }

    public static void showLogoutDialog(Integer accountCount) throws Exception {
        // A count of exactly one gets a titled dialog with a single option. Any other value,
        // including zero, gets the two-option dialog.
        if (accountCount.intValue() == 1) {
            DialogBuilder builder = new DialogBuilder(App.Companion.get().getLastCreatedActivity());
            builder.title = ("\u786e\u5b9a\u8981\u9000\u51fa\u5f53\u524d\u8d26\u53f7\u5417\uff1f");
            builder.addItem(new DialogItemBuilder().setText("\u9000\u51fa\u767b\u5f55").setTextColor(ColorResIds.highlight).build());
            builder.setClickListener((dialog, which) -> onSingleAccountChoice(dialog, which));
            builder.show();
        } else {
            DialogBuilder builder = new DialogBuilder(App.Companion.get().getLastCreatedActivity());
            builder.addItem(new DialogItemBuilder().setText("\u9000\u51fa\u5f53\u524d\u8d26\u53f7").build());
            builder.addItem(new DialogItemBuilder().setText("\u9000\u51fa\u5168\u90e8\u8d26\u53f7").build());
            builder.setClickListener((dialog, which) -> onAccountChoice(dialog, which));
            builder.show();
        }
    }

    public static void onSingleAccountChoice(DialogInterface dialog, int which) {
        // Index 0 is the only option in the single-option dialog; it logs out and turns auto login
        // on.
        if (which == 0) {
            ((LoginPlugin) ServiceRegistry.getService(1005742908)).logoutUser();
            ((LoginPlugin) ServiceRegistry.getService(1005742908)).setAutoLogin(true);
        }
    }

    public static void onAccountChoice(final DialogInterface dialogInterface, int n) {
        // Option 0 checks the current phone number off the main thread and shows the result toast.
        // It also hides auth on the last activity right away, without waiting for the check.
        // Option 1 logs out with auto login on, and any other index does nothing.
        if (n == 0) {
            ((LoginPlugin) ServiceRegistry.getService(1005742908))
                    .checkBlocked(((LoginPlugin) ServiceRegistry.getService(1005742908)).getPhone())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProfileAction::showLogoutResult);
            ((AuthPlugin) ServiceRegistry.getService(-1625556673))
                    .hideAuth(App.Companion.get().getLastCreatedActivity());
        } else if (n == 1) {
            ((LoginPlugin) ServiceRegistry.getService(1005742908)).logoutUser();
            ((LoginPlugin) ServiceRegistry.getService(1005742908)).setAutoLogin(true);
        }
    }

    private void openAbout() {
        this.openUrl("ksshop://about");
    }

    private void openAccountInfo() {
        this.openUrl(this.getAccountInfoUrl());
    }

    private void openNotificationSettings() {
        this.openUrl("ksshop://message_setting");
    }

    private void openPrivacyList() {
        this.openUrl("https://pages.example/privacy-collection.html");
    }

    private void openThirdPartyList() {
        this.openUrl("https://pages.example/third-party-sharing.html");
    }

    public static void showLogoutResult(Boolean success) throws Exception {
        // success is unboxed, so it must be non-null; the flag chooses which of the two toast
        // texts is shown.
        ToastUtils.show(success.booleanValue() ? "\u9000\u51fa\u6210\u529f" : "\u8d26\u53f7\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
    }

    public void loadProfile() {
        if (PatchProxy.applyVoid(null, this, ProfileAction.class, "1")) {
            return;
        }
        // Errors are only printed, so after a failure accountItems keeps its previous value.
        this.requestProfile().subscribe(this::buildItems, Throwable::printStackTrace);
    }

    public final String getAccountInfoUrl() {
        // PatchProxyResult.class is the no-patch sentinel; any other returned object is used as
        // the URL.
        Object obj = PatchProxy.apply(null, this, ProfileAction.class, "3");
        if (obj != PatchProxyResult.class)
            return (String) obj;

        // Returns the account-info URL when isExpired is false and the sub-account URL when it is
        // true; openUrl logs a statistics event for both.
        return !((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired() ? "ksshop://accountInfo" : "ksshop://sub_account_info";
    }

    public final Observable<KSMUserProfileInfo> requestProfile() {
        Object obj = PatchProxy.apply(null, this, ProfileAction.class, "2");
        if (obj != PatchProxyResult.class)
            return (Observable) obj;

        // subscribeOn runs emitUserId on the IO scheduler, and observeOn delivers the profile on
        // the main thread, where buildItems sets the LiveData.
        return Observable.<KSMUserProfileInfo>create(ProfileAction::emitUserId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void openUrl(String url) {
        if (PatchProxy.applyVoidOneRefs(url, this, ProfileAction.class, "4")) {
            return;
        }

        // A null or empty url is ignored. The two account URLs log a statistics event before the
        // page opens.
        if (!TextUtils.isEmpty(url)) {
            if ("ksshop://accountInfo".equals(url) || "ksshop://sub_account_info".equals(url)) {
                StatLogger2.logEventWithEmptyMap("SHOP_SETTING_PAGE", "SHOP_ACCOUNT_USER");
            }
            this.openPage(url);
        }
    }
}
