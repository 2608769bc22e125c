/*
 * Streams search shading beans: publish() emits into the PublishSubject that getSubject() exposes
 * to subscribers.
 */
package app.homepage.rx;

import com.kuaishou.biz_home.homepage.model.bean.SearchShadingBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class SearchShadingSubject extends SubjectSource<SearchShadingBean> {

    public PublishSubject<SearchShadingBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<SearchShadingBean> getSubject() {
        return subject;
    }

    /**
     * Returns early if PatchProxy reports it handled the call; values are not kept for later
     * subscribers.
     */
    public void publish(SearchShadingBean searchShadingBean) {
        if (PatchProxy.applyVoidOneRefs(searchShadingBean, this, SearchShadingSubject.class, "1")) {
            return;
        }

        subject.onNext(searchShadingBean);
    }
}
