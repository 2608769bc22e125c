package face.verify.util;

import android.app.Activity;

import com.kwai.emotionsdk.util.ActivityContext;

import java.lang.ref.WeakReference;

/** The activity the face-verify screens run over, re-read from the activity tracker on refresh. */
public final class ActivityHolder {
    private static volatile WeakReference<Activity> sActivity = new WeakReference<>(null);

    private ActivityHolder() {
    }

    /** Takes the current top activity. */
    public static void refresh() {
        sActivity = new WeakReference<>(ActivityContext.getInstance().getCurrentActivity());
    }

    public static Activity getActivity() {
        return sActivity.get();
    }
}
