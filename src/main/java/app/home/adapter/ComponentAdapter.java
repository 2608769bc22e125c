/*
 * Drives a RecyclerView of home-page cards, where each row is a Card built for its view type.
 * getItemViewType has a ComponentTypeResolver, set up by whether the host fragment is a
 * ToBHomeFragment, turn the row's component type and mComponent into an int. onCreateViewHolder
 * passes that int, the fragment and the HomeViewModel to HomeBinderRegistry.bind to build the
 * Card, attaches it under the parent and wraps it in a ComponentViewHolder. Binding pushes the
 * row's data bean into the Card, and window attach and detach are forwarded to the Card's onAttach
 * and onDetach.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kuaishou.merchant.core.model.IDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.collection.CollectionUtils2;

import merchant.home.ToBHomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.homepage.utils.ComponentTypeResolver;

import university.Card;

import homepage.binding.HomeBinderRegistry;

public class ComponentAdapter extends RecyclerView.Adapter<ComponentAdapter.ComponentViewHolder> {
    public Fragment fragment;
    public ArrayList<BaseDataBean> items;
    public HomeViewModel viewModel;
    public Context context;
    public ComponentTypeResolver typeResolver;
    public ComponentAdapter(Context context, Fragment fragment, HomeViewModel viewModel) {
        this.items = new ArrayList<>();
        this.context = context;
        this.fragment = fragment;
        this.viewModel = viewModel;
        // The resolver mode is fixed here from the fragment's runtime type and is not recomputed
        // afterwards.
        boolean isToB = fragment instanceof ToBHomeFragment;
        typeResolver = new ComponentTypeResolver(isToB);
    }

    public ArrayList<BaseDataBean> getItems() {
        return items;
    }

    @NonNull
    @Override
    public ComponentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A PatchProxy result other than the PatchProxyResult.class sentinel is returned in place
        // of building a Card.
        if (PatchProxy.isSupport(ComponentAdapter.class)) {
            Object result = PatchProxy.applyTwoRefs(parent, viewType, this, ComponentAdapter.class, "2");
            if (result != PatchProxyResult.class) {
                return (ComponentViewHolder) result;
            }
        }
        // viewType comes from getItemViewType, so the resolver and the registry must use the same
        // numbering; attachView runs before create, which reads the Card's view through getView2
        // for the holder's itemView.
        Card component = HomeBinderRegistry.bind(viewType, fragment, viewModel);
        component.attachView(parent);
        return ComponentViewHolder.create(context, component);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ComponentViewHolder holder) {
        // A true result skips the body, so neither super nor the Card's onAttach is called.
        if (PatchProxy.applyVoidOneRefs(holder, this, ComponentAdapter.class, "3")) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        // Each time the row enters the window the Card is told; onViewDetachedFromWindow below
        // sends the matching onDetach.
        holder.getComponent().onAttach();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ComponentViewHolder holder) {
        if (PatchProxy.applyVoidOneRefs(holder, this, ComponentAdapter.class, "4")) {
            return;
        }
        super.onViewDetachedFromWindow(holder);
        holder.getComponent().onDetach();
    }

    @Override
    public void onBindViewHolder(@NonNull ComponentViewHolder componentViewHolder, int i) {
        if (PatchProxy.isSupport(ComponentAdapter.class) && PatchProxy.applyVoidTwoRefs(componentViewHolder, i, this, ComponentAdapter.class, "5")) {
            return;
        }
        // Full bind: the bean at this position is handed to the holder, which passes it to its
        // Card.
        componentViewHolder.bind(items.get(i));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ComponentViewHolder holder, int position, @NonNull @NotNull List<Object> payloads) {
        if (PatchProxy.isSupport(ComponentAdapter.class) && PatchProxy.applyVoidThreeRefs(holder, position, payloads, this, ComponentAdapter.class, "6")) {
            return;
        }
        // With no payloads the default three-argument onBindViewHolder runs, which calls the
        // two-argument one, so this becomes a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // partial update: the first payload is the new data bean
        BaseDataBean data = (BaseDataBean) payloads.get(0);
        // Only the first payload is used and any later ones in the batch are ignored; a payload
        // that is not a BaseDataBean fails the cast above with a ClassCastException.
        ComponentViewHolder.componentOf(holder).bindData(data);
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(ComponentAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(position, this, ComponentAdapter.class, "8");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // The resolver receives both the row's component type and its mComponent; a position
        // outside items throws.
        return typeResolver.resolveViewType(items.get(position).getComponentType(), items.get(position).mComponent);
    }

    @Override
    public int getItemCount() {
        Object apply = PatchProxy.apply(null, this, ComponentAdapter.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return items.size();
    }

    public void setItems(@NonNull List<BaseDataBean> items) {
        if (PatchProxy.applyVoidOneRefs(items, this, ComponentAdapter.class, "1")) {
            return;
        }
        // An empty list returns early and keeps the current rows; otherwise the contents are
        // replaced. No change notification is sent here, so callers must notify the adapter
        // themselves.
        if (CollectionUtils2.isEmpty(items)) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Holder that owns one Card and acts as a ViewModelStoreOwner, so view models the Card gets
     * through getViewModelProvider live in this holder's own store.
     */
    public static class ComponentViewHolder extends RecyclerView.ViewHolder implements ViewModelStoreOwner {

        public ViewModelStore viewModelStore = new ViewModelStore();
        public ViewModelProvider viewModelProvider;
        public Card component;

        public ComponentViewHolder(Card component) {
            // The Card's view becomes itemView, then bindViewModel runs once per holder with a
            // provider backed by this holder's store.
            this(component.getView2());
            this.component = component;
            this.component.bindViewModel(getViewModelProvider());
        }

        public ComponentViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public static Card componentOf(ComponentViewHolder holder) {
            return holder.component;
        }

        @NonNull
        @Override
        public ViewModelStore getViewModelStore() {
            return viewModelStore;
        }

        /**
         * A null context or Card throws IllegalArgumentException; context is only checked and is
         * not stored in the holder.
         */
        public static ComponentViewHolder create(Context context, Card component) {
            Object result = PatchProxy.applyTwoRefs(context, component, null, ComponentViewHolder.class, "2");
            if (result != PatchProxyResult.class) {
                return (ComponentViewHolder) result;
            }
            if (context == null || component == null) {
                throw new IllegalArgumentException("illegal argument");
            }
            return new ComponentViewHolder(component);
        }

        public void bind(IDataBean data) {
            if (PatchProxy.applyVoidOneRefs(data, this, ComponentViewHolder.class, "1")) {
                return;
            }
            component.bindData(data);
        }

        public Card getComponent() {
            return component;
        }

        public ViewModelProvider getViewModelProvider() {
            Object apply = PatchProxy.apply(null, this, ComponentViewHolder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (ViewModelProvider) apply;
            }
            if (viewModelProvider == null) {
                // Created lazily and cached, so every call on one holder returns the same
                // provider; NewInstanceFactory creates view models through their no-argument
                // constructors.
                viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
            }
            return viewModelProvider;
        }
    }
}
