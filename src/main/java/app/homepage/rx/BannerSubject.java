/*
 * Wraps an RxJava PublishSubject so callers can push banner beans to whoever is subscribed at that
 * moment.
 */
package app.homepage.rx;

import com.kuaishou.biz_home.homepage.model.bean.BannerDataBean;
import com.kwai.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class BannerSubject extends SubjectSource<BannerDataBean> {

    public PublishSubject<BannerDataBean> subject = PublishSubject.create();

    @Override
    public PublishSubject<BannerDataBean> getSubject() {
        return subject;
    }

    /**
     * Emits only to current subscribers, unless PatchProxy reports that it handled the call.
     */
    public void publish(BannerDataBean bannerDataBean) {
        if (PatchProxy.applyVoidOneRefs(bannerDataBean, this, BannerSubject.class, "1")) {
            return;
        }

        subject.onNext(bannerDataBean);
    }
}
