/*
 * Presenter that holds one list item's data and lends it to an ItemDataBinder. setItem stores the
 * model, position, payloads and holder info. onCreate registers fillCallbackData, so the binder
 * can copy those fields into a BindCallbackData when it asks. Unbind and destroy are passed on to
 * the binder at the matching points in the presenter's lifecycle, and attachDataSource and
 * detachDataSource hand the binder to BindingHelper.
 */
package app.presenter;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.mvp.recycler.RecyclerPresenter;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import java.util.List;

import app.binding.BindCallbackData;
import app.binding.BindExtra;
import app.binding.BindingHelper;
import app.binding.ItemDataBinder;

public final class ContentPresenter<T> extends PresenterV2 {

    public final ItemDataBinder<?, T> dataSource;
    public T model;
    public int position;
    public List<Object> payloads;
    @Nullable
    public BindExtra extra;
    public RecyclerPresenter.HolderInfo holderInfo;

    public ContentPresenter(ItemDataBinder<?, T> dataSource) {
        super();
        this.dataSource = dataSource;
    }

    /**
     * Reads the fields when it is called, so a callback fired after a later setItem sees the newer
     * item.
     */
    private void fillCallbackData(BindCallbackData callbackData) {
        callbackData.payloads = payloads;
        callbackData.position = position;
        callbackData.extra = extra;
        callbackData.holderInfo = holderInfo;
        BindingHelper.setModel(callbackData, model);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, ContentPresenter.class, "1")) {
            return;
        }
        super.onCreate();
        // Registered once per onCreate, after the superclass has finished its own creation step.
        dataSource.registerCallback(this::fillCallbackData);
    }

    @Override
    public void onUnbind() {
        if (PatchProxy.applyVoid(null, this, ContentPresenter.class, "3")) {
            return;
        }
        super.onUnbind();
        dataSource.unbind();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, ContentPresenter.class, "2")) {
            return;
        }
        super.onDestroy();
        dataSource.destroy();
    }

    public void attachDataSource() {
        if (PatchProxy.applyVoid(null, this, ContentPresenter.class, "4")) {
            return;
        }
        BindingHelper.attach(dataSource);
    }

    public void detachDataSource() {
        if (PatchProxy.applyVoid(null, this, ContentPresenter.class, "5")) {
            return;
        }
        BindingHelper.detach(dataSource);
    }

    public void setItem(T model, int position, List<Object> payloads, RecyclerPresenter.HolderInfo holderInfo) {
        this.model = model;
        this.position = position;
        this.payloads = payloads;
        this.holderInfo = holderInfo;
    }

}
