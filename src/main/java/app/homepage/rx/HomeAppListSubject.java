/*
 * Feeds home app list beans into a PublishSubject so that subscribers from getSubject() receive
 * each update.
 */
package app.homepage.rx;

import com.kuaishou.biz_home.homepage.model.bean.HomeAppListBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class HomeAppListSubject extends SubjectSource<HomeAppListBean> {

    public PublishSubject<HomeAppListBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<HomeAppListBean> getSubject() {
        return subject;
    }

    /**
     * Delivers only to current subscribers, on the calling thread.
     */
    public void publish(HomeAppListBean t) {
        if (PatchProxy.applyVoidOneRefs(t, this, HomeAppListSubject.class, "1")) {
            return;
        }

        subject.onNext(t);
    }
}
