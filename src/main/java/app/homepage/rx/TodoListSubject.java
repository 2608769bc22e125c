/*
 * Carries to-do list beans from publish() to the observers of the PublishSubject returned by
 * getSubject().
 */
package app.homepage.rx;

import com.kuaishou.biz_home.homepage.model.bean.TodoListDataBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class TodoListSubject extends SubjectSource<TodoListDataBean> {

    public PublishSubject<TodoListDataBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<TodoListDataBean> getSubject() {
        return subject;
    }

    /**
     * Emits synchronously, unless PatchProxy reports it handled the call.
     */
    public void publish(TodoListDataBean todoListDataBean) {
        if (PatchProxy.applyVoidOneRefs(todoListDataBean, this, TodoListSubject.class, "1")) {
            return;
        }

        subject.onNext(todoListDataBean);
    }
}
