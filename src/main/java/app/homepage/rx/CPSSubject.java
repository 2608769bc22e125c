/*
 * Publishes CPS beans through an RxJava PublishSubject that consumers obtain from getSubject().
 */
package app.homepage.rx;

import com.kuaishou.biz_home.homepage.model.bean.CPSDataBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class CPSSubject extends SubjectSource<CPSDataBean> {

    public PublishSubject<CPSDataBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<CPSDataBean> getSubject() {
        return subject;
    }

    /**
     * Returns without emitting when PatchProxy reports it handled the call; otherwise onNext
     * delivers the bean.
     */
    public void publish(CPSDataBean cPSDataBean) {
        if (PatchProxy.applyVoidOneRefs(cPSDataBean, this, CPSSubject.class, "1")) {
            return;
        }

        subject.onNext(cPSDataBean);
    }
}
