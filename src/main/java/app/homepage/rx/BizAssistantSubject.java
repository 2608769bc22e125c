/*
 * Relays business-assistant beans through a PublishSubject; publish() emits a bean, and
 * getSubject() lets consumers subscribe to it.
 */
package app.homepage.rx;

import com.kuaishou.biz_home.homepage.model.bean.BizAssistantDataBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class BizAssistantSubject extends SubjectSource<BizAssistantDataBean> {

    public PublishSubject<BizAssistantDataBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<BizAssistantDataBean> getSubject() {
        return subject;
    }

    /**
     * Subscribers that attach after a call miss that bean, because a PublishSubject does not
     * replay.
     */
    public void publish(BizAssistantDataBean bizAssistantDataBean) {
        if (PatchProxy.applyVoidOneRefs(bizAssistantDataBean, this, BizAssistantSubject.class, "1")) {
            return;
        }

        subject.onNext(bizAssistantDataBean);
    }
}
