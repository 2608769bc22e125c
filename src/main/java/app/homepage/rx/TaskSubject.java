/*
 * Delivers task beans through a PublishSubject: publish() emits them, and getSubject() gives
 * consumers something to subscribe to.
 */
package app.homepage.rx;

import com.kuaishou.biz_home.homepage.model.bean.task.TaskDataBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class TaskSubject extends SubjectSource<TaskDataBean> {

    public PublishSubject<TaskDataBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<TaskDataBean> getSubject() {
        return subject;
    }

    /**
     * Because a PublishSubject does not replay, subscribers must be attached before this call.
     */
    public void publish(TaskDataBean taskDataBean) {
        if (PatchProxy.applyVoidOneRefs(taskDataBean, this, TaskSubject.class, "1")) {
            return;
        }

        subject.onNext(taskDataBean);
    }
}
