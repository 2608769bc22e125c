/*
 * Pushes message beans into a PublishSubject; consumers subscribe through getSubject() to receive
 * them.
 */
package app.homepage.rx;

import com.kuaishou.biz_home.homepage.model.bean.MessageDataBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class MessageSubject extends SubjectSource<MessageDataBean> {

    public PublishSubject<MessageDataBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<MessageDataBean> getSubject() {
        return subject;
    }

    /**
     * Emits on the caller's thread, and only to observers subscribed at that point.
     */
    public void publish(MessageDataBean messageDataBean) {
        if (PatchProxy.applyVoidOneRefs(messageDataBean, this, MessageSubject.class, "1")) {
            return;
        }

        subject.onNext(messageDataBean);
    }
}
