/*
 * Builds the profile page for a sub-account. loadProfile fetches the user profile from
 * UserProfileRepository off the main thread, and buildItems turns it into PageConfig rows
 * published through profileItems. A null profile is replaced by createDefaultProfile, and staff
 * roles are joined into one string by formatAccountRoles. Several methods first ask PatchProxy,
 * which may return a result and skip the body.
 */
package app.merchant.profile;

import androidx.lifecycle.MutableLiveData;

import app.userprofile.PageConfig;
import app.userprofile.UserProfileRepository;
import app.util.ErrorUtil;
import app.util.StatLogger2;

import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import viewmodel.BaseViewModel;

public class SubAccountViewModel extends BaseViewModel {
    public UserProfileRepository repository;
    public MutableLiveData<ArrayList<PageConfig>> profileItems;

    public SubAccountViewModel() {
        super();
        profileItems = new MutableLiveData<>();
        repository = new UserProfileRepository();
    }

    /**
     * Unless PatchProxy returns a result, fills every string field that buildItems reads with "-"
     * and sets the country code to "+86". The role list and the verify status keep whatever values
     * the constructor gives them.
     */
    public static KSMUserProfileInfo createDefaultProfile() {
        Object result = PatchProxy.apply((Object)null, (Object)null, SubAccountViewModel.class, "3");
        if (result != PatchProxyResult.class) {
            return (KSMUserProfileInfo)result;
        }
        else {
            KSMUserProfileInfo userProfileInfo = new KSMUserProfileInfo();
            userProfileInfo.mProfileInfo = new KSMUserProfileInfo.KSMUserProfileBaseInfo();
            userProfileInfo.mPhone = new KSMUserProfileInfo.KSMUserProfilePhone();
            userProfileInfo.mProfileInfo.mNickName = "-";
            userProfileInfo.mProfileInfo.mAvatar = "-";
            userProfileInfo.mPhone.mNumber = "-";
            userProfileInfo.mPhone.mCountryCode = "+86";
            userProfileInfo.mProfileInfo.mSellerId = "-";
            userProfileInfo.mProfileInfo.mNickName = "-";
            userProfileInfo.mProfileInfo.mShopName = "-";
            userProfileInfo.mProfileInfo.mSubAccountId = "-";
            userProfileInfo.mProfileInfo.mSubAccountNickName = "-";
            return userProfileInfo;
        }
    }

    /**
     * Row order: nickname, ID, roles, a PageConfig(true) entry, an optional real-name status
     * block, avatar, shop, main account nickname and ID, another PageConfig(true) entry, then the
     * account change and cancellation entry.
     */
    private void buildItems(KSMUserProfileInfo userProfileInfo) throws Exception {
        if (userProfileInfo == null) {
            userProfileInfo = createDefaultProfile();
        }
        ArrayList<PageConfig> items = new ArrayList<>();
        items.add(new PageConfig("账号昵称", userProfileInfo.mProfileInfo.mSubAccountNickName, false, true));
        items.add(new PageConfig("账号ID", String.valueOf(userProfileInfo.mProfileInfo.mSubAccountId), false, true));
        items.add(new PageConfig("员工身份", formatAccountRoles(userProfileInfo.mProfileInfo.mSubAccountRole), false, true,false));
        items.add(new PageConfig(true));
        // The status row, the PageConfig(true) after it and the SET_RN log happen only when
        // mAccountVerifyStatus is neither 0 nor 5. For example, status 1 shows the row and status
        // 5 hides it.
        if (userProfileInfo.mProfileInfo.mAccountVerifyStatus != 0 && userProfileInfo.mProfileInfo.mAccountVerifyStatus !=
                5) {
            StatLogger2.logAction("SET_RN");
            items.add(new PageConfig("实名状态", userProfileInfo.mProfileInfo.mAccountVerifyStatus));
            items.add(new PageConfig(true));
        }
        items.add(new PageConfig("头像", userProfileInfo.mProfileInfo.mAvatar, true));
        items.add(new PageConfig("店铺", userProfileInfo.mProfileInfo.mShopName, false, true));
        items.add(new PageConfig("主账号示例昵称", userProfileInfo.mProfileInfo.mNickName, false, true));
        items.add(new PageConfig("主账号示例ID", userProfileInfo.mProfileInfo.mSellerId, false, true,false));
        items.add(new PageConfig(true));
        items.add(new PageConfig("账号修改及注销", "", false, false, false,true));
        profileItems.setValue(items);
    }

    /**
     * Joins role names with "、" between them and none at the end, so roles A, B and C give
     * "A、B、C". A null or empty list gives "". A null mName is appended as the text "null".
     */
    public final String formatAccountRoles(List<KSMUserProfileInfo.AccountRole> roles) {
        Object result = PatchProxy.applyOneRefs(roles, this, SubAccountViewModel.class, "2");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }
        else {
            String roleNames = "";
            int i;
            if (roles != null && roles.size() > 0) {
                for(i = 0; i < roles.size(); ++i) {
                    KSMUserProfileInfo.AccountRole item = roles.get(i);
                    roleNames = roleNames + item.mName;
                    if (i != roles.size() - 1) {
                        roleNames = roleNames + "、";
                    }
                }
            }

            return roleNames;
        }
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread so that buildItems can call
     * LiveData.setValue; errors are only logged.
     */
    public void loadProfile() {
        if (PatchProxy.applyVoid((Object)null, this, SubAccountViewModel.class, "1")) {
            return;
        }
        build(repository.loadUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::buildItems, ErrorUtil::logThrowable));
    }
}
