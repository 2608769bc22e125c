/*
 * Pools view holders under the standard per-type cap and passes each holder that is rejected
 * because its type's heap is already full to an optional discard listener. Holders that are
 * accepted are reset before they are stored. When the feature switch is on, pooling a holder that
 * is already in the heap throws.
 */
package androidx.recyclerview.widget;

import app.render.FeatureSwitches;

import java.util.ArrayList;

public class TKRecyclerViewPool extends RecyclerView.RecycledViewPool {
    public OnViewHolderDiscardListener mOnViewHolderDroppedListener;

    public void onDestroy() {
        mOnViewHolderDroppedListener = null;
    }

    public interface OnViewHolderDiscardListener {
        void onViewHolderDiscard(RecyclerView.ViewHolder holder);
    }

    @Override
    public void putRecycledView(RecyclerView.ViewHolder holder) {

        final int viewType = holder.getItemViewType();
        final ArrayList<RecyclerView.ViewHolder> scrapHeap = getScrapDataForType(viewType).mScrapHeap;
        // mScrap.get is non-null here because getScrapDataForType has just created any missing
        // entry; with a cap of 5 and 5 holders stored, the holder goes to the else branch.
        if (mScrap.get(viewType).mMaxScrap > scrapHeap.size()) {
            if (FeatureSwitches.isFeatureOn() && scrapHeap.contains(holder)) {
                throw new IllegalArgumentException("this scrap item already exists");
            }
            holder.resetInternal();
            scrapHeap.add(holder);
        } else {
            // Pool for this view type is full: report holders that are dropped
            if (mOnViewHolderDroppedListener != null && !scrapHeap.contains(holder)) {
                mOnViewHolderDroppedListener.onViewHolderDiscard(holder);
            }
        }
    }

    private RecyclerView.RecycledViewPool.ScrapData getScrapDataForType(int viewType) {
        RecyclerView.RecycledViewPool.ScrapData scrapData = mScrap.get(viewType);
        if (scrapData == null) {
            scrapData = new RecyclerView.RecycledViewPool.ScrapData();
            mScrap.put(viewType, scrapData);
        }
        return scrapData;
    }

    public void setOnViewHolderDroppedListener(OnViewHolderDiscardListener listener) {
        mOnViewHolderDroppedListener = listener;
    }
}
