/*
 * Adapts a list of models to ViewPager pages, each backed by a PageHolder built by the abstract
 * createHolder. instantiateItem creates and binds a holder, adds its view, and stores the holder
 * in holders keyed by that view, which is also the page object later callbacks receive. setItems
 * replaces the list and requests a refresh. getItemPosition maps surviving pages to their new
 * index, destroyItem removes dropped pages and destroys their holders, and setPrimaryItem moves
 * the selected flag between holders. Most methods first offer the call to PatchProxy and return
 * early when it handles it.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public abstract class ItemPagerAdapter<T> extends PagerAdapter {

    public List<T> items = new ArrayList<>();
    public Map<View, PageHolder<T>> holders = new HashMap<>();
    @Nullable
    public View currentView;

    public ItemPagerAdapter() {
    }

    abstract public @NonNull PageHolder<T> createHolder(@NonNull ViewGroup viewGroup, T model, int position);

    /**
     * Payloads handed to every page's bind, after that page's own payloads from getPayloads. Both
     * hooks supply nothing unless a subclass overrides them.
     */
    public List<Object> getCommonPayloads(){
        return null;
    }
    public List<Object> getPayloads(T model){
        return null;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity works because instantiateItem returns the page view itself as the page object.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.isSupport(ItemPagerAdapter.class) && PatchProxy.applyVoidThreeRefs(container, position, object, this, ItemPagerAdapter.class, "5")) {
            return;
        }
        if (object instanceof View) {
            View pageView = (View) object;
            container.removeView(pageView);
            if (holders.containsKey(pageView)) {
                // Each removal is paired with the end of its presenter. A view with no holder,
                // such as one already cleared by destroyHolders, is only removed from the
                // container.
                holders.remove(pageView).destroy();
            }
        }
    }

    public void destroyHolders() {
        if (PatchProxy.applyVoid(null, this, ItemPagerAdapter.class, "8")) {
            return;
        }
        if (holders.size() > 0) {
            for (PageHolder<T> holder : holders.values()) {
                holder.destroy();
            }
        }
        // Clearing after destroying means later destroyItem calls for the same views find no
        // holder and do not destroy it twice. The views stay in the container, and currentView is
        // kept.
        holders.clear();
    }

    @Override
    public int getCount() {
        Object apply = PatchProxy.apply(null, this, ItemPagerAdapter.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        Object apply = PatchProxy.applyOneRefs(object, this, ItemPagerAdapter.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        final View pageView = (View) object;

        if (holders.containsKey(pageView)) {
            final T model = holders.get(pageView).getModel();
            // Matches by equals against the new list. With items [A, B, C] replaced by [B, C], B's
            // page reports 0 and is kept, while A's page reports POSITION_NONE and is destroyed.
            // Duplicates map to the first equal item.
            if (model != null && items.contains(model)) {
                return items.indexOf(model);
            }
        }

        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (PatchProxy.isSupport(ItemPagerAdapter.class)) {
            Object apply = PatchProxy.applyTwoRefs(container, position, this, ItemPagerAdapter.class, "4");
            if (apply != PatchProxyResult.class) {
                return apply;
            }
        }
        final T model = items.get(position);
        final PageHolder<T> holder = createHolder(container, model, position);
        holder.bind(model, position, getPayloads(model), getCommonPayloads());
        container.addView(holder.pageView);

        // Registering under the returned view lets destroyItem, getItemPosition and setPrimaryItem
        // find this holder.
        holders.put(holder.pageView, holder);

        return holder.pageView;
    }


    @Nullable
    public T getItem(int position) {
        if (PatchProxy.isSupport(ItemPagerAdapter.class)) {
            Object apply = PatchProxy.applyOneRefs(position, this, ItemPagerAdapter.class, "2");
            if (apply != PatchProxyResult.class) {
                return (T) apply;
            }
        }
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Nullable
    public View getCurrentView() {
        return currentView;
    }

    public void setItems(List<T> items) {
        if (PatchProxy.applyVoidOneRefs(items, this, ItemPagerAdapter.class, "1")) {
            return;
        }
        this.items.clear();
        // Copies into the adapter's own list, so later changes to the caller's list do not reach
        // the pager until setItems is called again.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.isSupport(ItemPagerAdapter.class) && PatchProxy.applyVoidThreeRefs(container, position, object, this, ItemPagerAdapter.class, "7")) {
            return;
        }
        super.setPrimaryItem(container, position, object);
        // Repeated calls for the page that is already current return here, so select is not sent
        // again.
        if (object == currentView) {
            return;
        }

        if (currentView != null && holders.containsKey(currentView)) {
            PageHolder<T> holder = holders.get(currentView);
            if (holder != null) {
                holder.deselect();
            }
        }

        View view = (View) object;

        if (holders.containsKey(view)) {
            PageHolder<T> holder = holders.get(view);
            if (holder != null) {
                holder.select();
            }
        }

        currentView = (View) object;
    }
}
