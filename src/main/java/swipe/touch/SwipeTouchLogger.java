/*
 * Implements TouchLogger by writing each message through KLogger.f under "SwipeTouchLogs", the
 * same tag BaseTouchInterceptor uses. Each message gets a prefix naming the decision it records.
 */
package swipe.touch;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.velbeno.utility.KLogger;

public class SwipeTouchLogger implements TouchLogger {

    public static final String SWIPE_LOG_TAG = "SwipeTouchLogs";

    @Override
    public void logNotIntercept(@NonNull String desc) {
        // A true result from PatchProxy means the call is taken over, and nothing is written here.
        if (PatchProxy.applyVoidOneRefs(desc, this, SwipeTouchLogger.class, "1")) {
            return;
        }
        // Because all five methods share one tag, this prefix is the only thing that tells their
        // entries apart.
        KLogger.f(SWIPE_LOG_TAG, "notInterceptTouchEvent->" + desc);
    }

    @Override
    public void logIntercept(@NonNull String desc) {
        if (PatchProxy.applyVoidOneRefs(desc, this, SwipeTouchLogger.class, "2")) {
            return;
        }
        KLogger.f(SWIPE_LOG_TAG, "interceptTouchEvent->" + desc);
    }

    @Override
    public void logHandle(@NonNull String desc) {
        if (PatchProxy.applyVoidOneRefs(desc, this, SwipeTouchLogger.class, "4")) {
            return;
        }
        KLogger.f(SWIPE_LOG_TAG, "handleTouchEvent->" + desc);
    }

    @Override
    public void logNotHandle(@NonNull String desc) {
        if (PatchProxy.applyVoidOneRefs(desc, this, SwipeTouchLogger.class, "3")) {
            return;
        }
        KLogger.f(SWIPE_LOG_TAG, "notHandleTouchEvent->" + desc);
    }

    @Override
    public void logInfo(@NonNull String desc) {
        if (PatchProxy.applyVoidOneRefs(desc, this, SwipeTouchLogger.class, "5")) {
            return;
        }
        KLogger.f(SWIPE_LOG_TAG, "logInfo->" + desc);
    }
}
