/*
 * Base class for touch gatekeepers on a container view. shouldIntercept serves
 * onInterceptTouchEvent and handleTouch serves onTouchEvent, and each passes the event to a
 * subclass's checkIntercept or checkTouch only while touchDisabled is false. The two methods share
 * the touchDisabled flag: shouldIntercept resets it from defaultTouchDisabled, and handleTouch
 * uses whatever value the latest intercept call left. Every decision is logged under
 * SWIPE_LOG_TAG.
 */
package swipe.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.KLogger;

import java.util.BitSet;

public abstract class BaseTouchInterceptor {

    public final BitSet interceptFlags = new BitSet();
    /**
     * Because this field is public it can be set during a gesture. It stays set until the next
     * ACTION_DOWN, or any event while bit 28 is set, restores defaultTouchDisabled.
     */
    public boolean touchDisabled;
    public boolean defaultTouchDisabled = false;
    public int pendingId = -1;
    public static final String SWIPE_LOG_TAG = "SwipeTouchLogs";

    public void log(@NonNull String desc) {
        if (PatchProxy.applyVoidOneRefs(desc, this, BaseTouchInterceptor.class, "7")) {
            return;
        }
        // Each entry reads as log name, "->", this object's toString, then desc, so lines from
        // different interceptor instances can be told apart.
        KLogger.f(SWIPE_LOG_TAG, getLogName() + "->" + this + desc);
    }

    @NonNull
    public String getLogTag() {
        Object o = PatchProxy.apply(null, this, BaseTouchInterceptor.class, "6");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        return getLogName();
    }

    public boolean isInterceptable() {
        return false;
    }

    @NonNull
    public String getLogName() {
        return "";
    }

    //touch被禁止时回调当前的interceptFlags
    public void onFlagsChanged(@Nullable Context context, @NonNull BitSet flags) {
    }

    //onInterceptTouchEvent
    public final boolean shouldIntercept(View container, MotionEvent ev) {
        // When PatchProxy returns anything other than the PatchProxyResult sentinel, that value is
        // returned and the body below is skipped.
        Object o = PatchProxy.applyTwoRefs(container, ev, this, BaseTouchInterceptor.class, "4");
        if (o != PatchProxyResult.class) {
            return (boolean) o;
        }
        if (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_DOWN) {
            touchDisabled = defaultTouchDisabled;
        }
        // Bit 28 extends the reset to every event, not only ACTION_DOWN, so touchDisabled set
        // mid-gesture is overridden on the next call.
        if (interceptFlags.get(28)) {
            touchDisabled = defaultTouchDisabled;
        }
        if (touchDisabled) {
            // This runs on every intercept call while touch is disabled, not once per change of
            // the flags.
            onFlagsChanged(container.getContext(), interceptFlags);
        }

        // The && short-circuits, so checkIntercept is never called while touch is disabled.
        boolean result = !touchDisabled && checkIntercept(container, ev);
        log(" onInterceptTouchEvent是否禁止touch:" + touchDisabled + ",result:" + result);
        return result;
    }

    //onTouchEvent
    public final boolean handleTouch(View container, MotionEvent ev) {
        Object o = PatchProxy.applyTwoRefs(container, ev, this, BaseTouchInterceptor.class, "5");
        if (o != PatchProxyResult.class) {
            return (boolean) o;
        }
        // touchDisabled is not refreshed here; the value comes from the last shouldIntercept call.
        boolean result = !touchDisabled && checkTouch(container, ev);
        log("onTouchEvent是否禁止touch" + touchDisabled + ",result:" + result);
        return result;
    }

    public abstract boolean checkIntercept(View container, MotionEvent ev);

    public abstract boolean checkTouch(View container, MotionEvent ev);
}
