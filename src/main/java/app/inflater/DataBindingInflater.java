package app.inflater;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.Collection;

/**
 * Inflates layouts ahead of time while the main thread is idle, so screens that need them later
 * get a ready view. Pre-inflated views are built on a {@link MutableContextWrapper} and handed
 * over with the caller's context; a layout with no ready view is inflated on the spot.
 */
public class DataBindingInflater {

    @Nullable
    private Context appContext;
    private final SparseArray<ArrayDeque<View>> ready = new SparseArray<>();

    /** Keeps the application context that pre-inflation starts from. */
    public void init(@NonNull Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Pre-inflates each layout once, while the main thread is idle. */
    public void preloadLayouts(@Nullable Collection<Integer> layoutIds) {
        if (layoutIds == null) {
            return;
        }
        for (Integer id : layoutIds) {
            if (id != null) {
                preloadLayout(id);
            }
        }
    }

    /** Pre-inflates each layout of the array once, while the main thread is idle. */
    public void preload(@Nullable int[] layoutIds) {
        if (layoutIds == null) {
            return;
        }
        for (int id : layoutIds) {
            preloadLayout(id);
        }
    }

    private void preloadLayout(@LayoutRes int layoutId) {
        Context context = appContext;
        if (context == null || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                try {
                    View view = LayoutInflater.from(new MutableContextWrapper(context)).inflate(layoutId, null, false);
                    synchronized (ready) {
                        ArrayDeque<View> views = ready.get(layoutId);
                        if (views == null) {
                            views = new ArrayDeque<>();
                            ready.put(layoutId, views);
                        }
                        views.add(view);
                    }
                } catch (RuntimeException ignored) {
                    // layouts that need an activity theme are inflated on demand instead
                }
                return false;
            }
        });
    }

    /**
     * The layout's view for the context: a pre-inflated one when there is one and it has no parent
     * and is not to be attached, else a new one from the inflater.
     */
    public View inflate(@Nullable Context context, @NonNull LayoutInflater inflater, @LayoutRes int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        if (!attachToParent && parent == null && context != null) {
            View view = null;
            synchronized (ready) {
                ArrayDeque<View> views = ready.get(layoutId);
                if (views != null) {
                    view = views.poll();
                }
            }
            if (view != null && view.getContext() instanceof MutableContextWrapper) {
                ((MutableContextWrapper) view.getContext()).setBaseContext(context);
                return view;
            }
        }
        return inflater.inflate(layoutId, parent, attachToParent);
    }
}
