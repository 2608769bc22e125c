// Stand-in for the list library patch that frees a RecyclerView from the prefetch worker when its
// component goes away: removes the view from the GapWorker of its thread.
package androidx.recyclerview.widget;

public final class GapWorkerBeldaTo {

    private GapWorkerBeldaTo() {
    }

    public static void fixGapWorkerLeak(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        GapWorker worker = GapWorker.sGapWorker.get();
        if (worker != null) {
            worker.remove(recyclerView);
        }
        recyclerView.mGapWorker = null;
    }
}
