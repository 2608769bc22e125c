package app.binding;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.mvp.recycler.RecyclerPresenter;

import java.util.List;

/**
 * The item state a binder pulls from its owner when it binds: filled by the callbacks registered
 * on the binder. The model is set through {@link BindingHelper#setModel}.
 */
public class BindCallbackData {

    @Nullable
    public List<Object> payloads;
    public int position;
    @Nullable
    public BindExtra extra;
    @Nullable
    public RecyclerPresenter.HolderInfo holderInfo;
    @Nullable
    Object model;
}
