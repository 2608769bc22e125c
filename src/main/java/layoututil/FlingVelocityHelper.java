/*
 * Overwrites a RecyclerView's private maximum fling velocity through reflection, either restoring
 * the value its context's ViewConfiguration reports or applying a caller-chosen cap. Both methods
 * look up the same field by name and only print the stack trace of any failure, so a missing field
 * leaves the velocity unchanged.
 */
package layoututil;

import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public final class FlingVelocityHelper {

    public static void resetMaxFlingVelocity(RecyclerView recyclerView) {
        try {
            int maxFlingVelocity = ViewConfiguration.get(recyclerView.getContext()).getScaledMaximumFlingVelocity();

            // the field is private in RecyclerView, so it is set via reflection
            Field declaredField = RecyclerView.class.getDeclaredField("mMaxFlingVelocity");
            // The field is private, so set would throw IllegalAccessException without this call.
            declaredField.setAccessible(true);
            declaredField.set(recyclerView, maxFlingVelocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setMaxFlingVelocity(RecyclerView recyclerView, int maxFlingVelocity) {
        try {
            Field declaredField = RecyclerView.class.getDeclaredField("mMaxFlingVelocity");
            declaredField.setAccessible(true);
            declaredField.set(recyclerView, maxFlingVelocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
