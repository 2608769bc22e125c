/*
 * Fills a RecyclerView with course cards from a list of UniversityDataBean.Data, each row inflated
 * from GB_HOME_UNIVERSITY_CARD_ELEMENT. The context given at construction inflates each row and is
 * handed to a UniversityCourseSection that the holder builds over the row. Binding passes the
 * item's mTag as the tab name and mContent as the courses, and setItems replaces the list only
 * when the new one is non-empty.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_home.homepage.model.bean.UniversityDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.collection.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import university.UniversityCourseSection;

import app.res.LayoutIds;

public class UniversityDataAdapter extends RecyclerView.Adapter<UniversityDataAdapter.UniversityDataViewHolder> {
    public List<UniversityDataBean.Data> items = new ArrayList<>();
    public Context context;

    /**
     * Items start empty; rows appear only after setItems is called with a non-empty list.
     */
    public UniversityDataAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public UniversityDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(UniversityDataAdapter.class)) {
            Object result = PatchProxy.applyTwoRefs(parent, viewType, this, UniversityDataAdapter.class, "2");
            if (result != PatchProxyResult.class) {
                return (UniversityDataViewHolder) result;
            }
        }
        // Inflates with the adapter's own context rather than the parent's, so that context's
        // theme applies to each card; attachToRoot is false because RecyclerView adds the row.
        View view = LayoutInflater.from(context).inflate(LayoutIds.GB_HOME_UNIVERSITY_CARD_ELEMENT
                , parent, false);
        return new UniversityDataViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull UniversityDataViewHolder holder, int position) {
        if (PatchProxy.isSupport(UniversityDataAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, UniversityDataAdapter.class, "3")) {
            return;
        }
        holder.bind(items.get(position));
    }

    public void setItems(List<UniversityDataBean.Data> newItems) {
        if (PatchProxy.applyVoidOneRefs(newItems, this, UniversityDataAdapter.class, "1")) {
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
        Object apply = PatchProxy.apply(null, this, UniversityDataAdapter.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Counts the list directly; it starts as an empty list, so this is 0 before any setItems.
        return items.size();
    }

    public static class UniversityDataViewHolder extends RecyclerView.ViewHolder {

        public UniversityCourseSection cardHelper;
        public Context context;

        public UniversityDataViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            // One section per holder, reused on every rebind; itemView must be a ViewGroup or the
            // cast throws ClassCastException.
            this.cardHelper = new UniversityCourseSection(this.context, (ViewGroup) itemView);
        }

        public void bind(UniversityDataBean.Data data) {
            if (PatchProxy.applyVoidOneRefs(data, this, UniversityDataViewHolder.class, "1")) {
                return;
            }
            // mTag and mContent are passed on as they are, with no null or empty check in this
            // method.
            this.cardHelper.setTabName(data.mTag);
            this.cardHelper.setCourses(data.mContent);
        }

    }
}
