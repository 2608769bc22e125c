/*
 * Relays university beans through a PublishSubject; publish() emits them, and getSubject() exposes
 * the stream for subscribing.
 */
package app.homepage.rx;

import com.kuaishou.biz_home.homepage.model.bean.UniversityDataBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class UniversitySubject extends SubjectSource<UniversityDataBean> {

    public PublishSubject<UniversityDataBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<UniversityDataBean> getSubject() {
        return subject;
    }

    /**
     * Observers that subscribe afterwards do not receive this bean.
     */
    public void publish(UniversityDataBean universityDataBean) {
        if (PatchProxy.applyVoidOneRefs(universityDataBean, this, UniversitySubject.class, "1")) {
            return;
        }

        subject.onNext(universityDataBean);
    }
}
