/*
 * Returns the friend list stream that the login service provides, unless PatchProxy supplies a
 * result first.
 */
package app.homepage.rx;

import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;

import app.account.LoginPlugin;
import app.service2.ServiceRegistry;

import java.util.List;

public class UserProfileRepository {
    public Observable<List<KSMUserProfileInfo>> getUserProfiles() {

        Object result = PatchProxy.apply(null, this, UserProfileRepository.class, "1");
        if (result != PatchProxyResult.class) {
            return (Observable<List<KSMUserProfileInfo>>) result;
        }

        // Looks up the login service anew on every call instead of caching it; whether the
        // returned Observable emits once or repeatedly is decided there.
        LoginPlugin loginPlugin = (LoginPlugin) ServiceRegistry.getService(1005742908);

        return loginPlugin.getFriendList();


    }
}
