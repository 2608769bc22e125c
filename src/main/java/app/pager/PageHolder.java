/*
 * Pairs one page view with a presenter. The constructor creates the presenter on that view. bind
 * hands it the model, the position, a selection flag and any extra payloads. select and deselect
 * flip that flag, and destroy ends the presenter. One observable instance lives for the holder's
 * whole life, so presenters bound to it see every later select and deselect.
 */
package app.pager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.bind.TaggedValue;
import app.collection.CollectionUtils2;
import app.observable.ValueObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面holder
 *
 */
public class PageHolder<T> {

    /**
     * Tags under which bind wraps the model, the position and the selection observable, so
     * presenters can pick them out of the payload array.
     */
    public static final String PAGE_MODEL_KEY = "PAGE_MODEL";
    public static final String PAGE_POSITION_KEY = "PAGE_POSITION";
    public static final String PAGE_SELECTED_OBSERVABLE_KEY = "PAGE_SELECTED_OBSERVABLE";

    public T model;
    public int position;

    @NonNull
    public final View pageView;
    @NonNull
    public final PresenterV2 pagePresenter;

    public ValueObservable<Boolean> selectedObservable;

    public PageHolder(@NonNull View pageView, @NonNull PresenterV2 pagePresenter) {
        if (pageView == null) {
            throw new IllegalArgumentException("pageView cannot be null");
        } else if (pagePresenter == null) {
            throw new IllegalArgumentException("pagePresenter cannot be null");
        }

        this.pageView = pageView;
        this.pagePresenter = pagePresenter;
        // Create runs once, at construction, before the adapter's first bind.
        this.pagePresenter.create(this.pageView);

        // Pages start unselected. The adapter's setPrimaryItem toggles this value through select
        // and deselect. The most derived value holder, so page presenters read it as any of its
        // types.
        selectedObservable = new observable.ValueObservable<>(false);
    }

    public final void bind(@NonNull final T model, int position, @Nullable List<Object> payloads, @Nullable List<Object> commonPayloads) {
        if (PatchProxy.isSupport(PageHolder.class) && PatchProxy.applyVoidFourRefs(model, Integer.valueOf(position), payloads, commonPayloads, this, PageHolder.class, "1")) {
            return;
        }
        // model and position keep the values from the last bind. getModel returns this model,
        // which the adapter uses to find the page again after a list change.
        this.model = model;
        this.position = position;

        // The array order is fixed: the three tagged values first, then per-page payloads, then
        // common ones. For example, one extra payload of each kind gives five entries.
        List<Object> actualPayloads = new ArrayList<>();
        actualPayloads.add(new TaggedValue(PAGE_MODEL_KEY, this.model));
        actualPayloads.add(new TaggedValue(PAGE_POSITION_KEY, Integer.valueOf(this.position)));
        actualPayloads.add(new TaggedValue(PAGE_SELECTED_OBSERVABLE_KEY, selectedObservable));

        if (!CollectionUtils2.isEmpty(payloads)) {
            actualPayloads.addAll(payloads);
        }
        if (!CollectionUtils2.isEmpty(commonPayloads)) {
            actualPayloads.addAll(commonPayloads);
        }

        pagePresenter.bind(actualPayloads.toArray());
    }

    public final void destroy() {
        if (PatchProxy.applyVoid(null, this, PageHolder.class, "4")) {
            return;
        }
        pagePresenter.destroy();
    }

    public final T getModel() {
        return model;
    }

    public final void select() {
        if (PatchProxy.applyVoid(null, this, PageHolder.class, "2")) {
            return;
        }
        selectedObservable.setValue(true);
    }

    public final void deselect() {
        if (PatchProxy.applyVoid(null, this, PageHolder.class, "3")) {
            return;
        }
        selectedObservable.setValue(false);
    }
}
