/*
 * Broadcasts common TK beans: publish() pushes into the PublishSubject that getSubject() exposes
 * for subscription.
 */
package app.homepage.rx;

import com.kuaishou.biz_home.homepage.model.bean.CommonTKDataBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class CommonTKSubject extends SubjectSource<CommonTKDataBean> {

    public PublishSubject<CommonTKDataBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<CommonTKDataBean> getSubject() {
        return subject;
    }

    /**
     * Calls onNext on the caller's thread unless PatchProxy reports it handled the call.
     */
    public void publish(CommonTKDataBean commonTKDataBean) {
        if (PatchProxy.applyVoidOneRefs(commonTKDataBean, this, CommonTKSubject.class, "1")) {
            return;
        }

        subject.onNext(commonTKDataBean);
    }
}
