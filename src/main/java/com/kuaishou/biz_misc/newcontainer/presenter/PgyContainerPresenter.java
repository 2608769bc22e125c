package com.kuaishou.biz_misc.newcontainer.presenter;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import app.log3.ShopCodebaseLog;

/**
 * Joins the page container's signals: once the rendered components report that they have loaded
 * ("key_component_observable"), the page counts as drawn ("key_common_t3_subject" gets true).
 */
public class PgyContainerPresenter extends PresenterV2 {

    private static final String TAG = "PgyContainerPresenter";

    @Override
    public void onBind() {
        super.onBind();
        Object components = inject("key_component_observable");
        Object drawn = inject("key_common_t3_subject");
        if (!(components instanceof PublishSubject) || !(drawn instanceof Subject)) {
            return;
        }
        @SuppressWarnings("unchecked")
        PublishSubject<Boolean> loaded = (PublishSubject<Boolean>) components;
        @SuppressWarnings("unchecked")
        Subject<Boolean> ready = (Subject<Boolean>) drawn;
        addToAutoDisposes(loaded.subscribe(ok -> ready.onNext(Boolean.TRUE),
                error -> ShopCodebaseLog.info(TAG, "component signal failed: " + error)));
    }
}
