/*
 * Loads the current user's profile and turns it into an ordered list of PageConfig rows, which is
 * published through the profileItems LiveData. loadProfile fetches from UserProfileRepository on
 * an io thread and delivers the result on the main thread to buildItems. buildItems falls back to
 * createDefaultProfile when it receives null. Errors go only to ErrorUtil.logThrowable, and the
 * subscription is handed to build from BaseViewModel.
 */
package app.merchant.profile;

import androidx.lifecycle.MutableLiveData;

import app.userprofile.PageConfig;
import app.userprofile.UserProfileRepository;
import app.util.ErrorUtil;

import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import viewmodel.BaseViewModel;

public class AccountInfoViewModel extends BaseViewModel {

    public UserProfileRepository repository;
    public MutableLiveData<ArrayList<PageConfig>> profileItems;

    public AccountInfoViewModel() {
        super();
        profileItems = new MutableLiveData<>();
        repository = new UserProfileRepository();
    }

    /**
     * Adds five rows in a fixed order: avatar, nickname, user ID, phone number and the account
     * change and cancellation entry. mProfileInfo and mPhone are read without null checks, so both
     * must be set on any non-null input.
     */
    private void buildItems(KSMUserProfileInfo userProfileInfo) throws Exception {
        if (userProfileInfo == null) {
            userProfileInfo = createDefaultProfile();
        }
        ArrayList<PageConfig> items = new ArrayList<>();
        items.add(new PageConfig("头像", userProfileInfo.mProfileInfo.mAvatar, true));
        items.add(new PageConfig("账号昵称", userProfileInfo.mProfileInfo.mNickName, false, true));
        items.add(new PageConfig("示例ID", String.valueOf(userProfileInfo.mUserId), false, true));
        items.add(new PageConfig("手机号", userProfileInfo.mPhone.mNumber, false, true));
        items.add(new PageConfig("账号修改及注销", "", false, false, true, true));
        // LiveData.setValue must run on the main thread, which the observeOn in loadProfile
        // guarantees.
        profileItems.setValue(items);
    }

    public void loadProfile() {
        // When PatchProxy.applyVoid returns true for key "1", the load is skipped entirely.
        if (PatchProxy.applyVoid((Object)null, this, AccountInfoViewModel.class, "1")) {
            return;
        }
        build(repository.loadUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::buildItems, ErrorUtil::logThrowable));
    }


    /**
     * Unless PatchProxy returns something other than PatchProxyResult.class, builds a placeholder
     * with "-" as nickname, avatar and phone number and "+86" as the country code.
     */
    public static KSMUserProfileInfo createDefaultProfile() {
        Object result = PatchProxy.apply((Object)null, (Object)null, AccountInfoViewModel.class, "2");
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

            return userProfileInfo;
        }
    }
}
