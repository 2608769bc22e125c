/*
 * Posts a Runnable to an Android Choreographer through its postCallback(int, Runnable, Object)
 * method, which it reaches by reflection. postCallback is the entry point. It acts only on the
 * main thread, resolves the Method through findPostCallback, and caches it in the shared static
 * field. It then hands the Method to postCallbackWithMethod, which picks the callback type by SDK
 * level and invokes it. If the lookup fails or the call comes from another thread, the task is
 * dropped without being posted.
 */
package app.recovery;

import android.os.Build;
import android.view.Choreographer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.soc.arch.misaren.core.internal.util.ThreadUtil;

import java.lang.reflect.Method;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ChoreographerCompat {

    public static final String TAG = "ChoreographerExt";

    @Nullable
    public static Method postCallbackMethod = null;

    @Nullable
    public static Method findPostCallback() {
        // Patch hook: any result other than PatchProxyResult.class replaces this method's work.
        Object result = PatchProxy.apply(null, null, ChoreographerCompat.class, "3");
        if (result != PatchProxyResult.class) {
            return (Method) result;
        }
        try {
            // getMethod searches public methods, including inherited ones, and matches this exact
            // parameter list.
            Method m = Choreographer.class.getMethod(
                    "postCallback", int.class, Runnable.class, Object.class);
            m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static void postCallbackWithMethod(
            Choreographer choreographer, Method method, Runnable task) {
        if (PatchProxy.applyVoidThreeRefs(choreographer, method, task, null, ChoreographerCompat.class, "2")) {
            return;
        }
        // The callback type value used depends on the platform version.
        final int callbackType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 4 : 3;
        try {
            // Passes null for the third argument, which is the Object parameter that
            // findPostCallback looked up.
            method.invoke(choreographer, callbackType, task, null);
        } catch (Exception e) {
        }
    }

    public static void postCallback(@NonNull Choreographer choreographer, @NonNull Runnable task) {
        if (PatchProxy.applyVoidTwoRefs(choreographer, task, null, ChoreographerCompat.class, "1")) {
            return;
        }
        // Drops the task on any other thread, so this method only reads or fills the cache from
        // the main thread.
        if (!ThreadUtil.isMainThread()) {
            return;
        }
        if (ChoreographerCompat.postCallbackMethod == null) {
            ChoreographerCompat.postCallbackMethod = findPostCallback();
        }
        final Method method = ChoreographerCompat.postCallbackMethod;
        if (method == null) {
            return;
        }
        postCallbackWithMethod(choreographer, method, task);
    }
}
