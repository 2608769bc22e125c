/*
 * Data adapter whose view holders each carry a presenter. It records every presenter it creates
 * and destroys them all when it is detached from a RecyclerView.
 */
package recycler.presenter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DataAdapter;
import app.provider2.ProviderHolder;
import viewholder.ViewHolderFactory;

import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifmaker.mvps.recycler.data.DataSource;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * PresenterAdapter
 * RecyclerView.Adapter extension，Each ViewHolder holds a presenter
 */
public class PresenterAdapter<VH extends PresenterViewHolder> extends DataAdapter<VH> {

    public final Set<PresenterV2> presenters = new LinkedHashSet<>();

    public PresenterAdapter(@NonNull DataSource<ProviderHolder> provider,
                            @NonNull ViewHolderFactory<VH> viewHolderFactory) {
        super(provider, viewHolderFactory);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH vh = super.onCreateViewHolder(parent, viewType);
        // Recording at creation rather than at bind means a recycled holder's presenter is tracked
        // only once; the set also ignores a repeated instance.
        presenters.add(vh.presenter);
        return vh;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // Presenters are destroyed in creation order. The set is then emptied, so a later attach
        // starts with none tracked.
        for (PresenterV2 presenter : presenters) {
            presenter.destroy();
        }

        presenters.clear();
    }
}
