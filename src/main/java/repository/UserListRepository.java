package repository;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.middleware.login.model.TokenInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The accounts signed in on this device, for the switch-account list: every user with a stored
 * token whose profile is known, in token-store order.
 */
public class UserListRepository {

    public Observable<List<KSMUserProfileInfo>> fetchUserList() {
        return Observable.fromCallable(UserListRepository::loadUsers).subscribeOn(Schedulers.io());
    }

    private static List<KSMUserProfileInfo> loadUsers() {
        List<KSMUserProfileInfo> users = new ArrayList<>();
        Map<String, TokenInfo> tokens = LoginHelper.getAllUserTokens();
        if (tokens == null) {
            return users;
        }
        for (String userId : tokens.keySet()) {
            KSMUserProfileInfo profile = LoginHelper.getSharedProfileInfo(userId);
            if (profile != null) {
                users.add(profile);
            }
        }
        return users;
    }
}
