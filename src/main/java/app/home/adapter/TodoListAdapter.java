package app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_home.homepage.model.bean.TodoListDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.UrlRouter;
import app.util.StatLogger2;

import app.activity.ActivityProvider;
import app.registry.ProviderRegistry;
import ui.font.TypefaceProvider;

import app.collection.CollectionUtils2;

import app.inflater.DataBindingInflater;

import app.homepage.utils.TodoRedDotHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res.LayoutIds;
import app.res.ViewIds;

public class TodoListAdapter extends RecyclerView.Adapter<TodoListAdapter.TodoViewHolder> {
    public static final String TAG = "TodoListAdapter";
    public List<TodoListDataBean.Data> items = new ArrayList<>();

    /**
     * Goes through setItems, so an empty initial list leaves the adapter with zero rows.
     */
    public TodoListAdapter(List<TodoListDataBean.Data> items) {
        setItems(items);
    }

    @NonNull
    @Override
    public TodoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(TodoListAdapter.class)) {
            Object result = PatchProxy.applyTwoRefs(viewGroup, i, this, TodoListAdapter.class, "2");
            if (result != PatchProxyResult.class) {
                return (TodoViewHolder) result;
            }
        }
        DataBindingInflater inflater = (DataBindingInflater) ProviderRegistry.getService(-878156784);
        // Services are fetched from ProviderRegistry by numeric key; attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = inflater.inflate(((ActivityProvider) ProviderRegistry.getService(1898062506)).getCurrentActivity(),
                LayoutInflater.from(viewGroup.getContext()), LayoutIds.GB_HOME_TODO_LIST_ELEMENT, viewGroup, false);
        return new TodoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TodoViewHolder todoViewHolder, int i) {
        if (PatchProxy.isSupport(TodoListAdapter.class) && PatchProxy.applyVoidTwoRefs(todoViewHolder, i, this, TodoListAdapter.class, "3")) {
            return;
        }
        todoViewHolder.bind(items.get(i));
    }

    public void setItems(List<TodoListDataBean.Data> newItems) {
        if (PatchProxy.applyVoidOneRefs(newItems, this, TodoListAdapter.class, "1")) {
            return;
        }
        // Empty input keeps the current items instead of clearing them; no change notification is
        // sent here.
        if (!CollectionUtils2.isEmpty(newItems)) {
            items.clear();
            items.addAll(newItems);
        }
    }

    @Override
    public int getItemCount() {
        Object apply = PatchProxy.apply(null, this, TodoListAdapter.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        if (CollectionUtils2.isEmpty(items)) {
            return 0;
        }
        return items.size();
    }

    public static class TodoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps its own copy of the row view; bind sets the click listener on it.
         */
        public View itemView;
        public TextView titleView;
        public TextView valueView;
        public TextView suffixView;

        public TodoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(ViewIds.GB_HOME_TODO_LIST_ELEMENT_TITLE);
            valueView = itemView.findViewById(ViewIds.GB_HOME_TODO_LIST_ELEMENT_VALUE);
            suffixView = itemView.findViewById(ViewIds.GB_HOME_TODO_LIST_ELEMENT_UNIT);
            // Fake bold on the paint makes the suffix bold without a bold typeface; only the value
            // view gets the custom typeface.
            suffixView.getPaint().setFakeBoldText(true);
            valueView.setTypeface(TypefaceProvider.loadTypeface());
        }

        public static void onCardClick(TodoListDataBean.Data data, View v) {
            UrlRouter.openUrl(data.mUrl);
            Map<String, Object> extParams = new HashMap<>();
            extParams.put("name", data.mName);
            extParams.put("num", data.mValue);

            StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "ORDER_CARD", extParams);
            TodoRedDotHelper.todoPending = true;
        }

        public void bind(TodoListDataBean.Data data) {
            if (PatchProxy.applyVoidOneRefs(data, this, TodoViewHolder.class, "1")) {
                return;
            }
            // data and data.mValueText must be non-null, since both are dereferenced without
            // checks.
            titleView.setText(data.mName);
            // show a trailing "万+" in its own bold view
            int num = data.mValueText.indexOf("万+");
            // Example: "1.2万+" gives index 3, so the value shows "1.2" and the suffix "万+"; "45"
            // gives -1 and is shown whole with an empty suffix.
            if (num == -1) {
                String text = data.mValueText;
                valueView.setText(text);
                suffixView.setText("");
            } else {
                String text = data.mValueText.substring(0, num);
                valueView.setText(text);
                suffixView.setText("万+");
            }
            // Set last, after the texts, and replaces whatever listener the recycled row had from
            // its previous binding.
            itemView.setOnClickListener(view -> onCardClick(data, view));
        }
    }
}
