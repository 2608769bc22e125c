/*
 * Records each destroyed activity with its destruction time, and on a low-memory callback strips
 * drawable references from the view trees of those activities that are still reachable. init
 * registers a lifecycle callback that appends a timestamped weak reference on every destroy.
 * beldaToOnLowMemory walks that list and calls clearActivityBackground on each live entry. That
 * call works down from the decor view and uses reflection to null View.mBackground and
 * ImageView.mDrawable. The list is then emptied, and the counts, elapsed time and cleared class
 * names are reported. Every method first hands the call to PatchProxy and skips its body when
 * PatchProxy handles it.
 */
package app.stability.oom;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.perf.monitor.Logger2;

import com.kwai.performance.stability.oom.leakfix.base.LowMemoryLevel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.beldato.base.ActivityLifecycleAdapter;
import beldato.InitLeakFixer;
import beldato.LowMemoryLeakFixer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import leakutil.BeldaToLog;
import leakutil.ReflectUtil;

public class LeakFixer implements InitLeakFixer, LowMemoryLeakFixer {
    /**
     * Weak references, so this list never keeps destroyed activities alive; it is emptied only by
     * beldaToOnLowMemory.
     */
    public final List<Pair<Long, WeakReference<Activity>>> destroyedActivityRefs = new ArrayList<>();

    @Override
    public void init(Application application) {
        // Only activities destroyed after this registration are recorded, so init must run first
        // or the low-memory pass has nothing to clear.
        if (PatchProxy.applyVoidOneRefs(application, this, LeakFixer.class, "1")) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Here getClass() is the anonymous adapter's class, not LeakFixer, so this patch
                // key is separate from the one for the outer init.
                if (PatchProxy.applyVoidOneRefs(activity, this, getClass(), "1")) {
                    return;
                }
                // The timestamp lets the leak list show how many milliseconds each activity has
                // lived past its destruction.
                destroyedActivityRefs.add(new Pair<>(System.currentTimeMillis(), new WeakReference<>(activity)));
            }
        });
    }

    @Override
    public void beldaToOnLowMemory(Application application, LowMemoryLevel lowMemoryLevel) {
        if (PatchProxy.applyVoidTwoRefs(application, lowMemoryLevel, this, LeakFixer.class, "2")) {
            return;
        }
        long currMillis = System.currentTimeMillis();
        // refCount1 is the size before the pass, and refCount2 is read after it. The two differ
        // only if entries are appended while the loop runs.
        int refCount1 = destroyedActivityRefs.size();
        int clearActivityCount = 0;
        int clearSuccessCount = 0;
        List<String> leakList = new ArrayList<>();
        Logger2.d("LeakFixer", "beldaToOnLowMemory() DestroyedActivity | Ref Count " + refCount1);
        // The bound is read again on every pass, so entries appended during the loop are processed
        // too.
        for (int i = 0; i < destroyedActivityRefs.size(); i++) {
            Pair<Long, WeakReference<Activity>> activityPair = destroyedActivityRefs.get(i);
            Activity activity = activityPair.second.get();
            // Null means the activity was collected; such entries count in refCount1 but not in
            // clearCount.
            if (activity != null) {
                clearActivityCount++;
                // This returns false when the window or decor view is null. Such an activity
                // counts in clearCount but not in clearSuccess.
                if (clearActivityBackground(activity)) {
                    clearSuccessCount++;
                    // Example: an activity destroyed at 1000 and processed at 4500 adds its class
                    // name followed by (3500).
                    leakList.add(activity.getClass().getName() + "(" + (System.currentTimeMillis() - activityPair.first) + ")");
                }
            }
        }
        long cost = (System.currentTimeMillis() - currMillis);
        int refCount2 = destroyedActivityRefs.size();
        // Every entry, live or collected, is dropped here, so each recorded activity is handled by
        // at most one low-memory call.
        destroyedActivityRefs.clear();
        BeldaToLog.report("destroyedActivity.refCount1", refCount1);
        BeldaToLog.report("destroyedActivity.refCount2", refCount2);
        BeldaToLog.report("destroyedActivity.clearCount", clearActivityCount);
        BeldaToLog.report("destroyedActivity.clearSuccess", clearSuccessCount);
        BeldaToLog.report("destroyedActivity.clearCost", cost);
        BeldaToLog.report("destroyedActivity.leakList", leakList);
        Logger2.d("LeakFixer", "beldaToOnLowMemory() DestroyedActivity | Clear Count " + clearActivityCount
                + ", Success Count " + clearSuccessCount + ", Ref Count2 " + refCount2 + ", Cost " + cost);
    }

    @Override
    public boolean isLowMemoryFixEnabled() {
        return true;
    }

    @Override
    public boolean isInitEnabled() {
        return true;
    }

    public final boolean clearActivityBackground(Activity activity) {
        // A patch result is unboxed as a Boolean. Otherwise the method returns true as soon as the
        // traversal starts from the decor view.
        Object applyOneRefs = PatchProxy.applyOneRefs(activity, this, LeakFixer.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        View rootView = window.getDecorView();
        if (rootView == null) {
            return false;
        }
        Logger2.d("LeakFixer", "clearViewBackground() | " + activity);
        clearViewBackground2(rootView);
        return true;
    }

    public final void clearViewBackground2(View view) {
        // This walks depth-first: it clears the current view, then recurses into each child in
        // index order, adding one stack frame per level of the hierarchy.
        if (PatchProxy.applyVoidOneRefs(view, this, LeakFixer.class, "4")) {
            return;
        }
        ReflectUtil.setField(View.class, view, "mBackground", (Object) null);
        if (view instanceof ImageView) {
            ReflectUtil.setField(ImageView.class, view, "mDrawable", (Object) null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                clearViewBackground2(viewGroup.getChildAt(i));
            }
        }
    }
}
