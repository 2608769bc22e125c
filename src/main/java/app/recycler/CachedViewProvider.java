/*
 * Builds item views outside RecyclerView's normal recycling and caches each one by the adapter's
 * item id. obtainView looks up the id first. On a miss it creates and binds a holder, measures the
 * view against the RecyclerView size along its scroll orientation, lays it out at the origin, and
 * stores it. Cached views are returned without rebinding, so they keep old content until
 * invalidate clears the cache.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HolderAdapter;
import app.orientation.OrientationSource;

public class CachedViewProvider implements ViewProvider {
    public final HolderAdapter adapter;
    public final OrientationSource orientationHelper;

    public final LongSparseArray<View> viewCache = new LongSparseArray<>();

    public CachedViewProvider(HolderAdapter adapter, OrientationSource orientationHelper) {
        this.adapter = adapter;
        this.orientationHelper = orientationHelper;
    }

    @Override
    public View obtainView(RecyclerView recyclerView, int position) {
        // Items that report the same id share one cached view.
        long id = adapter.getItemId(position);

        View view = viewCache.get(id);
        if (view == null) {
            RecyclerView.ViewHolder vh = adapter.createViewHolder(recyclerView);
            adapter.bindViewHolder(vh, position);
            view = vh.itemView;
            // The measure specs below read the layout params, so wrap-content params are supplied
            // when none are set.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // layout
            int widthSpec, heightSpec;
            // A vertical list fixes the width exactly and leaves the height unbounded; a
            // horizontal list does the reverse.
            if (orientationHelper.getOrientation(recyclerView) == RecyclerView.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY);
            }

            // The RecyclerView's padding is subtracted from the available space before it is
            // combined with the view's own size request.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), view.getLayoutParams().width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), view.getLayoutParams().height);
            view.measure(childWidthSpec, childHeightSpec);
            // This only sizes and positions the view; nothing here adds it to the RecyclerView.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void invalidate() {
        viewCache.clear();
    }
}
