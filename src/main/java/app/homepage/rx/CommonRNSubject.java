/*
 * Broadcasts common RN beans: publish() feeds the PublishSubject, and subscribers obtained through
 * getSubject() receive each value.
 */
package app.homepage.rx;

import com.kuaishou.biz_home.homepage.model.bean.CommonRNDataBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class CommonRNSubject extends SubjectSource<CommonRNDataBean> {

    public PublishSubject<CommonRNDataBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<CommonRNDataBean> getSubject() {
        return subject;
    }

    /**
     * Emission is synchronous on the caller's thread, and there is no replay for later
     * subscribers.
     */
    public void publish(CommonRNDataBean commonRNDataBean) {
        if (PatchProxy.applyVoidOneRefs(commonRNDataBean, this, CommonRNSubject.class, "1")) {
            return;
        }

        subject.onNext(commonRNDataBean);
    }
}
