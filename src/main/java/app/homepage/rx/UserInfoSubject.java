/*
 * Publishes user info beans through a PublishSubject that consumers obtain from getSubject().
 */
package app.homepage.rx;

import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class UserInfoSubject extends SubjectSource<UserInfoDataBean> {

    public PublishSubject<UserInfoDataBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<UserInfoDataBean> getSubject() {
        return subject;
    }

    /**
     * Calls onNext on the caller's thread, reaching only existing subscribers.
     */
    public void publish(UserInfoDataBean userInfoDataBean) {
        if (PatchProxy.applyVoidOneRefs(userInfoDataBean, this, UserInfoSubject.class, "1")) {
            return;
        }

        subject.onNext(userInfoDataBean);
    }
}
