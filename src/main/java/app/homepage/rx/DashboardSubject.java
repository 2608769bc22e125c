/*
 * Carries dashboard beans from publish() to the subscribers of the PublishSubject returned by
 * getSubject().
 */
package app.homepage.rx;

import com.kuaishou.biz_home.homepage.model.bean.DashboardDataBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class DashboardSubject extends SubjectSource<DashboardDataBean> {

    public PublishSubject<DashboardDataBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<DashboardDataBean> getSubject() {
        return subject;
    }

    /**
     * Subscribers added after this call never see this value.
     */
    public void publish(DashboardDataBean t) {
        if (PatchProxy.applyVoidOneRefs(t, this, DashboardSubject.class, "1")) {
            return;
        }

        subject.onNext(t);
    }
}
