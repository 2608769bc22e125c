/*
 * Recycler presenter that forwards each bind to its ContentPresenter partner.
 */
package app.presenter;

import com.kuaishou.merchant.core.mvp.recycler.RecyclerPresenter;
import com.kwai.robust.PatchProxy;

import java.util.List;

public final class ItemPresenter<T> extends RecyclerPresenter {

    public ContentPresenter<T> presenterPartner;

    public void bindItem(T model, int position, final RecyclerPresenter.HolderInfo holderInfo, List<Object> payloads) {
        if (PatchProxy.isSupport(ItemPresenter.class) && PatchProxy.applyVoidFourRefs(model, position, holderInfo, payloads, this, ItemPresenter.class, "1")) {
            return;
        }
        // presenterPartner must be assigned before the first bind, or this throws
        // NullPointerException; the arguments are passed in a different order from setItem's.
        presenterPartner.setItem(model, position, payloads, holderInfo);
    }

    protected ItemPresenter() {
        super(null, null);
    }
}
