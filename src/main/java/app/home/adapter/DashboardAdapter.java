/*
 * Shows dashboard figures as cards, each with a title, a value and an optional bold "万+" suffix.
 * Rows are inflated through a DataBindingInflater fetched from ProviderRegistry, together with the
 * current activity from an ActivityProvider service, and each holder looks up its views once.
 * Binding one DashboardDataBean.Data fills the texts and sets a click that opens the item's mUrl
 * through UrlRouter and logs a DEAL_DATA_CARD event.
 */
package app.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_home.homepage.model.bean.DashboardDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.UrlRouter;
import app.util.StatLogger2;

import app.activity.ActivityProvider;
import app.registry.ProviderRegistry;
import ui.font.TypefaceProvider;

import app.collection.CollectionUtils2;

import app.inflater.DataBindingInflater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res.LayoutIds;
import app.res.ViewIds;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder> {
    public List<DashboardDataBean.Data> items = new ArrayList<>();

    /**
     * Goes through setItems, so an empty initial list leaves the adapter with zero rows.
     */
    public DashboardAdapter(@NonNull List<DashboardDataBean.Data> items) {
        setItems(items);
    }

    @NonNull
    @Override
    public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(DashboardAdapter.class)) {
            Object result = PatchProxy.applyTwoRefs(viewGroup, i, this, DashboardAdapter.class, "2");
            if (result != PatchProxyResult.class) {
                return (DashboardViewHolder) result;
            }
        }
        // Both services are fetched from ProviderRegistry by numeric key and cast to the expected
        // type.
        DataBindingInflater inflater = (DataBindingInflater) ProviderRegistry.getService(-878156784);
        // The current activity and a LayoutInflater from the parent's context go to the inflater;
        // attachToRoot is false because RecyclerView adds the row itself.
        View v = inflater.inflate(((ActivityProvider) ProviderRegistry.getService(1898062506)).getCurrentActivity(), LayoutInflater.from(viewGroup.getContext()), LayoutIds.GB_HOME_MY_ORDER_ELEMENT, viewGroup, false);
        return new DashboardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardViewHolder dashboardViewHolder, int i) {
        if (PatchProxy.isSupport(DashboardAdapter.class) && PatchProxy.applyVoidTwoRefs(dashboardViewHolder, i, this, DashboardAdapter.class, "3")) {
            return;
        }
        dashboardViewHolder.bind(items.get(i));
    }

    public void setItems(List<DashboardDataBean.Data> newItems) {
        if (PatchProxy.applyVoidOneRefs(newItems, this, DashboardAdapter.class, "1")) {
            return;
        }
        // Empty input keeps the current items instead of clearing them; a non-empty list replaces
        // them. No change notification is sent here.
        if (!CollectionUtils2.isEmpty(newItems)) {
            items.clear();
            items.addAll(newItems);
        }
    }

    @Override
    public int getItemCount() {
        Object apply = PatchProxy.apply(null, this, DashboardAdapter.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Returns 0 when the list is empty, otherwise its size.
        if (CollectionUtils2.isEmpty(items)) {
            return 0;
        }
        return items.size();
    }

    public static class DashboardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView valueView;
        public TextView suffixView;
        public LinearLayout cardLayout;

        public DashboardViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.GB_HOME_MY_ORDER_ELEMENT_TITLE);
            valueView = itemView.findViewById(ViewIds.GB_HOME_MY_ORDER_ELEMENT_VALUE);
            suffixView = itemView.findViewById(ViewIds.GB_HOME_MY_ORDER_ELEMENT_UNIT);
            // Fake bold is set on the paint, so the suffix draws bold without needing a bold
            // typeface.
            suffixView.getPaint().setFakeBoldText(true);
            cardLayout = itemView.findViewById(ViewIds.GB_HOME_MY_ORDER_ELEMENT_CONTAINER);
            // Only the value view gets the typeface from TypefaceProvider; title and suffix keep
            // the layout's font.
            valueView.setTypeface(TypefaceProvider.loadTypeface());
        }

        /**
         * Runs on a card tap: navigates first, then logs SELLER_HOME_PAGE / DEAL_DATA_CARD with
         * name set to mTitle and num set to mValueText.
         */
        public static void onCardClick(DashboardDataBean.Data data, View v) {
            UrlRouter.openUrl(data.mUrl);
            Map<String, Object> extParams = new HashMap<>();
            extParams.put("name", data.mTitle);
            extParams.put("num", data.mValueText);
            StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "DEAL_DATA_CARD", extParams);
        }

        public void bind(DashboardDataBean.Data data) {
            if (PatchProxy.applyVoidOneRefs(data, this, DashboardViewHolder.class, "1")) {
                return;
            }
            // A null item returns before any view is touched, so a recycled holder keeps the texts
            // and click listener of its previous binding.
            if (data == null) {
                return;
            }
            titleView.setText(data.mTitle);
            // The listener is set before the value checks, so the card stays clickable even when
            // its value text is empty.
            cardLayout.setOnClickListener(v -> onCardClick(data, v));
            // Empty value text clears the value and suffix views.
            if (TextUtils.isEmpty(data.mValueText)) {
                valueView.setText("");
                suffixView.setText("");
                return;
            }
            // show a trailing "万+" in its own bold view
            int num = data.mValueText.indexOf("万+");
            // Example: "12.5万+" gives index 4, so the value shows "12.5" and the suffix "万+";
            // "980" gives -1 and is shown whole with an empty suffix.
            if (num == -1) {
                String text = data.mValueText;
                valueView.setText(text);
                suffixView.setText("");
                return;
            }
            // Only the first occurrence is used, and any text after "万+" is not shown anywhere.
            String text = data.mValueText.substring(0, num);
            valueView.setText(text);
            suffixView.setText("万+");
        }
    }
}
