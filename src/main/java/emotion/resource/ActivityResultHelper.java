/*
 * Routes activity results for a FragmentActivity. A launch started through
 * startActivityForCallback records one pending request code and callback. When the result comes
 * back, onActivityResult hands it to that callback if the code matches. Otherwise it forwards the
 * result to every fragment of the activity's support fragment manager. In either case, every
 * callback added with registerResultCallback also receives the result. Only one launch is tracked
 * at a time, so the pending pair is overwritten by each new launch and cleared once it is
 * consumed.
 */
package emotion.resource;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwai.robust.PatchProxy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import router2.ActivityResultCallback2;

public class ActivityResultHelper implements ActivityResultCallback2.ActivityResultLauncher {
    /**
     * requestCode and pendingCallback describe the single launch awaiting a result; 0 and null
     * mean none is waiting.
     */
    public FragmentActivity activity;
    public int requestCode;
    public ActivityResultCallback2 pendingCallback;
    /**
     * Listeners that see every result, whichever route it took; being a HashSet, it ignores
     * duplicates and notifies in no fixed order.
     */
    public Set<ActivityResultCallback2> callbacks = new HashSet();

    public ActivityResultHelper(@NonNull FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    /**
     * Drops the pending launch without notifying its callback.
     */
    public void reset() {
        this.requestCode = 0;
        this.pendingCallback = null;
    }

    public void onActivityResult(int i4, int i5, Intent intent) {
        // If PatchProxy reports the call as handled, the body below is skipped.
        if (PatchProxy.isSupport(ActivityResultHelper.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(i4), Integer.valueOf(i5), intent, this, ActivityResultHelper.class, "3")) {
            return;
        }
        // A matching request code goes to the pending callback; anything else is forwarded to the fragments
        if (i4 == this.requestCode) {
            ActivityResultCallback2 activityResultCallback22 = this.pendingCallback;
            // The pending state is cleared before the callback runs, so a callback that starts a
            // new launch keeps its new pending state. Because the idle requestCode is 0, a result
            // with code 0 also takes this branch and goes to no one, not to the fragments.
            this.pendingCallback = null;
            this.requestCode = 0;
            if (activityResultCallback22 != null) {
                activityResultCallback22.onActivityResult(i4, i5, intent);
            }
        } else if (this.activity.getSupportFragmentManager() != null) {
            List<Fragment> arrayList = this.activity.getSupportFragmentManager().getFragments();
            if (arrayList != null) {
                int size = arrayList.size();
                // Fragments are copied to an array first, so fragments added or removed during
                // dispatch do not disturb the loop.
                Fragment[] fragmentArr = new Fragment[size];
                arrayList.toArray(fragmentArr);
                for (int i8 = 0; i8 < size; i8++) {
                    Fragment fragment = fragmentArr[i8];
                    if (fragment != null) {
                        try {
                            fragment.onActivityResult(i4, i5, intent);
                        } catch (Throwable th2) {
                            // A failing fragment is logged and skipped, so later fragments and the
                            // registered callbacks still run.
                            th2.printStackTrace();
                        }
                    }
                }
            }
        }
        int size2 = this.callbacks.size();
        // The snapshot lets a callback register or unregister listeners while dispatch is running.
        ActivityResultCallback2[] activityResultCallback2Arr = new ActivityResultCallback2[size2];
        this.callbacks.toArray(activityResultCallback2Arr);
        boolean z3 = false;
        for (int i9 = 0; i9 < size2; i9++) {
            ActivityResultCallback2 activityResultCallback24 = activityResultCallback2Arr[i9];
            if (activityResultCallback24 != null) {
                activityResultCallback24.onActivityResult(i4, i5, intent);
            } else {
                z3 = true;
            }
        }
        if (z3) {
            for (int i10 = 0; i10 < size2; i10++) {
                ActivityResultCallback2 activityResultCallback25 = activityResultCallback2Arr[i10];
            }
            Iterator<ActivityResultCallback2> it2 = this.callbacks.iterator();
            while (it2.hasNext()) {
                ActivityResultCallback2 next = it2.next();
            }
        }
    }

    public void registerResultCallback(ActivityResultCallback2 activityResultCallback2) {
        if (PatchProxy.applyVoidOneRefs(activityResultCallback2, this, ActivityResultHelper.class, "4")) {
            return;
        }
        this.callbacks.add(activityResultCallback2);
    }

    @Override // router2.ActivityResultCallback2.ActivityResultLauncher
    public void startActivityForCallback(Intent intent, int i4, ActivityResultCallback2 activityResultCallback2) {
        if (PatchProxy.isSupport(ActivityResultHelper.class) && PatchProxy.applyVoidThreeRefs(intent, Integer.valueOf(i4), activityResultCallback2, this, ActivityResultHelper.class, "1")) {
            return;
        }
        this.requestCode = i4;
        this.pendingCallback = activityResultCallback2;
        this.activity.startActivityForResult(intent, i4);
    }

    public void unregisterResultCallback(ActivityResultCallback2 activityResultCallback2) {
        if (PatchProxy.applyVoidOneRefs(activityResultCallback2, this, ActivityResultHelper.class, "5")) {
            return;
        }
        this.callbacks.remove(activityResultCallback2);
    }

    public void startActivityForCallback(Intent intent, int i4, ActivityResultCallback2 activityResultCallback2, @Nullable Bundle bundle) {
        if (PatchProxy.isSupport(ActivityResultHelper.class) && PatchProxy.applyVoidFourRefs(intent, Integer.valueOf(i4), activityResultCallback2, bundle, this, ActivityResultHelper.class, "2")) {
            return;
        }
        this.requestCode = i4;
        this.pendingCallback = activityResultCallback2;
        // The bundle is passed through as launch options; everything else matches the
        // three-argument overload.
        this.activity.startActivityForResult(intent, i4, bundle);
    }
}
