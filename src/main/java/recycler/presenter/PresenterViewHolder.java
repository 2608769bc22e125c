/*
 * View holder that owns one presenter. The presenter is created against the item view in the
 * constructor and bound to each new provider together with this holder.
 */
package recycler.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import app.provider2.ProviderHolder;
import viewholder.BaseViewHolder;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * PresenterViewHolder
 * ViewHolder class holds presenter
 */
public class PresenterViewHolder extends BaseViewHolder {

    @NonNull
    public final PresenterV2 presenter;

    public PresenterViewHolder(View itemView, @NonNull PresenterV2 presenter) {
        super(itemView);
        this.presenter = presenter;
        this.presenter.create(itemView);
    }

    @Override
    public void bind(ProviderHolder provider, int p) {
        // The position p is not passed on; the presenter receives only the provider and this
        // holder.
        this.presenter.bind(provider,this);
    }

    @Override
    public void onDetached() {

    }

    @Override
    public void onRecycled() {

    }

    @Override
    public void onAttached() {

    }

}
