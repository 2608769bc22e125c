/*
 * Keeps a data observer on the list adapter that starts item syncing whenever the adapter's data
 * changes. D() stores the adapter and fragment returned by K() for their keys. Y() builds the
 * observer once through DataObserverFactory and registers it, and c0() unregisters it. Y() relies
 * on D() having run first. Each hook returns early when PatchProxy reports that it handled the
 * call.
 */
package ixvifen;

import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import app.page4.FragmentHost;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import sync.SyncableItem;
import io.reactivex.functions.Consumer;

/**
 * Presenter that synchronizes the items of this list adapter whenever its data changes
 */
public class AdapterSyncPresenter extends PresenterV2 {
    public RecyclerAdapter adapter;
    public FragmentHost fragment;
    public RecyclerView.AdapterDataObserver adapterObserver;
    /**
     * Optional mapping from an adapter item to the SyncableItem to sync; when it is null, only
     * items that are themselves a SyncableItem get synced.
     */
    public final Function<?, SyncableItem> converter;
    public final Consumer consumer;

    public AdapterSyncPresenter() {
        this(null, null);
    }

    public AdapterSyncPresenter(Function<?, SyncableItem> converter) {
        this(converter, null);
    }

    public AdapterSyncPresenter(Function<?, SyncableItem> converter, Consumer consumer) {
        this.converter = converter;
        this.consumer = consumer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void D() {
        if (PatchProxy.applyVoid(null, this, AdapterSyncPresenter.class, "1")) {
            return;
        }
        adapter = (RecyclerAdapter) K("ADAPTER");
        fragment = (FragmentHost) K("FRAGMENT");
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, AdapterSyncPresenter.class, "2")) {
            return;
        }
        super.Y();
        // The observer is created once and reused, so a later Y() after c0() registers the same
        // instance again.
        if (adapterObserver == null) {
            adapterObserver = DataObserverFactory.createObserver(adapter, fragment, consumer, converter);
        }
        try {
            adapter.registerAdapterDataObserver(adapterObserver);
        } catch (IllegalStateException e) {
            // the observer is already registered
        }
    }

    @Override
    public void c0() {
        if (PatchProxy.applyVoid(null, this, AdapterSyncPresenter.class, "3")) {
            return;
        }
        super.c0();
        // Skipped when Y() never created an observer, so unregistering is only attempted for an
        // observer that exists.
        if (adapterObserver != null) {
            try {
                adapter.unregisterAdapterDataObserver(adapterObserver);
            } catch (IllegalStateException e) {
                // the observer was not registered
            }
        }
    }
}
