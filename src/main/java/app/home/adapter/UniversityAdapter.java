/*
 * Fills a RecyclerView with course cards from a list of UniversityEvroZaBean.Data. The context
 * given at construction inflates each row and is handed to that row's section helper. Binding
 * passes the item's mTag as the tab name and mContent as the courses, and setItems replaces the
 * list only when the new one is non-empty.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_home.homepage.model.bean.UniversityEvroZaBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.collection.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import university.LearningCourseSection;

import app.res.LayoutIds;

/**
 * Each UniversityEvroZaBean.Data becomes one LearningCourseSection built over a
 * GB_HOME_UNIVERSITY_CARD_ELEMENT card.
 */
public class UniversityAdapter extends RecyclerView.Adapter<UniversityAdapter.UniversityViewHolder> {
    public List<UniversityEvroZaBean.Data> items = new ArrayList<>();
    public Context context;

    /**
     * Items start empty; rows appear only after setItems is called with a non-empty list.
     */
    public UniversityAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public UniversityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(UniversityAdapter.class)) {
            Object result = PatchProxy.applyTwoRefs(parent, viewType, this, UniversityAdapter.class, "2");
            if (result != PatchProxyResult.class) {
                return (UniversityViewHolder) result;
            }
        }
        // Inflates with the adapter's own context rather than the parent's, so that context's
        // theme applies to each card; attachToRoot is false because RecyclerView adds the row.
        View view = LayoutInflater.from(context).inflate(LayoutIds.GB_HOME_UNIVERSITY_CARD_ELEMENT
                , parent, false);
        return new UniversityViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull UniversityViewHolder holder, int position) {
        if (PatchProxy.isSupport(UniversityAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, UniversityAdapter.class, "3")) {
            return;
        }
        holder.bind(items.get(position));
    }

    public void setItems(List<UniversityEvroZaBean.Data> newItems) {
        if (PatchProxy.applyVoidOneRefs(newItems, this, UniversityAdapter.class, "1")) {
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
        Object apply = PatchProxy.apply(null, this, UniversityAdapter.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Counts the list directly; it starts as an empty list, so this is 0 before any setItems.
        return items.size();
    }

    public static class UniversityViewHolder extends RecyclerView.ViewHolder {

        public LearningCourseSection cardHelper;
        public Context context;

        public UniversityViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            // One section per holder, reused on every rebind; itemView must be a ViewGroup or the
            // cast throws ClassCastException.
            this.cardHelper = new LearningCourseSection(this.context, (ViewGroup) itemView);
        }

        public void bind(UniversityEvroZaBean.Data data) {
            if (PatchProxy.applyVoidOneRefs(data, this, UniversityViewHolder.class, "1")) {
                return;
            }
            // mTag and mContent are passed on as they are, with no null or empty check in this
            // method.
            this.cardHelper.setTabName(data.mTag);
            this.cardHelper.setCourses(data.mContent);
        }
    }
}
