/*
 * Exposes a user profile as an Observable built with Observable.create, so the login service
 * lookup runs again for each subscription.
 */
package app.userprofile;

import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.account.LoginPlugin;
import app.service2.ServiceRegistry;

public class UserProfileRepository {
    public static void emitProfile(ObservableEmitter emitter) throws Exception {
        // Looks up the login service by numeric key twice, once for the user id and once for that
        // user's profile, then emits the profile.
        emitter.onNext(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserProfile(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId()));
    }

    public Observable<KSMUserProfileInfo> loadUserProfile() {
        Object result = PatchProxy.apply(null, this, UserProfileRepository.class, "1");
        if (result != PatchProxyResult.class) {
            // A PatchProxy result other than the sentinel is returned in place of the new
            // Observable.
            return (Observable) result;
        }
        return Observable.create(emitter -> emitProfile(emitter));
    }
}
